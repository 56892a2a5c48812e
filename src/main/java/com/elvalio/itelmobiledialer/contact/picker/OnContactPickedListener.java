package com.elvalio.itelmobiledialer.contact.picker;

import java.util.List;

/**
 * Gets what the user picked in ContactPickerActivity: the processed numbers of the picked
 * contacts, and the picked contacts themselves, in the same order.
 */
public interface OnContactPickedListener {
    void onContactPicked(List ids, List contacts);
}
