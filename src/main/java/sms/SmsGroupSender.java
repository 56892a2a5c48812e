package sms;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.solnetro.utils.bytearray.ByteArray;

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
}
