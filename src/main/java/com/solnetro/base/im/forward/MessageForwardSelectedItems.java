package com.solnetro.base.im.forward;

import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;

import java.util.ArrayList;

/** The recipients picked on the forward or share screen, in the order picked. */
public final class MessageForwardSelectedItems {
    private static final MessageForwardSelectedItems instance = new MessageForwardSelectedItems();
    private final ArrayList<MessageForwardSingleItem> selectedItems = new ArrayList<>();

    public static MessageForwardSelectedItems getInstance() {
        return instance;
    }

    public ArrayList<MessageForwardSingleItem> getSelectedItemList() {
        return selectedItems;
    }

    /** Picks the recipient, or drops it when it is picked already. */
    public synchronized void toggle(MessageForwardSingleItem item) {
        if (!selectedItems.remove(item)) {
            selectedItems.add(item);
        }
    }
}
