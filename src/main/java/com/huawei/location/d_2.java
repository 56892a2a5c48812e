package com.huawei.location;

import com.elvalio.itelmobiledialer.chat.forward.ShareFromExternalAppActivity;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;
import com.solnetro.base.im.forward.MessageForwardSelectedItems;

import contactpicker.ContactPickerState;
import forwarding.RecipientPickHost;

/**
 * App code that R8 placed in a Huawei location package: the contact picker's selection listeners,
 * the case number picking the screen. Case 11 is the share screen: a tapped contact is picked or
 * dropped (within the picker's limit), the strip of picked contacts shows it and the title bar
 * counts the picks.
 */
public final class d_2 implements RecipientPickHost {
    private final Object target;
    private final int mode;

    public d_2(Object target, int mode) {
        if (mode != 11) {
            throw new IllegalArgumentException("no selection listener for case " + mode);
        }
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void updateSelection(MessageForwardSingleItem item) {
        ShareFromExternalAppActivity activity = (ShareFromExternalAppActivity) target;
        java.util.List<MessageForwardSingleItem> picked = MessageForwardSelectedItems.getInstance().getSelectedItemList();
        if (!picked.contains(item) && ContactPickerState.maxSelectionLimit != -1 && picked.size() >= ContactPickerState.maxSelectionLimit) {
            return;
        }
        MessageForwardSelectedItems.getInstance().toggle(item);
        if (!ContactPickerState.selectedContacts.remove(item)) {
            ContactPickerState.selectedContacts.add(item);
        }
        activity.selectedAdapter.notifyDataSetChanged();
        if (activity.toolbar != null) {
            activity.toolbar.setSubtitle(activity.getString(R.string.selected_count, picked.size()));
        }
    }
}
