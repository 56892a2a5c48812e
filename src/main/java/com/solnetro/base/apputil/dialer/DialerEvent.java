package com.solnetro.base.apputil.dialer;

/**
 * The events passed between the app's screens and its dialer through DialerEventHook.
 */
public enum DialerEvent {
    /** Ends the running call; sent when the dashboard closes without a call to keep alive. */
    endCall,
    /** A number was blocked or unblocked; the data is a BlockStatusChangeData. */
    BlockStatusChangeEvent,
    /** The user confirmed deleting the account; the dialer sends the delete request over the IM web socket. */
    SendDeleteMyAccountWsMessage,
    /** The account's number was changed; the data is a NumberChangeRequestEventData (new, old). */
    WsRequestToChangeNumber
}
