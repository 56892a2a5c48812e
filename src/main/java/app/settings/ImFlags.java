package app.settings;

/** Whether the chat (IM) module is on in this build; the message senders read it. */
public final class ImFlags {
    public static boolean enabled = true;
}
