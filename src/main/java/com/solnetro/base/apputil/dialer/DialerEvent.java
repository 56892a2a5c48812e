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
    WsRequestToChangeNumber,
    /** The state of the chat backup's drive was checked; the data is a DriveBackupStatus. */
    BackUpOperationStatus,
    /** A chat backup upload or restore progressed; the data is a DriveChatBackupProgressData. */
    DriveBackupProgress,
    /** A subscriber's presence, last-online time or caller id changed; the data is a SubscriberUpdatedData. */
    SubscriberUpdatedEvent,
    /** Asks the dialer to fetch a group's information from the IM server; the data is a GroupInfoFetchRequestData. */
    RequestToFetchGroupInfo,
    /** The contact sync has stored which numbers are app users (the subscribers table); no data. */
    SubscriberTableLoaded,
    /** The conference screen takes over from the running call: its ongoing-call notification goes. */
    CancelRunningCallNotification,
    /** An incoming conference: a quiet notification; the data is a ShowIncomingCallNotificationLowPriority. */
    ShowIncomingCallNotificationWithLowPriority,
    /** The group details ask for a group's new name; the data is an ol.GroupNameChangeRequest ("name_:::*:::_picture"). */
    RequestToUpdateProfilePhotoGroup,
    /** The group details ask for a group's new picture (or name); the data is an ol.GroupNameChangeRequest. */
    GroupNameChangeRequest,
    /** The broadcast list details add or remove members; the data is an eventdata.GroupMemberUpdateRequestData. */
    GroupMemberUpdateRequest,
    /** The user leaves a group; the data is a chat.group.GroupExitRequestData. */
    RequestToExitGroup,
    /** A group update that the user asked for went through or failed; the data is a GroupUpdateResponseData. */
    GroupUpdateData,
    /** A file transfer progressed; the data is a ProgressData. */
    ProgressEvent,
    /** The group picture's upload ended; the data is a GroupProfilePictureResponseData. */
    GroupProfilePictureResponse
}
