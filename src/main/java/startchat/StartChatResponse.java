package startchat;

/** The widget's start-chat settings (type 768). */
public class StartChatResponse {
}
