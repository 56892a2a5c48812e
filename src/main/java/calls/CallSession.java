package calls;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes;
import com.solnetro.utils.bytearray.ByteArray;

import jj.CallContext;

/**
 * One SIP call (dialog): who is on each end, the tags and branch of its requests, the INVITE that
 * opened it, and its media state.
 */
public final class CallSession {
    /** The CSeq of the in-call requests that the dialer makes (REFER, MERGE, UPDATE, INFO, BYE); shared by all calls. */
    public static int cseq = 1;

    public final ByteArray callId;
    /** The user on this device's end (the From user of the dialer's own requests). */
    public final ByteArray localUser = new ByteArray(50);
    /** The user on the other end. */
    public final ByteArray remoteUser = new ByteArray(50);
    /** The display name put before the local user in From and Contact. */
    public final ByteArray displayName = new ByteArray(50);
    public final ByteArray fromTag = new ByteArray(20);
    public final ByteArray toTag = new ByteArray(20);
    /** The Via branch of the latest request. */
    public final ByteArray branch = new ByteArray(40);
    /** The INVITE that opened the call (sent or received); REFER copies its Call-ID and Max-Forwards. */
    public ByteArray invite;
    /** Whether the call came in (the remote user sent the INVITE). */
    public boolean incoming;
    /** Whether the call is a group conference call (made with X-Conference). */
    public boolean conference;
    /** Set once the call is answered (200 OK). */
    public volatile boolean connected;
    /** When the call was answered (0 until it is). */
    public volatile long connectedAt;
    /** Set while a transfer (REFER) of this call is out. */
    public volatile boolean referInProgress;
    /** When the call was made or came in (System.currentTimeMillis). */
    public final long startTime = System.currentTimeMillis();
    public CallPaymentTypes paymentType = CallPaymentTypes.UNDEFINED;
    public final CallInfo callInfo;
    /** The call's media: its stream, recorder and audio state. */
    public final CallContext context;

    public CallSession(String callId) {
        this.callId = new ByteArray(callId);
        this.callInfo = new CallInfo(this);
        this.context = new CallContext(callInfo);
    }
}
