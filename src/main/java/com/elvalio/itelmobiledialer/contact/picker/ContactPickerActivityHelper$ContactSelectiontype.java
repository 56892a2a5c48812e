package com.elvalio.itelmobiledialer.contact.picker;

/** How many contacts a picker takes. */
public enum ContactPickerActivityHelper$ContactSelectiontype {
    MULTIPLE_SELECT
}
