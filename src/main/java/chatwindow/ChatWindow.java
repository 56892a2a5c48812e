package chatwindow;

/** The chat window's settings. */
public class ChatWindow {
}
