package messages;

/** A notice from the server (type 9999). */
public class ServerMessage {
    public String message;
}
