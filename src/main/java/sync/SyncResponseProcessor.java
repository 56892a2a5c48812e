package sync;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Takes the signalling server's answers to the sync requests (message types 46 and 48): a header
 * of type and total length (two bytes each) and then attributes of type, length and value. It keeps
 * the last answers, at most capacity of them, with the STATUS (3, two bytes; 1 is success) and
 * ERROR_DESCRIPTION (25) that each carries. The sign-up packet handler makes the one instance.
 */
public final class SyncResponseProcessor {
    static final int ATTRIBUTE_STATUS = 3;
    static final int ATTRIBUTE_ERROR_DESCRIPTION = 25;

    public static SyncResponseProcessor instance;

    public final int capacity;
    private final ArrayDeque<Answer> answers = new ArrayDeque<>();

    public SyncResponseProcessor(int capacity) {
        this.capacity = capacity;
    }

    public void process(byte[] packet) {
        Answer answer = new Answer();
        answer.messageType = (packet[0] & 0xff) << 8 | packet[1] & 0xff;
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
                answer.status = (packet[value] & 0xff) << 8 | packet[value + 1] & 0xff;
            } else if (type == ATTRIBUTE_ERROR_DESCRIPTION) {
                answer.error = new String(packet, value, length);
            }
            pos = value + length;
        }
        synchronized (answers) {
            if (answers.size() == capacity) {
                answers.removeFirst();
            }
            answers.addLast(answer);
        }
        Timber.d("sync response %d: status %d error %s", answer.messageType, answer.status, answer.error);
    }

    /** The answers kept, oldest first. */
    public List<Answer> answers() {
        synchronized (answers) {
            return new ArrayList<>(answers);
        }
    }

    /** One answer: its message type, STATUS (-1 when none) and ERROR_DESCRIPTION. */
    public static final class Answer {
        public int messageType;
        public int status = -1;
        public String error = "";
    }
}
