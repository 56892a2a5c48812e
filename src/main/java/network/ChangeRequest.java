package network;

/**
 * The outcome of the verification that a number change goes on with; data is a
 * ChangeRequestData when the verification gave one.
 */
public final class ChangeRequest {
    public final Object data;

    public ChangeRequest(Object data) {
        this.data = data;
    }
}
