/*
 * Three plain enum constants, with no fields or methods attached.
 */
package com.elvalio.itelmobiledialer.chat.chatWindow.voiceRecordAnim;

public enum UserBehaviour {
    CANCELING,
    LOCKING,
    NONE
}
