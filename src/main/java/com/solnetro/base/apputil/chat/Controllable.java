package com.solnetro.base.apputil.chat;

/**
 * A screen part that reacts to control requests raised by another part (chat window bottom bar,
 * chat list pages, call starters).
 */
public interface Controllable {

    void onControlRequest(RequestType requestType);

    /**
     * Kinds of request a chat window part can raise. Declaration order fixes each constant's ordinal.
     */
    enum RequestType {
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

        RequestType() {
        }
    }
}
