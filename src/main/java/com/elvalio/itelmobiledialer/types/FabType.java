/*
 * Actions a floating action button can take, including doing nothing.
 */
package com.elvalio.itelmobiledialer.types;

public enum FabType {
    NOTHING,
    TO_CONTACT,
    TO_DIAL_PAD,
    TO_DIAL_ACTIVITY,
    TO_CHAT,
    ADD_CONTACT,
}
