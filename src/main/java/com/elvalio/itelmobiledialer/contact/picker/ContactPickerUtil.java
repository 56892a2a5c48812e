/*
 * Counts the picks as the size of the shared MessageForwardSelectedItems selection list.
 */
package com.elvalio.itelmobiledialer.contact.picker;

import com.solnetro.base.im.forward.MessageForwardSelectedItems;

/** The open contact picker's picks. */
public final class ContactPickerUtil {
    private ContactPickerUtil() {
    }

    public static int getSelectedCount() {
        return MessageForwardSelectedItems.getInstance().getSelectedItemList().size();
    }
}
