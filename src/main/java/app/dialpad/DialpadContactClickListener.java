package app.dialpad;

import android.view.View;

import app.contacts.ViewUtils;

import blocking.ContactActionsHelper;

import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;

/**
 * Clicks on a dial pad contact suggestion row. Kind 0, the unblock button: takes the row's number
 * off the block list and hides the button. Kind 1, the row: puts the contact's number into the
 * dial pad's number field with the cursor at its end.
 */
public final class DialpadContactClickListener implements View.OnClickListener {
    public final ContactViewHolder holder;
    public final ViewUtils contactView;
    public final int kind;

    public DialpadContactClickListener(ContactViewHolder holder, ViewUtils contactView, int kind) {
        this.holder = holder;
        this.contactView = contactView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        DialpadFragment fragment = holder.adapter.dialpadFragment;
        if (kind == 0) {
            ContactActionsHelper.unblock(fragment.requireActivity(), contactView.normalizedNumber);
            holder.binding.unblockButton.setVisibility(View.GONE);
        } else {
            String number = contactView.number != null ? contactView.number : "";
            fragment.numberView.setText(number);
            fragment.numberView.setSelection(number.length());
        }
    }
}
