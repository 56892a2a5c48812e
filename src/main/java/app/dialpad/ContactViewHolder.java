package app.dialpad;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.DialContactItemBinding;

/** A dial pad contact suggestion row: its adapter and the row's views. */
public final class ContactViewHolder extends RecyclerView.ViewHolder {
    public final DialpadContactsAdapter adapter;
    public final DialContactItemBinding binding;

    public ContactViewHolder(DialpadContactsAdapter adapter, DialContactItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
