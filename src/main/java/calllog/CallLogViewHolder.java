package calllog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CallLogItemBinding;
import databinding.AudioRowBinding;

/**
 * itemBinding stays null until something assigns it after construction.
 */
public final class CallLogViewHolder extends RecyclerView.ViewHolder {
    public CallLogItemBinding itemBinding;

    /** The row's call-recording player; null while the row shows none. */
    public AudioRowBinding binding;

    public CallLogViewHolder(View itemView) {
        super(itemView);
    }
}
