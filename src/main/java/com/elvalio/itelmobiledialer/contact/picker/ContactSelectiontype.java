package com.elvalio.itelmobiledialer.contact.picker;

/** How many contacts a picker takes. */
public enum ContactSelectiontype {
    MULTIPLE_SELECT
}
