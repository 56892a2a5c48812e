package buffer;

import java.util.ArrayList;

/** Items held for the next chat request. */
public final class ChatBuffer {
    public static final ArrayList items = new ArrayList();

    private ChatBuffer() {
    }
}
