package com.solnetro.base.data.mime;

/** The kind of a chat message's content, which decides how the chat shows it. */
public enum MimeType {
    Text,
    Image,
    Video,
    Audio,
    Document,
    Contact,
    Location,
    LocationRequest,
    Link,
    GIF,
    Sticker,
    StaticSticker,
    Poll,
    Event,
    Call,
    Group_Call,
    CallRejectSticker,
    System,
    NumberChange,
    UserDeleted,
    ChatCleared,
    Deleted,
    DecryptionFailed,
    Dummy,
    Other
}
