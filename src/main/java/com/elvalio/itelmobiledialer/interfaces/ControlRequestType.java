/*
 * Enumerates eight control request kinds, each a named UI command such as hiding the keypad or
 * switching to the first tab.
 */
package com.elvalio.itelmobiledialer.interfaces;

public enum ControlRequestType {
    CHANGE_GUI_TO_HIDE_KEY_PAD,
    CHANGE_GUI_TO_BALANCE_VIEW_MODE,
    CANCEL_SELECTION,
    DELETE_CONTENT,
    SWITCH_TO_FIRST_TAB,
    INVALIDATE_OPTION_MENU,
    KILL,
    HIDE_MESSAGE_QUOTE_IN_BOTTOM_VIEW;
}
