package privacy;

import timber.log.Timber;

/**
 * Takes the signalling server's answer (message type 113, SET_PRIVACY_STATUS) to a privacy change
 * that was sent for request kind 1 (KEY_SENDING_CHANGE_REQUEST_FOR): a header of type and total
 * length (two bytes each) and then attributes of type, length and value. It keeps the STATUS (3,
 * two bytes; 1 is success) and the ERROR_DESCRIPTION (25) of the last answer.
 */
public final class PrivacyStatusAnswer {
    static final int ATTRIBUTE_STATUS = 3;
    static final int ATTRIBUTE_ERROR_DESCRIPTION = 25;

    /** The STATUS of the last answer, -1 when it carried none. */
    public static volatile int lastStatus = -1;
    /** The ERROR_DESCRIPTION of the last answer, empty when it carried none. */
    public static volatile String lastError = "";

    private PrivacyStatusAnswer() {
    }

    public static void handlePrivacyStatus(byte[] packet) {
        int status = -1;
        String error = "";
        int end = Math.min(packet.length, (packet[2] & 0xff) << 8 | packet[3] & 0xff);
        int pos = 4;
        while (pos + 4 <= end) {
            int type = (packet[pos] & 0xff) << 8 | packet[pos + 1] & 0xff;
            int length = (packet[pos + 2] & 0xff) << 8 | packet[pos + 3] & 0xff;
            int value = pos + 4;
            if (value + length > end) {
                break;
            }
            if (type == ATTRIBUTE_STATUS && length >= 2) {
                status = (packet[value] & 0xff) << 8 | packet[value + 1] & 0xff;
            } else if (type == ATTRIBUTE_ERROR_DESCRIPTION) {
                error = new String(packet, value, length);
            }
            pos = value + length;
        }
        lastStatus = status;
        lastError = error;
        Timber.d("handlePrivacyStatus: status %d error %s", status, error);
    }
}
