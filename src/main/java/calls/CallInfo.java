package calls;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes;

/** The state of a call that its requests and media follow: hold, audio or video, RTP options, DTMF. */
public final class CallInfo {
    public volatile boolean onHold;
    public volatile CallTypes callType = CallTypes.CALLTYPE_AUDIO;
    /** The RTP options of the call, as the server provisioned them. */
    public final RtpConfig rtpConfig = new RtpConfig();
    public final DtmfSender dtmfSender;

    public CallInfo(CallSession session) {
        this.dtmfSender = new DtmfSender(session);
    }
}
