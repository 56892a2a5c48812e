package chatopen;

/** A screen that opens the chat window of the messages its list picked (ImportantMessageRegistry.messages). */
public interface ChatOpenListener {
    void openChatWindow();
}
