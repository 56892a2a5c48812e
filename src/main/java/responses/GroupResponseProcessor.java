package responses;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Takes the signalling server's answers to the group requests: message type 38 (the group list),
 * 40 and 42 (a group made or changed) and 44 (a group removed). Each is a header of type and total
 * length (two bytes each) and then attributes of type, length and value. For each kind of answer
 * it keeps the STATUS (3, two bytes; 1 is success), the ERROR_DESCRIPTION (25) and all attributes
 * of the last answer, by attribute type.
 */
public final class GroupResponseProcessor {
    static final int ATTRIBUTE_STATUS = 3;
    static final int ATTRIBUTE_ERROR_DESCRIPTION = 25;

    private static final GroupResponseProcessor INSTANCE = new GroupResponseProcessor();

    /** The last answer of each kind. */
    public volatile Result lastList = new Result();
    public volatile Result lastUpdate = new Result();
    public volatile Result lastRemove = new Result();

    public static GroupResponseProcessor getInstance() {
        return INSTANCE;
    }

    public void handleListResponse(byte[] packet) {
        lastList = parse(packet);
        Timber.d("group list response: status %d error %s", lastList.status, lastList.error);
    }

    public void handleUpdateResponse(byte[] packet) {
        lastUpdate = parse(packet);
        Timber.d("group update response: status %d error %s", lastUpdate.status, lastUpdate.error);
    }

    public void handleRemoveResponse(byte[] packet) {
        lastRemove = parse(packet);
        Timber.d("group remove response: status %d error %s", lastRemove.status, lastRemove.error);
    }

    static Result parse(byte[] packet) {
        Result result = new Result();
        int end = Math.min(packet.length, (packet[2] & 0xff) << 8 | packet[3] & 0xff);
        int pos = 4;
        while (pos + 4 <= end) {
            int type = (packet[pos] & 0xff) << 8 | packet[pos + 1] & 0xff;
            int length = (packet[pos + 2] & 0xff) << 8 | packet[pos + 3] & 0xff;
            int value = pos + 4;
            if (value + length > end) {
                break;
            }
            byte[] bytes = new byte[length];
            System.arraycopy(packet, value, bytes, 0, length);
            result.attributes.put(type, bytes);
            if (type == ATTRIBUTE_STATUS && length >= 2) {
                result.status = (bytes[0] & 0xff) << 8 | bytes[1] & 0xff;
            } else if (type == ATTRIBUTE_ERROR_DESCRIPTION) {
                result.error = new String(bytes);
            }
            pos = value + length;
        }
        return result;
    }

    /** One answer: its STATUS (-1 when none), ERROR_DESCRIPTION and attributes. */
    public static final class Result {
        public int status = -1;
        public String error = "";
        public final Map<Integer, byte[]> attributes = Collections.synchronizedMap(new LinkedHashMap<>());
    }
}
