package chatcore;

/** The chat's file helper, handed to the forward task with the storage state. */
public final class FileHelper {
}
