package messages;

/** Which departments are online (type 3049). */
public class DepartmentStatusMessage {
    public long[] online;
}
