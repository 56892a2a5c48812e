package com.elvalio.itelmobiledialer.types;

/**
 * Events raised by other parts of the app for the open chat window (see
 * com.solnetro.base.other.helper_chat.ChatWindowEventHook); some carry a position, a message or
 * a text.
 */
public enum ChatWindowEvent {
    ExitQuoteMode,
    HideBottomFragment,
    ContactShowingCheckingPermission,
    BackgroundChanged,
    GroupImageUpdated,
    GrantedStoragePermission,
    EnterSearchMode,
    DeleteChat,
    ReportChat,
    AskStoragePermission,
    ScrollToBottomAsFileMessageSend,
    ChatTargetAccountChanged,
    ExitChatWindow,
    Highlight,
    UnHighlight,
    MakeCallWithCheckingPermission,
    ScrollToPosition,
    SmoothScrollPosition,
    MakeUnreadStart,
    Update,
    LocationRequestWithCheckingPermission,
    QuickMessageSelectionAndQuote,
    Resend,
    Search,
    /** Someone types: the text is "user,chat" (the chat is the group id in a group). */
    Typing
}
