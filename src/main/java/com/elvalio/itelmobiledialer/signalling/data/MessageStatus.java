package com.elvalio.itelmobiledialer.signalling.data;

/**
 * What a signalling MESSAGE request tells the other side besides its text: a group update (members
 * added or removed, the group renamed). A plain chat message carries none. Sent as the request's
 * Message-Status header, by name.
 */
public enum MessageStatus {
    IM_GROUP_UPDATE_ADD,
    IM_GROUP_UPDATE_REMOVE,
    IM_GROUP_UPDATE_NAME
}
