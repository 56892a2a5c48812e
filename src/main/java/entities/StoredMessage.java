package entities;

/** A row of the chat table that the server has not had yet. */
public class StoredMessage extends call.PendingVisitorMessage {
}
