package important;

import com.solnetro.base.data.util.Message;

import java.util.ArrayList;

import chatopen.ChatOpenListener;

/**
 * The important messages list that shows now (ImportantMessageActivity): the messages picked in it,
 * the first of which the chat opens at, the screen that opens the chat, and whether it is in front.
 */
public final class ImportantMessageRegistry {
    public static final ArrayList<Message> messages = new ArrayList<>();
    public static volatile ChatOpenListener chatOpenListener;
    public static volatile boolean isVisible;

    private ImportantMessageRegistry() {
    }
}
