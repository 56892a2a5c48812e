package sms;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.sms.SmsLogEntry;
import com.solnetro.base.data.db.repo.SMSRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.utils.bytearray.ByteArray;

import java.nio.charset.StandardCharsets;

/**
 * The one sender of the app's SMS through the signalling server, made on first use and kept in
 * instance. It keeps the provider that carries the SMS packets and the last SMS gateway answer
 * handled, so that an answer the server repeats is handled once.
 */
public final class SmsGroupSender {

    public static SmsGroupSender instance;

    /** The last answer of the SMS gateway that was handled; 2000 bytes when made. */
    public ByteArray lastResponse;

    /** The signalling provider that sends the SMS packets. */
    public SIPProvider sipProvider;

    /** Sends again the SMS that the gateway refused. */
    public final SmsRetryService service = new SmsRetryService(this);

    /** The SMS request packet; the gateway answers 1025 (sent), 1026 (failed) and later 251/252 (status). */
    public static final int SMS_REQUEST = 1024;
    public static final int ATTRIBUTE_USER = 1;
    public static final int ATTRIBUTE_DESTINATION_ID = 258;
    public static final int ATTRIBUTE_REQUEST_ID = 263;
    public static final int ATTRIBUTE_CONTENT = 1027;
    public static final int ATTRIBUTE_GROUP_ID = 1028;

    /**
     * Sends an SMS to the numbers (comma-separated) through the signalling server, laid out as the
     * gateway's answers are (a 2-byte type, then attributes of 2-byte type, 2-byte length and
     * value), and logs it unsent (status 0) under its request id, which the answers name.
     */
    public void send(String numbers, String content, String groupId, String requestId) {
        ByteArray packet = new ByteArray(2000);
        packet.append((byte) (SMS_REQUEST >> 8)).append((byte) SMS_REQUEST);
        appendAttribute(packet, ATTRIBUTE_USER, PreferenceDataManager.getUserName());
        appendAttribute(packet, ATTRIBUTE_DESTINATION_ID, numbers);
        appendAttribute(packet, ATTRIBUTE_REQUEST_ID, requestId);
        appendAttribute(packet, ATTRIBUTE_CONTENT, content);
        if (groupId != null && !groupId.isEmpty()) {
            appendAttribute(packet, ATTRIBUTE_GROUP_ID, groupId);
        }
        final SmsLogEntry entry = SmsLogEntry.newBuilder()
                .number(numbers)
                .time(System.currentTimeMillis())
                .content(content)
                .status((short) 0)
                .request_id(requestId)
                .futureTime(0L)
                .groupId(groupId)
                .build();
        Executor.ex(() -> SMSRepo.get().createSMSLog(entry));
        sipProvider.sendPacket(packet);
    }

    /** Sends a logged SMS again, as send() sent it, without logging it a second time. */
    public void resend(SmsLogEntry entry) {
        ByteArray packet = new ByteArray(2000);
        packet.append((byte) (SMS_REQUEST >> 8)).append((byte) SMS_REQUEST);
        appendAttribute(packet, ATTRIBUTE_USER, PreferenceDataManager.getUserName());
        appendAttribute(packet, ATTRIBUTE_DESTINATION_ID, entry.number);
        appendAttribute(packet, ATTRIBUTE_REQUEST_ID, entry.request_id);
        appendAttribute(packet, ATTRIBUTE_CONTENT, entry.content);
        if (entry.groupId != null && !entry.groupId.isEmpty()) {
            appendAttribute(packet, ATTRIBUTE_GROUP_ID, entry.groupId);
        }
        sipProvider.sendPacket(packet);
    }

    private static void appendAttribute(ByteArray packet, int type, String value) {
        byte[] bytes = (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
        packet.append((byte) (type >> 8)).append((byte) type);
        packet.append((byte) (bytes.length >> 8)).append((byte) bytes.length);
        packet.append(bytes);
    }
}
