/*
 * Holds one eagerly made ChatContext, so every caller shares the same FileHelper.
 */
package chatcore;

/** The chat module's shared parts. */
public final class ChatContext {
    private static final ChatContext instance = new ChatContext();
    public final FileHelper fileHelper = new FileHelper();

    public static ChatContext getInstance() {
        return instance;
    }
}
