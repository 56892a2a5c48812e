package com.elvalio.itelmobiledialer.types;

/**
 * How picked contacts are shown in a contact picker: as chips or as heads.
 */
public enum ContactPickerType {
    Chip, Head
}
