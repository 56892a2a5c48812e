package listeners;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.solnetro.utils.bytearray.ByteArray;

import java.io.File;

/**
 * Told by the signalling of the events that the dialer service acts on: subscribers and numbers
 * the server reports, profile picture hashes, finished call recordings, SMS answers, the
 * WebSocket state and presence updates. It is a FeatureListener too, so the sign-up packet
 * handler applies the features the server enables to the same listener's service.
 */
public interface SignallingEventListener extends FeatureListener {

    /** A number that uses the app, as "callerId:pin" or a bare number. */
    void addSubscriber(String number);

    /** Asks for the details of a virtual number (DID). */
    void requestDidInfo(String did);

    /** The server's hash of the user's profile picture. */
    void addUserName(String hash);

    /** A call recording finished and was saved at path. */
    void sendRecordingBroadcast(File file, String path);

    /** An answer of the SMS gateway: a 2-byte type, then attributes. */
    void processSmsResponse(ByteArray data);

    /** The WebSocket connection changed state. */
    void observeWssState();

    /** A user's presence changed; sequenceNumber orders the updates. */
    void updatePresenceState(long sequenceNumber, PresenceState presenceState, String userId, String noteText);
}
