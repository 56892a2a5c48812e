/*
 * Lists the ways a call action can be offered: paid, free, or both.
 */
package com.elvalio.itelmobiledialer.types;

public enum CallActionType {
    ONLY_PAID, ONLY_FREE, BOTH_SINGLE_BUTTON, BOTH_SEPARATE_BUTTON
}
