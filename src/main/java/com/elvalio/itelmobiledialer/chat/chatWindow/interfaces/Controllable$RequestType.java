package com.elvalio.itelmobiledialer.chat.chatWindow.interfaces;

/**
 * Kinds of request a chat window part can raise. Declaration order fixes each constant's ordinal.
 */
public enum Controllable$RequestType {
    HideBottomFragments,
    ShowEmojiKeyboard,
    ShowGif,
    ShowStickers,
    ShowStaticStickers,
    ShowLocation,
    OpenOptionMenu,
    ExitQuoteMode,
    AUDIO_CALL,
    VIDEO_CALL,
    PAID_CALL;

    Controllable$RequestType() {
    }
}
