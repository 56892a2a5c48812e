/*
 * Builds the binary request packets for sign-up, OTP verification, password delivery, sign-out,
 * logout and contact search, and turns the server's replies into listener callbacks and stored
 * preferences. All the built packets share one layout: a 16-bit message type in bytes 0-1, a
 * 16-bit length in bytes 2-3 that is filled in after the body is written, then attributes made of
 * a 16-bit type, a 16-bit length and the value. processResponse reads the message type of each
 * received packet and either parses the reply inline or passes it to a dedicated parser, and
 * several of these rebuild and resend a request once the server supplies a fresh password nonce.
 * The nonce, the OTP wait time and the volatile progress flags are instance state shared by the
 * builders, the parsers and the threads started from sendSignUpRequest and
 * startSignupRetransmission, so the nonce parsed from one reply is the one the next hashed request
 * carries.
 */
package signup;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.camera.core.impl.s0_2;

import com.google.android.gms.measurement.internal.g7_2;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.processor.REQUEST_TYPE;
import com.elvalio.itelmobiledialer.processor.SMS_OTP_TYPE;
import com.elvalio.itelmobiledialer.processor.contactsearch.ContactEntry;
import com.elvalio.itelmobiledialer.processor.contactsearch.SearchContactUtil;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.ImeiProvider;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.solnetro.utils.bytearray.ByteArray;

import app.dialer.events.CallActionTask;
import app.dialer.events.SignUpListener;
import app.dialer.events.SignallingEventHandler;
import app.dialer.events.WelcomeMessageListener;

import app.settings.GlobalSettings;

import app.wrapper.ObjectWrapper;

import freemarker.core.y3_2;

import helpers.PasswordHasher;
import helpers.SignUpPinForms;

import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

import listeners.FeatureListener;

import logging.Logger;

import prefs.AppPreferences;

import privacy.PrivacyStatusAnswer;

import responses.GroupResponseProcessor;

import search.SearchResultStore;

import settings.PrivacyResponseHandler;

import status.StatusResponseHandler;

import strings.StringHelper;

import sync.SyncResponseProcessor;

import timber.log.Timber;

/**
 * One instance serves one SIPProvider, and every send and every callback here goes through that
 * provider's signup server address, device id and listener sets.
 */
public final class SignUpPacketHandler {
    /**
     * Static, so it gathers ACTUAL_PIN values from search and missing-contact replies across all
     * instances; each constructor call empties it. Being a HashSet, it holds a pin once however
     * many replies repeat it.
     */
    public static final HashSet actualPins = new HashSet<>();
    /**
     * Switched on, together with hasSignupNumbers, by buildSignUpPacket and
     * buildPasswordSendPacket when provisioning lists signup numbers. While true, the sign-up,
     * email sign-up and password-send packets each carry an extra type 7 attribute with the
     * one-byte value 1. Because it is static, the setting also applies to packets built by any
     * other instance.
     */
    public static boolean extendedFormat = false;
    /**
     * While true, the sign-up and password-send builders leave the pin attribute out and write
     * their first attribute right after the 4-byte header.
     */
    public static boolean hasSignupNumbers = false;
    public final Logger logger = new Logger("SignUpManager", 0);
    /**
     * The server-issued password nonce shared by every builder and parser. Any reply with a
     * non-empty type 5 attribute overwrites it; builders echo it back under type 5 and, where a
     * secret is involved, hash nonce, pin and secret together. buildSignUpPacket and the 211 and
     * 50 reply branches reset it first, so an empty value means no nonce has arrived since the
     * last reset.
     */
    public final ByteArray passwordNonce = new ByteArray(100);
    /**
     * Holds the text of the type 214 attribute, which the parsers read as a whole number of
     * seconds. A reply that leaves both this and the nonce non-empty fires
     * onOtpRequestTimeReceived. sendSignUpRequest and startSignupRetransmission clear it, so a
     * wait time from an older exchange is not reported alongside a new nonce.
     */
    public final ByteArray otpRequestTime = new ByteArray(10);
    /**
     * Must be assigned before a search (34) or missing-contact (36) reply is processed, since both
     * handlers dereference it; its lock object guards highestSequence and the received-packet
     * bookkeeping.
     */
    public SearchContactUtil searchContactUtil;
    public long lastRequestTime;
    /**
     * Its hasMissingPackets flag is written by the two search handlers whenever a sequence number
     * arrives for the first time, so it must be non-null by then.
     */
    public MissingPacketTask pendingRequest;
    public String pendingNumber;
    /**
     * Interrupted by the search handlers each time a new sequence arrives before the full packet
     * count has been received.
     */
    public Thread retransmitThread;
    /**
     * The query resent by processSearchContactResponse when a reply delivers a new nonce; it must
     * be non-null at that point, because buildSearchContactPacket calls length() on it.
     */
    public String searchQuery;
    /**
     * Rewritten by sendSignUpRequest from the request type before any sign-up thread starts, so it
     * always reflects the most recent sign-up request.
     */
    public SMS_OTP_TYPE smsOtpType = SMS_OTP_TYPE.SEND_SMS_BY_SMS_GATEWAY;
    /**
     * sendSignUpRequest sets it to 1 only for SIGN_UP_BY_OTP_IN_CALL_REQUEST and to 0 for the
     * other three sign-up request types.
     */
    public int otpSendMode = 0;
    public final SIPProvider sipProvider;
    /**
     * These flags are volatile so that writes made on the packet-receiving path are visible to the
     * threads started from sendSignUpRequest and startSignupRetransmission. This one is set
     * whenever a 213 reply arrives and cleared when a new nonce task starts.
     */
    public volatile boolean nonceReceived = false;
    /**
     * Start guard for the nonce task: while it is true, sendSignUpRequest only logs and starts no
     * second thread.
     */
    public volatile boolean nonceRetransmitting = false;
    /**
     * Set by replies of message types 5, 6 and 28; cleared by startSignupRetransmission just
     * before its task starts.
     */
    public volatile boolean ackReceived = false;
    /**
     * Start guard for startSignupRetransmission; while it is true, further calls only log.
     */
    public volatile boolean retransmitting = false;
    /**
     * Set by replies of message types 4 and 5; cleared when an OTP verification thread starts.
     */
    public volatile boolean signupAcked = false;
    /**
     * Start guard for OTP verification; while it is true, another verification request only logs.
     */
    public volatile boolean otpVerifying = false;
    /**
     * Remembered by buildSignOutPacket, together with signOutLogout, so that the 211 reply branch
     * can rebuild the same sign-out request once the server returns a nonce. Until a sign-out
     * packet has been built, the pair stays "" and false.
     */
    public String signOutNumber = "";
    public boolean signOutLogout = false;
    /**
     * Passed as the sort order to Collections.sort on the search entry list by both search-reply
     * handlers.
     */
    public final androidx.camera.core.impl.utils.a mainThreadPoster = new androidx.camera.core.impl.utils.a(this, 6);


    public SignUpPacketHandler(SIPProvider sipProvider) {
        this.sipProvider = sipProvider;
        new Handler(Looper.getMainLooper());
        // Because actualPins is static, creating a new handler discards pins gathered through any
        // earlier instance.
        actualPins.clear();
    }

    /**
     * Confirms that an attribute's header and value lie inside the array before a parser reads
     * them. A declared length of 1 still needs two bytes, because the status-style branches always
     * read a two-byte value at pos+4 and then skip 6; a length of 0 needs nothing past the header.
     * Example: with a 20-byte array, pos 14 and length 1 need 14+4+2 = 20 and fit, while pos 15
     * needs 21 and does not.
     */
    private static boolean attributeFits(byte[] packet, int pos) {
        // A negative position or one without room for the 4-byte header fails at once, which also
        // ends the parse loops that call this.
        if (pos < 0 || pos + 4 > packet.length) {
            return false;
        }
        // Lengths are unsigned big-endian; masking with 0xff keeps a byte such as -1 from
        // sign-extending, so the bytes 1 and 44 give 256 + 44 = 300.
        int attributeLength = (packet[pos + 2] & 0xff) << 8 | packet[pos + 3] & 0xff;
        // Zero-length attributes only need their header; any positive length is rounded up to at
        // least 2 for the fixed two-byte reads.
        int needed = attributeLength > 0 ? Math.max(attributeLength, 2) : 0;
        return pos + 4 + needed <= packet.length;
    }

    /**
     * Fills packet from index 0 and returns the total number of bytes written; nothing checks
     * array bounds, so the caller's buffer must be large enough. Unlike buildSignUpPacket, it
     * always includes the address derived from the pin, does not reset the nonce first, and writes
     * language, manufacturer and model before the email and operator code.
     */
    public static int buildEmailSignUpPacket(SignUpPacketHandler handler, byte[] packet) {
        Logger.log("buildPacketForEmailSignUp called");
        byte[] operatorCode = SIPProvider.signUpConfig.operatorCode.getBytes();
        byte[] pin = ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin.getBytes();
        byte[] email = SignUpPinForms.toEmailAddress(((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin).getBytes();
        String language = Locale.getDefault().getLanguage();
        // An empty locale language is replaced by "en", so the language attribute is never empty.
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }
        Logger.log("buildPacketForEmailSignUp handsetLanguageISO = " + language);
        byte[] languageBytes = language.getBytes();
        Logger.log("buildPacketForEmailSignUp proper email = "
                + SignUpPinForms.toEmailAddress(((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin));
        Logger.log("buildPacketForEmailSignUp formatted email = "
                + ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin);
        ByteArray deviceId = new ByteArray(handler.sipProvider.deviceId);
        Timber.d("buildPacketForSignUp");
        // Bytes 0-1 hold the message type and bytes 2-3 are left for the length written at the
        // end, which is why the first attribute starts at index 4. Type 1 carries the pin; it is
        // the same type the reply parsers log as PHONE_NUMBER.
        packet[0] = 0;
        packet[1] = 51;
        packet[4] = 0;
        packet[5] = 1;
        packet[6] = 0;
        // For these short attributes the length high byte is fixed at 0 and only the low byte is
        // filled from the cast, so a value must stay under 256 bytes for its length to be encoded
        // correctly.
        packet[7] = (byte) pin.length;
        int pos = 8;
        for (int i = 0; i < pin.length; i++) {
            packet[pos++] = pin[i];
        }

        // passwordNonce is a final field set at construction, so this branch runs on every call
        // and writes the type 5 attribute even when the nonce is empty, with length 0.
        ByteArray nonce = handler.passwordNonce;
        if (nonce != null) {
            packet[pos] = 0;
            packet[pos + 1] = 5;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) nonce.length;
            pos += 4;
            for (int i = 0; i < handler.passwordNonce.length; i++) {
                packet[pos++] = handler.passwordNonce.getCharacterAt(i);
            }
        }

        // Types written as negative bytes read back unsigned, in the same way the parsers here
        // decode types: 0,-51 is 205, while -53 and -52 become 203 and 204.
        packet[pos] = 0;
        packet[pos + 1] = -51;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) languageBytes.length;
        pos += 4;
        for (int i = 0; i < languageBytes.length; i++) {
            packet[pos++] = languageBytes[i];
        }

        packet[pos] = 0;
        packet[pos + 1] = -53;
        // The manufacturer and model strings are encoded again with getBytes() on every use; the
        // length byte and the copied bytes come from the same string, so they always agree.
        String manufacturer = Build.MANUFACTURER;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) manufacturer.getBytes().length;
        pos += 4;
        for (int i = 0; i < manufacturer.getBytes().length; i++) {
            packet[pos++] = manufacturer.getBytes()[i];
        }

        packet[pos] = 0;
        packet[pos + 1] = -52;
        String model = Build.MODEL;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) model.getBytes().length;
        pos += 4;
        for (int i = 0; i < model.getBytes().length; i++) {
            packet[pos++] = model.getBytes()[i];
        }

        // Type 38 carries the address derived from the pin; in this builder it is included without
        // any format check.
        packet[pos] = 0;
        packet[pos + 1] = 38;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) email.length;
        pos += 4;
        for (int i = 0; i < email.length; i++) {
            packet[pos++] = email[i];
        }

        // Type 4 carries the configured operator code in every sign-up, email sign-up and
        // password-send packet.
        packet[pos] = 0;
        packet[pos + 1] = 4;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) operatorCode.length;
        pos += 4;
        for (int i = 0; i < operatorCode.length; i++) {
            packet[pos++] = operatorCode[i];
        }

        // Only when extendedFormat is set, a type 7 attribute with length 1 and value 1 is
        // appended, taking 5 bytes in total.
        if (extendedFormat) {
            packet[pos] = 0;
            packet[pos + 1] = 7;
            packet[pos + 2] = 0;
            packet[pos + 3] = 1;
            packet[pos + 4] = 1;
            pos += 5;
        }

        // Two attributes in one block: type 11 with the two bytes 56 and 0, then type 9, whose
        // length uses both bytes so device ids longer than 255 bytes are encoded correctly.
        // Example: a 16-byte id gives length bytes 0 and 16 and moves pos forward by 10 + 16 = 26.
        packet[pos] = 0;
        packet[pos + 1] = 11;
        packet[pos + 2] = 0;
        packet[pos + 3] = 2;
        packet[pos + 4] = 56;
        packet[pos + 5] = 0;
        packet[pos + 6] = 0;
        packet[pos + 7] = 9;
        int deviceIdLength = deviceId.length;
        // The high byte is shifted down and masked, the low byte masked; 300 is written as 1 and
        // 44.
        packet[pos + 8] = (byte) (deviceIdLength >> 8 & 0xff);
        packet[pos + 9] = (byte) (deviceIdLength & 0xff);
        pos += 10;
        for (int i = 0; i < deviceId.length; i++) {
            packet[pos++] = deviceId.getCharacterAt(i);
        }

        // A non-empty configured version name takes priority; when it is empty,
        // SIPProvider.getVersion() is sent instead.
        ByteArray version;
        if (TextUtils.isEmpty(SIPProvider.signUpConfig.appVersionName)) {
            version = new ByteArray(SIPProvider.getVersion());
        } else {
            version = new ByteArray(SIPProvider.signUpConfig.appVersionName);
        }

        // This attribute's type bytes -112 and 17 read unsigned as 0x9011, and its length, unlike
        // most attributes here, fills both bytes.
        packet[pos] = -112;
        packet[pos + 1] = 17;
        int versionLength = version.length;
        packet[pos + 2] = (byte) (versionLength >> 8 & 0xff);
        packet[pos + 3] = (byte) (versionLength & 0xff);
        pos += 4;
        for (int i = 0; i < version.length; i++) {
            packet[pos++] = version.getCharacterAt(i);
        }

        // The length field counts only the bytes after the 4-byte header: a body ending at pos 120
        // stores 116 as the bytes 0 and 116. The returned pos is the full size to send.
        int payloadLength = pos - 4;
        packet[2] = (byte) (payloadLength >> 8 & 0xff);
        packet[3] = (byte) (payloadLength & 0xff);
        return pos;
    }

    /**
     * Starts a sign-up exchange. Clearing passwordNonce first means this packet never carries a
     * nonce and every later hashed request waits for a nonce from the server's reply. Fills packet
     * from index 0 and returns its full length.
     */
    public static int buildSignUpPacket(SignUpPacketHandler handler, byte[] packet) {
        handler.passwordNonce.reset();
        byte[] operatorCode = SIPProvider.signUpConfig.operatorCode.getBytes();
        byte[] pin = ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin.getBytes();
        String emailAddress = SignUpPinForms.toEmailAddress(((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin);
        byte[] email;
        // The email attribute is included only when the pin maps to a non-null string that matches
        // Android's Patterns.EMAIL_ADDRESS; otherwise email stays null and the type 38 attribute
        // is skipped.
        if (emailAddress != null && Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            email = SignUpPinForms.toEmailAddress(((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin).getBytes();
        } else {
            email = null;
        }

        String language = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(language)) {
            language = "en";
        }

        byte[] languageBytes = language.getBytes();
        Logger.log("buildPacketForSignUp handsetLanguageISO = ".concat(language));
        ByteArray deviceId = new ByteArray(handler.sipProvider.deviceId);
        Timber.d("buildPacketForNonce for mobile number: %s", new String(pin));
        // The message type bytes 0 and -44 read unsigned as 212; processResponse handles the
        // matching nonce reply under message type 213.
        packet[0] = 0;
        packet[1] = -44;
        // Provisioned signup numbers turn both static flags on; this affects this packet and every
        // later one from any instance, including the type 7 attribute in buildEmailSignUpPacket.
        if (SIPProvider.getProvisioningInfo().signupNumbers.size() > 0) {
            hasSignupNumbers = true;
            extendedFormat = true;
        }

        int pos;
        // With signup numbers the pin attribute is omitted, so the email or operator code
        // attribute begins right after the header at index 4.
        if (!hasSignupNumbers) {
            packet[4] = 0;
            packet[5] = 1;
            packet[6] = 0;
            packet[7] = (byte) pin.length;
            pos = 8;
            for (int i = 0; i < pin.length; i++) {
                packet[pos++] = pin[i];
            }
        } else {
            pos = 4;
        }

        // A null email skips the attribute entirely instead of sending an empty value.
        if (email != null) {
            packet[pos] = 0;
            packet[pos + 1] = 38;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) email.length;
            pos += 4;
            for (int i = 0; i < email.length; i++) {
                packet[pos++] = email[i];
            }
        }

        // The operator code follows the optional pin and email, then language, manufacturer and
        // model, in the same attribute form as the email packet.
        packet[pos] = 0;
        packet[pos + 1] = 4;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) operatorCode.length;
        pos += 4;
        for (int i = 0; i < operatorCode.length; i++) {
            packet[pos++] = operatorCode[i];
        }

        packet[pos] = 0;
        packet[pos + 1] = -51;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) languageBytes.length;
        pos += 4;
        for (int i = 0; i < languageBytes.length; i++) {
            packet[pos++] = languageBytes[i];
        }

        packet[pos] = 0;
        packet[pos + 1] = -53;
        String manufacturer = Build.MANUFACTURER;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) manufacturer.getBytes().length;
        pos += 4;
        for (int i = 0; i < manufacturer.getBytes().length; i++) {
            packet[pos++] = manufacturer.getBytes()[i];
        }

        packet[pos] = 0;
        packet[pos + 1] = -52;
        String model = Build.MODEL;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) model.getBytes().length;
        pos += 4;
        for (int i = 0; i < model.getBytes().length; i++) {
            packet[pos++] = model.getBytes()[i];
        }

        if (extendedFormat) {
            packet[pos] = 0;
            packet[pos + 1] = 7;
            packet[pos + 2] = 0;
            packet[pos + 3] = 1;
            packet[pos + 4] = 1;
            pos += 5;
        }

        packet[pos] = 0;
        packet[pos + 1] = 11;
        packet[pos + 2] = 0;
        packet[pos + 3] = 2;
        packet[pos + 4] = 56;
        packet[pos + 5] = 0;
        packet[pos + 6] = 0;
        packet[pos + 7] = 9;
        int deviceIdLength = deviceId.length;
        packet[pos + 8] = (byte) (deviceIdLength >> 8 & 0xff);
        packet[pos + 9] = (byte) (deviceIdLength & 0xff);
        pos += 10;
        for (int i = 0; i < deviceId.length; i++) {
            packet[pos++] = deviceId.getCharacterAt(i);
        }

        ByteArray version;
        if (TextUtils.isEmpty(SIPProvider.signUpConfig.appVersionName)) {
            version = new ByteArray(SIPProvider.getVersion());
        } else {
            version = new ByteArray(SIPProvider.signUpConfig.appVersionName);
        }

        packet[pos] = -112;
        packet[pos + 1] = 17;
        int versionLength = version.length;
        packet[pos + 2] = (byte) (versionLength >> 8 & 0xff);
        packet[pos + 3] = (byte) (versionLength & 0xff);
        pos += 4;
        for (int i = 0; i < version.length; i++) {
            packet[pos++] = version.getCharacterAt(i);
        }

        int payloadLength = pos - 4;
        packet[2] = (byte) (payloadLength >> 8 & 0xff);
        packet[3] = (byte) (payloadLength & 0xff);
        return pos;
    }

    /**
     * Sends the OTP the user entered. Without a nonce the packet holds only the pin, plus the
     * extra attributes for one OTP type. With a nonce it adds the nonce under type 5 and, under
     * type 6, the digest PasswordHasher.hash produces from nonce, pin and OTP joined in that
     * order. Returns the full length; bytes 2-3 hold the length after the header.
     */
    public static int buildRegistrationVerificationPacket(SignUpPacketHandler handler, byte[] packet, String otp, SMS_OTP_TYPE otpType) {
        byte[] pin = ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin.getBytes();
        Timber.d("buildPacketForRegistrationVerification");
        packet[0] = 0;
        packet[1] = 3;
        packet[4] = 0;
        packet[5] = 1;
        packet[6] = 0;
        packet[7] = (byte) pin.length;
        int pos = 8;
        for (int i = 0; i < pin.length; i++) {
            packet[pos++] = pin[i];
        }

        // A non-empty nonce comes from an earlier server reply, because buildSignUpPacket clears
        // it when a sign-up starts.
        if (!handler.passwordNonce.isEmpty()) {
            packet[pos] = 0;
            packet[pos + 1] = 5;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) handler.passwordNonce.length;
            pos += 4;
            for (int i = 0; i < handler.passwordNonce.length; i++) {
                packet[pos++] = handler.passwordNonce.getCharacterAt(i);
            }

            // The hash buffer has capacity 100, and its length after hashing sizes the type 6
            // attribute.
            ByteArray hash = new ByteArray(100);
            ByteArray hashInput = new ByteArray();
            // The input order is nonce, then pin, then OTP; any other order gives a different
            // digest.
            hashInput.append(handler.passwordNonce).append(((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin).append(otp);
            PasswordHasher.hash(hash, hashInput);
            packet[pos] = 0;
            packet[pos + 1] = 6;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) hash.length;
            pos += 4;
            for (int i = 0; i < hash.length; i++) {
                packet[pos++] = hash.getCharacterAt(i);
            }
        }

        // Only for the OTP type compared here are the mapped number and the raw OTP appended,
        // under types 1,47 and 1,46, which read unsigned as 303 and 302.
        if (otpType == SMS_OTP_TYPE.SEND_SMS_BY_SMS_HUAWEI) {
            String huaweiNumber = SignUpPinForms.toHuaweiNumber(((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin);
            byte[] huaweiNumberBytes = huaweiNumber.getBytes();
            Timber.d("Huawei number: ".concat(huaweiNumber));
            packet[pos] = 1;
            packet[pos + 1] = 47;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) huaweiNumberBytes.length;
            pos += 4;
            for (int i = 0; i < huaweiNumberBytes.length; i++) {
                packet[pos++] = huaweiNumberBytes[i];
            }

            byte[] otpBytes = otp.getBytes();
            packet[pos] = 1;
            packet[pos + 1] = 46;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) otpBytes.length;
            pos += 4;
            for (int i = 0; i < otpBytes.length; i++) {
                packet[pos++] = otpBytes[i];
            }
        }

        // packet[3] is cast without a mask, which yields the same low byte as the masked form used
        // in the other builders.
        int payloadLength = pos - 4;
        packet[2] = (byte) (payloadLength >> 8 & 0xff);
        packet[3] = (byte) payloadLength;
        return pos;
    }

    /**
     * Asks the server to deliver the password or OTP. A passwordSendBy of 1 adds a type 10
     * attribute holding "1"; any other value sends the OTP type's value string under type 301 and,
     * for one OTP type, the mapped number under 303. Unlike buildSignUpPacket it keeps the current
     * nonce and sends it only when non-empty.
     */
    public static int buildPasswordSendPacket(SignUpPacketHandler handler, byte[] packet, int passwordSendBy, SMS_OTP_TYPE otpType) {
        Timber.d("passwordSendBy %s, SMS_OTP_TYPE %s", passwordSendBy, otpType);
        byte[] operatorCode = SIPProvider.signUpConfig.operatorCode.getBytes();
        byte[] pin = ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin.getBytes();
        String language = Locale.getDefault().getLanguage();
        // An empty locale language falls back to "en", the same rule as in the other sign-up
        // builders.
        byte[] languageBytes = (TextUtils.isEmpty(language) ? "en" : language).getBytes();
        Timber.d("buildPacketForSignUp");
        packet[0] = 0;
        packet[1] = 1;
        // Same switch as in buildSignUpPacket: provisioned signup numbers turn on both static
        // flags, which remove the pin attribute and add the type 7 attribute.
        if (SIPProvider.getProvisioningInfo().signupNumbers.size() > 0) {
            hasSignupNumbers = true;
            extendedFormat = true;
        }

        int pos;
        if (!hasSignupNumbers) {
            packet[4] = 0;
            packet[5] = 1;
            packet[6] = 0;
            packet[7] = (byte) pin.length;
            pos = 8;
            for (int i = 0; i < pin.length; i++) {
                packet[pos++] = pin[i];
            }
        } else {
            pos = 4;
        }

        packet[pos] = 0;
        packet[pos + 1] = 4;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) operatorCode.length;
        pos += 4;
        for (int i = 0; i < operatorCode.length; i++) {
            packet[pos++] = operatorCode[i];
        }

        // With 1 the attribute is exactly 0,10,0,1 and the byte for "1", five bytes in all.
        if (passwordSendBy == 1) {
            byte[] sendByCall = "1".getBytes();
            packet[pos] = 0;
            packet[pos + 1] = 10;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) sendByCall.length;
            pos += 4;
            for (int i = 0; i < sendByCall.length; i++) {
                packet[pos++] = sendByCall[i];
            }
        } else {
            // The OTP type's value string goes under type 1,45, read unsigned as 256 + 45 = 301.
            byte[] otpTypeValue = otpType.getValue().getBytes();
            packet[pos] = 1;
            packet[pos + 1] = 45;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) otpTypeValue.length;
            pos += 4;
            for (int i = 0; i < otpTypeValue.length; i++) {
                packet[pos++] = otpTypeValue[i];
            }

            // The mapped number is added only for this one OTP type and only on the non-call path.
            if (otpType == SMS_OTP_TYPE.SEND_SMS_BY_SMS_HUAWEI) {
                String huaweiNumber = SignUpPinForms.toHuaweiNumber(((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin);
                byte[] huaweiNumberBytes = huaweiNumber.getBytes();
                Timber.d("Huawei number: ".concat(huaweiNumber));
                packet[pos] = 1;
                packet[pos + 1] = 47;
                packet[pos + 2] = 0;
                packet[pos + 3] = (byte) huaweiNumberBytes.length;
                pos += 4;
                for (int i = 0; i < huaweiNumberBytes.length; i++) {
                    packet[pos++] = huaweiNumberBytes[i];
                }
            }
        }

        // The nonce is echoed only when one is held, so the first request of an exchange carries
        // none.
        ByteArray nonce = handler.passwordNonce;
        if (nonce != null && !nonce.isEmpty()) {
            packet[pos] = 0;
            packet[pos + 1] = 5;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) handler.passwordNonce.length;
            pos += 4;
            for (int i = 0; i < handler.passwordNonce.length; i++) {
                packet[pos++] = handler.passwordNonce.getCharacterAt(i);
            }
        }

        packet[pos] = 0;
        packet[pos + 1] = -51;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) languageBytes.length;
        pos += 4;
        for (int i = 0; i < languageBytes.length; i++) {
            packet[pos++] = languageBytes[i];
        }

        packet[pos] = 0;
        packet[pos + 1] = -53;
        String manufacturer = Build.MANUFACTURER;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) manufacturer.getBytes().length;
        pos += 4;
        for (int i = 0; i < manufacturer.getBytes().length; i++) {
            packet[pos++] = manufacturer.getBytes()[i];
        }

        packet[pos] = 0;
        packet[pos + 1] = -52;
        String model = Build.MODEL;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) model.getBytes().length;
        pos += 4;
        for (int i = 0; i < model.getBytes().length; i++) {
            packet[pos++] = model.getBytes()[i];
        }

        if (extendedFormat) {
            packet[pos] = 0;
            packet[pos + 1] = 7;
            packet[pos + 2] = 0;
            packet[pos + 3] = 1;
            packet[pos + 4] = 1;
            pos += 5;
        }

        packet[pos] = 0;
        packet[pos + 1] = 11;
        packet[pos + 2] = 0;
        packet[pos + 3] = 2;
        packet[pos + 4] = 56;
        packet[pos + 5] = 0;
        packet[pos + 6] = 0;
        packet[pos + 7] = 9;
        // Length and bytes are read straight from sipProvider.deviceId, with the same
        // two-attribute block as the other sign-up builders.
        int deviceIdLength = handler.sipProvider.deviceId.length;
        packet[pos + 8] = (byte) (deviceIdLength >> 8 & 0xff);
        packet[pos + 9] = (byte) (deviceIdLength & 0xff);
        pos += 10;
        for (int i = 0; i < handler.sipProvider.deviceId.length; i++) {
            packet[pos++] = handler.sipProvider.deviceId.getCharacterAt(i);
        }

        ByteArray version;
        if (TextUtils.isEmpty(SIPProvider.signUpConfig.appVersionName)) {
            version = new ByteArray(SIPProvider.getVersion());
        } else {
            version = new ByteArray(SIPProvider.signUpConfig.appVersionName);
        }

        packet[pos] = -112;
        packet[pos + 1] = 17;
        int versionLength = version.length;
        packet[pos + 2] = (byte) (versionLength >> 8 & 0xff);
        packet[pos + 3] = (byte) (versionLength & 0xff);
        pos += 4;
        for (int i = 0; i < version.length; i++) {
            packet[pos++] = version.getCharacterAt(i);
        }

        int payloadLength = pos - 4;
        packet[2] = (byte) (payloadLength >> 8 & 0xff);
        packet[3] = (byte) (payloadLength & 0xff);
        return pos;
    }

    /**
     * Asks the server to resend one search-result packet by its sequence number, optionally scoped
     * by the query. Unlike most builders, bytes 2-3 hold end, the whole packet size with the
     * header included. Example: query "ab" gives a 6-byte query attribute and a 6-byte sequence
     * attribute, so end is 4 + 6 + 6 = 16.
     */
    public static int buildMissingPacketRequest(int sequence, String query, byte[] packet) {
        packet[0] = 0;
        packet[1] = 35;
        int pos = 4;
        // An empty query leaves out the type 20 attribute, so the sequence attribute starts at
        // index 4.
        if (query.length() > 0) {
            packet[4] = 0;
            packet[5] = 20;
            byte[] queryBytes = query.getBytes();
            packet[6] = 0;
            packet[7] = (byte) queryBytes.length;
            pos = 8;
            for (int i = 0; i < queryBytes.length; i++) {
                packet[pos++] = queryBytes[i];
            }
        }

        packet[pos] = 0;
        packet[pos + 1] = 33;
        packet[pos + 2] = 0;
        packet[pos + 3] = 2;
        // The sequence is sent as 16-bit big-endian: 300 becomes 1 and 44, and values above 65535
        // keep only their low 16 bits.
        packet[pos + 4] = (byte) (sequence >> 8 & 0xff);
        packet[pos + 5] = (byte) (sequence & 0xff);
        // The sequence attribute always takes 6 bytes: a 4-byte header and the two sequence bytes.
        int end = pos + 6;
        packet[2] = (byte) (end >> 8 & 0xff);
        packet[3] = (byte) end;
        return end;
    }

    /**
     * Holds a single pin attribute, so the length is known up front and written directly: an
     * 11-byte pin gives 15 in byte 3 and a returned size of 19.
     */
    public static int buildVoiceCallPacket(byte[] packet) {
        byte[] pin = ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin.getBytes();
        Timber.d("buildPacketForVoiceCall");
        packet[0] = 0;
        packet[1] = 2;
        packet[2] = 0;
        // Only byte 3 is set, so this length is correct only while pin length plus 4 stays under
        // 256.
        packet[3] = (byte) (pin.length + 4);
        packet[4] = 0;
        packet[5] = 1;
        packet[6] = 0;
        packet[7] = (byte) pin.length;
        int pos = 8;
        for (int i = 0; i < pin.length; i++) {
            packet[pos++] = pin[i];
        }

        return pos;
    }

    /**
     * Builds a sign-out request for number and records number and logout so the 211 reply branch
     * can call this again once the server sends a nonce. Without a nonce the packet holds the pin,
     * the number under 0,-34 (222 unsigned) and the logout flag under 0,-33 (223) as two bytes, 0
     * then 1 or 0. Bytes 2-3 get the whole size: an 11-byte pin and an 11-byte number give 19 + 15
     * + 6 = 40.
     */
    public final int buildSignOutPacket(String number, boolean logout, byte[] packet) {
        String password = ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().password;
        String pin = ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin;
        byte[] pinBytes = pin.getBytes();
        // Stored before anything is written, so the 211 reply branch resends the values of the
        // most recent call.
        this.signOutNumber = number;
        this.signOutLogout = logout;
        byte[] numberBytes = number.getBytes();
        Timber.d("buildPacketForSignOut for: ".concat(new String(pinBytes)));
        new ByteArray(ImeiProvider.getImei(this.sipProvider.context));
        packet[0] = 0;
        packet[1] = -46;
        packet[4] = 0;
        packet[5] = 1;
        packet[6] = 0;
        packet[7] = (byte) pinBytes.length;
        int pos = 8;
        for (int i = 0; i < pinBytes.length; i++) {
            packet[pos++] = pinBytes[i];
        }

        packet[pos] = 0;
        packet[pos + 1] = -34;
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) numberBytes.length;
        pos += 4;
        for (int i = 0; i < numberBytes.length; i++) {
            packet[pos++] = numberBytes[i];
        }

        // The flag is a two-byte value whose first byte is always 0.
        packet[pos] = 0;
        packet[pos + 1] = -33;
        packet[pos + 2] = 0;
        packet[pos + 3] = 2;
        packet[pos + 4] = 0;
        packet[pos + 5] = (byte) (logout ? 1 : 0);
        pos += 6;

        // The nonce and the type 2 hash of nonce, pin and password are added only when both the
        // nonce and the stored password are non-empty; otherwise the packet ends after the logout
        // flag.
        if (!this.passwordNonce.isEmpty() && !TextUtils.isEmpty(password)) {
            packet[pos] = 0;
            packet[pos + 1] = 5;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) this.passwordNonce.length;
            pos += 4;
            for (int i = 0; i < this.passwordNonce.length; i++) {
                packet[pos++] = this.passwordNonce.getCharacterAt(i);
            }

            ByteArray hash = new ByteArray(100);
            ByteArray hashInput = new ByteArray(100);
            hashInput.reset();
            // Same input order as the other hashed requests: nonce, pin, then the secret.
            hashInput.append(this.passwordNonce).append(pin).append(password);
            PasswordHasher.hash(hash, hashInput);
            packet[pos] = 0;
            packet[pos + 1] = 2;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) hash.length;
            pos += 4;
            for (int i = 0; i < hash.length; i++) {
                packet[pos++] = hash.getCharacterAt(i);
            }
        }

        // Here the length field is pos, the full packet size with the header included, rather than
        // pos - 4.
        packet[2] = (byte) (pos >> 8 & 0xff);
        packet[3] = (byte) (pos & 0xff);
        Timber.d("Signup Packet: ".concat(new String(packet)));
        return pos;
    }

    /**
     * Builds the contact search request. With a nonce it begins with the nonce under type 5 and a
     * type 2 hash of nonce, pin and stored password; the own pin then follows under type 40 and
     * the query under type 20. processSearchContactResponse calls this again with searchQuery when
     * a reply brings a nonce, so that second request carries the hash. Bytes 2-3 hold the full
     * size.
     */
    public final int buildSearchContactPacket(String query, byte[] packet) {
        packet[0] = 0;
        packet[1] = 33;
        int pos;
        // Without a nonce the request is unauthenticated and starts straight with the pin
        // attribute at index 4.
        if (!this.passwordNonce.isEmpty()) {
            packet[4] = 0;
            packet[5] = 5;
            packet[6] = 0;
            packet[7] = (byte) this.passwordNonce.length;
            pos = 8;
            for (int i = 0; i < this.passwordNonce.length; i++) {
                packet[pos++] = this.passwordNonce.getCharacterAt(i);
            }

            ByteArray hash = new ByteArray(100);
            ByteArray hashInput = new ByteArray(100);
            Timber.d("buildPacketForSearchContactRequest: keyAutoSignUp = " + this.passwordNonce + " sign up pin = "
                    + ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin);
            hashInput.append(this.passwordNonce).append(((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin)
                    .append(((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().password);
            PasswordHasher.hash(hash, hashInput);
            packet[pos] = 0;
            packet[pos + 1] = 2;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) hash.length;
            pos += 4;
            for (int i = 0; i < hash.length; i++) {
                packet[pos++] = hash.getCharacterAt(i);
            }
        } else {
            Timber.d("buildPacketForSearchContactRequest: empty key");
            pos = 4;
        }

        // Type 40 is the attribute the search parsers log as ACTUAL_PIN.
        packet[pos] = 0;
        packet[pos + 1] = 40;
        byte[] pin = ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin.getBytes();
        packet[pos + 2] = 0;
        packet[pos + 3] = (byte) pin.length;
        pos += 4;
        for (int i = 0; i < pin.length; i++) {
            packet[pos++] = pin[i];
        }

        // An empty query is left out rather than sent as a zero-length attribute.
        if (query.length() > 0) {
            packet[pos] = 0;
            packet[pos + 1] = 20;
            byte[] queryBytes = query.getBytes();
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) queryBytes.length;
            pos += 4;
            for (int i = 0; i < queryBytes.length; i++) {
                packet[pos++] = queryBytes[i];
            }
        }

        // The length field receives the full size, header included, and only its low byte is cast
        // without a mask.
        packet[2] = (byte) (pos >> 8 & 0xff);
        packet[3] = (byte) pos;
        return pos;
    }

    /**
     * Builds the logout request: the pin, the device id under type 9 with a full 16-bit length,
     * and, once a nonce is held and password is non-empty, the nonce plus a type 6 hash of nonce,
     * pin and password. The 50 reply branch calls sendSignUpRequest again after receiving a nonce,
     * which leads back here with the nonce filled in. Bytes 2-3 hold the full size.
     */
    public final int buildLogOutPacket(String password, byte[] packet) {
        byte[] pin = ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin.getBytes();
        Timber.d("buildPacketForSignOut for: ".concat(new String(pin)));
        ByteArray deviceId = new ByteArray(this.sipProvider.deviceId);
        packet[0] = 0;
        packet[1] = 49;
        packet[4] = 0;
        packet[5] = 1;
        packet[6] = 0;
        packet[7] = (byte) pin.length;
        int pos = 8;
        for (int i = 0; i < pin.length; i++) {
            packet[pos++] = pin[i];
        }

        // Unlike the sign-up builders, the device id goes here directly under type 9, without the
        // type 11 attribute in front of it.
        packet[pos] = 0;
        packet[pos + 1] = 9;
        int deviceIdLength = deviceId.length;
        packet[pos + 2] = (byte) (deviceIdLength >> 8 & 0xff);
        packet[pos + 3] = (byte) (deviceIdLength & 0xff);
        pos += 4;
        for (int i = 0; i < deviceId.length; i++) {
            packet[pos++] = deviceId.getCharacterAt(i);
        }

        // Both the nonce and a non-empty password are needed for the proof; without either, the
        // packet ends after the device id.
        if (!this.passwordNonce.isEmpty() && !TextUtils.isEmpty(password)) {
            packet[pos] = 0;
            packet[pos + 1] = 5;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) this.passwordNonce.length;
            pos += 4;
            for (int i = 0; i < this.passwordNonce.length; i++) {
                packet[pos++] = this.passwordNonce.getCharacterAt(i);
            }

            ByteArray hash = new ByteArray(100);
            ByteArray hashInput = new ByteArray(100);
            hashInput.reset();
            hashInput.append(this.passwordNonce).append(((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin).append(password);
            PasswordHasher.hash(hash, hashInput);
            packet[pos] = 0;
            packet[pos + 1] = 6;
            packet[pos + 2] = 0;
            packet[pos + 3] = (byte) hash.length;
            pos += 4;
            for (int i = 0; i < hash.length; i++) {
                packet[pos++] = hash.getCharacterAt(i);
            }
        }

        // Like buildSignOutPacket, this stores the full packet size, header included.
        packet[2] = (byte) (pos >> 8 & 0xff);
        packet[3] = (byte) (pos & 0xff);
        Timber.d("Signup Packet: ".concat(new String(packet)));
        return pos;
    }

    /**
     * Recovers the password in place: each byte of encryptedPassword is XORed with the nonce byte
     * at i % nonce.length, then with the key byte at i % key.length. Example: encrypted 0x5A,
     * nonce byte 0x13 and key byte 0x31 give 0x5A^0x13 = 0x49, then 0x49^0x31 = 0x78. Nonce and
     * key each need at least one byte, because a modulo by zero throws ArithmeticException. The
     * result is then stored with the resolved user name and phone.
     */
    public final void decodeSignUpCredentials(ByteArray phone, ByteArray nonce, ByteArray encryptedPassword, ByteArray sipUserName, ByteArray callerId) {
        byte[] key;
        // An empty phone falls back to the pin as the XOR key; further down, that same key also
        // serves as the user name when the SIP user name is empty.
        if (phone.isEmpty()) {
            key = ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().pin.getBytes();
        } else {
            key = phone.data;
        }

        // The password is XOR-masked first with the nonce, then with the phone number
        for (int i = 0; i < encryptedPassword.length; i++) {
            byte[] arr = encryptedPassword.data;
            arr[i] = (byte) ((arr[i] & 0xff) ^ nonce.data[i % nonce.length]);
        }

        // XOR is its own inverse, so each pass undoes one layer of masking, and running both
        // passes again would reproduce the encrypted bytes.
        for (int i = 0; i < encryptedPassword.length; i++) {
            byte[] arr = encryptedPassword.data;
            arr[i] = (byte) ((arr[i] & 0xff) ^ key[i % key.length]);
        }

        // Resolves the values to store: a non-empty callerId replaces phone as the phone number.
        // If user and phone are both empty, both take phone's text; if only user is empty it
        // becomes the key as text; if only phone is empty it copies user. Example: empty user and
        // callerId "123" give phone "123" and user equal to the key.
        String user = sipUserName.toString();
        String phoneNumber = phone.toString();
        if (!callerId.isEmpty()) {
            phoneNumber = callerId.toString();
        }

        if (TextUtils.isEmpty(user) && TextUtils.isEmpty(phoneNumber)) {
            user = phone.toString();
            phoneNumber = phone.toString();
        } else if (TextUtils.isEmpty(user) && !TextUtils.isEmpty(phoneNumber)) {
            user = new String(key);
        } else if (!TextUtils.isEmpty(user) && TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = user;
        }

        // The password text is rebuilt for each listener but is the same each time; the loop only
        // does work for listeners whose service has not yet been marked.
        for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
            String password = encryptedPassword.toString();
            Timber.i(new StringBuilder("onSignUpPinReceived listener user ").append(user).append(" phone ")
                    .append(phoneNumber).toString());
            DialerService service = listener.service;
            // Once callTransferred is true for a service, this method stores nothing through it,
            // so several listeners sharing one service store the values only once.
            if (service.callTransferred) {
                continue;
            }

            service.callTransferred = true;
            Timber.d("onSignupPinReceived user: %s, phone: %s, areUserNameAndUserPhoneNoSame: %s ", user, phoneNumber,
                    GlobalSettings.areUserNameAndUserPhoneNoSame);
            // With areUserNameAndUserPhoneNoSame set, the user name is stored as both name and
            // phone and the resolved phone is ignored; a null or empty value is never written.
            if (GlobalSettings.areUserNameAndUserPhoneNoSame) {
                if (user != null && user.length() != 0) {
                    PreferenceDataManager.setUserName(user);
                    PreferenceDataManager.setUserPhoneNo(user);
                }
            } else {
                if (user != null && user.length() != 0) {
                    PreferenceDataManager.setUserName(user);
                }

                if (phoneNumber != null && phoneNumber.length() != 0) {
                    PreferenceDataManager.setUserPhoneNo(phoneNumber);
                }
            }

            // The decoded password is stored twice, under TEMP_PIN and as the user password, and
            // this happens even when the name and phone were skipped.
            PreferenceDataManager.quickPut("TEMP_PIN", password);
            PreferenceDataManager.setUserPassword(password);
        }
    }

    /**
     * Called for message type 28. Walks the attributes, keeping the nonce (type 5) and OTP wait
     * time (214) in instance fields and an error description (25) locally; the status (3) is only
     * logged. Then an error takes priority and goes to onSignUpError, a nonce with a wait time
     * fires onOtpRequestTimeReceived, and a nonce alone fires nothing. otpRequestTime is not
     * cleared here, so a wait time from an earlier reply can pair with a new nonce.
     */
    public final void parseSignUpNonceResponse(byte[] packet) {
        // The loop ends at the header's length value or as soon as attributeFits reports that the
        // next attribute would run past the array, so a truncated packet stops parsing early
        // instead of throwing.
        int length = (packet[2] & 0xff) << 8 | packet[3] & 0xff;
        ByteArray errorDescription = new ByteArray();
        int pos = 4;
        while (pos < length && attributeFits(packet, pos)) {
            int type = (packet[pos] & 0xff) << 8 | packet[pos + 1] & 0xff;
            int attributeLength = (packet[pos + 2] & 0xff) << 8 | packet[pos + 3] & 0xff;
            int valueStart = pos + 4;
            Timber.i(s0_2.m("parseSignupNonceRespponse: attributeType: ", type, " attributeLength: ", attributeLength));
            // A zero-length nonce attribute does not match here, falls through to the skip branch,
            // and leaves the stored nonce unchanged.
            if (type == 5 && attributeLength > 0) {
                this.passwordNonce.reset();
                this.passwordNonce.append(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                if (SIPProvider.debugLogs) {
                    Timber.d(y3_2.d(this.passwordNonce, new StringBuilder("parseSignupNonceRespponse: got PASSWORD_NONCE: ")));
                }
            } else if (type == 3 && attributeLength > 0) {
                // The status is a fixed two-byte value, and the branch always advances 6 bytes
                // whatever length the header declares.
                int status = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                pos += 6;
                if (SIPProvider.debugLogs) {
                    Timber.d(StringHelper.withNumber("parseSignupNonceRespponse: got SIGN_UP_STATUS: ", status));
                }
            } else if (type == 25 && attributeLength > 0) {
                errorDescription = new ByteArray(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                if (SIPProvider.debugLogs) {
                    Timber.d(y3_2.d(errorDescription, new StringBuilder("parseSignupNonceRespponse: got ERROR_DESCRIPTION: ")));
                }
            } else if (type == 214 && attributeLength > 0) {
                this.otpRequestTime.reset();
                this.otpRequestTime.append(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                Timber.d(y3_2.d(this.otpRequestTime,
                        new StringBuilder("parseSignupNonceRespponse: got TIME_TILL_OTP_REQUEST_IN_SEC: ")));
            } else {
                // Unknown types, and known types declared with length 0, are skipped by their
                // declared length; a zero-length attribute advances pos by 4.
                pos = valueStart + attributeLength;
                if (SIPProvider.debugLogs) {
                    Timber.d("parseSignupNonceRespponse: got UNKNOWN_ATTRIBUTE");
                }
            }
        }

        // An error description wins over any nonce in the same packet, although the nonce has
        // still been stored for later requests.
        if (!errorDescription.isEmpty()) {
            for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                listener.onSignUpError(errorDescription.toString());
            }
        } else if (!this.passwordNonce.isEmpty() && !this.otpRequestTime.isEmpty()) {
            // Non-numeric text makes parseInt throw and the wait is reported as 0: "30" gives 30,
            // while "3a" gives 0.
            int otpWaitSeconds = 0;
            try {
                otpWaitSeconds = Integer.parseInt(this.otpRequestTime.toString());
            } catch (Exception e) {
                Timber.w(e);
            }

            for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                listener.onOtpRequestTimeReceived(otpWaitSeconds);
            }
        } else if (!this.passwordNonce.isEmpty()) {
            for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                // a bare nonce triggers no callback
            }
        }
    }

    /**
     * Handles message type 5 replies, which processResponse passes here after setting ackReceived
     * and signupAcked. The outcome is chosen in order: an error description calls onSignUpError;
     * an encrypted password is decoded, then onSignUpSuccess and sipProvider.onSignUpCompleted
     * run; a nonce with a wait time calls onOtpRequestTimeReceived; a nonce alone makes each
     * listener's service broadcast requesttype=sms_ack; status 0 triggers nothing. Unlike the type
     * 4 branch, success here depends on a password being present, not on status 1.
     */
    public final void processAutoSignUp(byte[] packet) {
        int length = (packet[2] & 0xff) << 8 | packet[3] & 0xff;
        ByteArray encryptedPassword = new ByteArray(100);
        ByteArray phoneNumber = new ByteArray(100);
        ByteArray actualPin = new ByteArray(100);
        ByteArray callerId = new ByteArray(100);
        ByteArray sipUserName = new ByteArray(100);
        ByteArray errorDescription = new ByteArray(500);
        // Created only when one of the attributes 219, 220 or 221 appears. Those three branches
        // also accept length 0, which leaves the corresponding value empty.
        PendingSignUpInfo otpCallInfo = null;
        int pos = 4;
        int status = -1;
        while (pos < length && attributeFits(packet, pos)) {
            int type = (packet[pos] & 0xff) << 8 | packet[pos + 1] & 0xff;
            int attributeLength = (packet[pos + 2] & 0xff) << 8 | packet[pos + 3] & 0xff;
            int valueStart = pos + 4;
            if (SIPProvider.debugLogs) {
                Timber.i(s0_2.m("type: ", type, " lenght: ", attributeLength));
            }

            // status keeps -1 unless a type 3 attribute with positive length arrives, so a packet
            // without one can never reach the status 0 branch.
            if (type == 3 && attributeLength > 0) {
                status = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                pos += 6;
                Timber.d(StringHelper.withNumber("processAutoSignUp: got SIGN_UP_STATUS: ", status));
            } else if (type == 5 && attributeLength > 0) {
                Timber.d("processAutoSignUp: got PASSWORD_NONCE");
                this.passwordNonce.reset();
                this.passwordNonce.append(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
            } else if (type == 8 && attributeLength > 0) {
                Timber.d("processAutoSignUp: got ENCRYPTED_PASSWORD");
                encryptedPassword.reset();
                encryptedPassword.append(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
            } else if (type == 1 && attributeLength > 0) {
                Timber.d("processAutoSignUp: got PHONE_NUMBER");
                phoneNumber.reset();
                phoneNumber.append(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
            } else if (type == 31 && attributeLength > 0) {
                callerId.reset();
                callerId.append(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                Timber.d(y3_2.d(callerId, new StringBuilder("processAutoSignUp: got CALLER_ID_VALUE: ")));
            } else if (type == 15 && attributeLength > 0) {
                sipUserName.reset();
                sipUserName.append(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                Timber.d(y3_2.d(sipUserName, new StringBuilder("processAutoSignUp: got SIP_USER_NAME: ")));
            } else if (type == 25 && attributeLength > 0) {
                errorDescription.reset();
                errorDescription.append(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                Timber.d(y3_2.d(errorDescription, new StringBuilder("processAutoSignUp: got ERROR_DESCRIPTION: ")));
            } else if (type == 219) {
                // Each of the three OTP-call attributes reuses the same object, so their order
                // within the packet does not matter.
                if (otpCallInfo == null) {
                    otpCallInfo = new PendingSignUpInfo();
                }

                ByteArray value = new ByteArray(80);
                value.reset();
                value.append(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                otpCallInfo.otpCallPrefix = value.toString();
                Timber.i("parseSignUpACKResponse: PREFIX_OF_OTP_CALL_NUMBER = " + otpCallInfo.otpCallPrefix);
            } else if (type == 221) {
                if (otpCallInfo == null) {
                    otpCallInfo = new PendingSignUpInfo();
                }

                ByteArray value = new ByteArray(80);
                value.reset();
                value.append(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                otpCallInfo.otpLength = value.toIntegerWhenValueIsInteger();
                Timber.i("parseSignUpACKResponse: OTP_LENGTH = " + otpCallInfo.otpLength);
            } else if (type == 220) {
                if (otpCallInfo == null) {
                    otpCallInfo = new PendingSignUpInfo();
                }

                ByteArray value = new ByteArray(80);
                value.reset();
                value.append(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                otpCallInfo.otpIndex = value.toIntegerWhenValueIsInteger();
                Timber.i("parseSignUpACKResponse: OTP_INDEX = " + otpCallInfo.otpIndex);
            } else if (type == 20 && attributeLength > 0) {
                ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                if (SIPProvider.debugLogs) {
                    Timber.d(y3_2.d(value, new StringBuilder("parseSignupRequestStatusRespponse: got NAME: ")));
                }
            } else if (type == 21 && attributeLength > 0) {
                ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                if (SIPProvider.debugLogs) {
                    Timber.d(y3_2.d(value, new StringBuilder("parseSignupRequestStatusRespponse: got DESIGNATION: ")));
                }
            } else if (type == 22 && attributeLength > 0) {
                ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                if (SIPProvider.debugLogs) {
                    Timber.d(y3_2.d(value, new StringBuilder("parseSignupRequestStatusRespponse: got OFFICE_NAME: ")));
                }
            } else if (type == 40) {
                // ACTUAL_PIN is accepted at any length; a zero-length one copies an empty value.
                ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                actualPin.copy(value);
                Timber.v("processAutoSignUp: got ACTUAL_PIN: " + actualPin + " false");
            } else if (type == 224) {
                // The status is stored once for each registered sign-up listener with the same
                // value, and not at all when no listener is registered.
                int clientSignupStatus = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                pos += 6;
                for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                    Timber.i("onClientSignupStatus i " + clientSignupStatus);
                    PreferenceDataManager.setClientSignupStatus(clientSignupStatus);
                }
                Timber.v(StringHelper.withNumber("processAutoSignUp: got CLIENT_SIGNUP_STATUS: ", clientSignupStatus));
            } else if (type == 214 && attributeLength > 0) {
                this.otpRequestTime.reset();
                this.otpRequestTime.append(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                Timber.d(y3_2.d(this.otpRequestTime,
                        new StringBuilder("processAutoSignUp: got TIME_TILL_OTP_REQUEST_IN_SEC: ")));
            } else {
                pos = valueStart + attributeLength;
            }
        }

        // An error description ends the handling here, even if the same packet also carried an
        // encrypted password.
        if (!errorDescription.isEmpty()) {
            for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                // no callback before the error is reported
            }

            for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                listener.onSignUpError(errorDescription.toString());
            }
        } else if (!encryptedPassword.isEmpty()) {
            // With provisioned signup numbers, ACTUAL_PIN is the XOR key, otherwise PHONE_NUMBER;
            // this is the same condition under which buildSignUpPacket leaves the pin attribute
            // out. The stored nonce must be non-empty here, as decodeSignUpCredentials takes
            // indexes modulo its length.
            decodeSignUpCredentials(new ByteArray().copy(SIPProvider.getProvisioningInfo().signupNumbers.size() > 0 ? actualPin : phoneNumber),
                    new ByteArray().copy(this.passwordNonce), new ByteArray().copy(encryptedPassword), new ByteArray().copy(sipUserName),
                    new ByteArray().copy(callerId));
            for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                listener.onSignUpSuccess();
            }

            // The provider is told only after every listener has received onSignUpSuccess.
            this.sipProvider.onSignUpCompleted();
        } else if (!this.passwordNonce.isEmpty() && !this.otpRequestTime.isEmpty()) {
            // Same parse rule as the other handlers: unparseable wait text reports 0 seconds.
            int otpWaitSeconds = 0;
            try {
                otpWaitSeconds = Integer.parseInt(this.otpRequestTime.toString());
            } catch (Exception e) {
                Timber.w(e);
            }

            for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                listener.onOtpRequestTimeReceived(otpWaitSeconds);
            }
        } else if (!this.passwordNonce.isEmpty()) {
            // A bare nonce turns into a broadcast through each listener's service instead of a
            // listener callback.
            for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                listener.service.sendSignUpBroadcast("requesttype", "sms_ack");
            }
        } else if (status == 0) {
            for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                // a zero status triggers no callback
            }
        }
    }

    /**
     * Entry point for each received packet. length, the received byte count, only gates on being
     * positive; all parsing uses the length in the packet header. The message type is read
     * unsigned from bytes 0-1, so a request type byte of -44 comes back as 212.
     */
    public final void processResponse(int length, byte[] packet) {
        Timber.i("Response processAutoSignUp: ".concat(new String(packet)));
        // A zero-length receive is ignored without logging a message type.
        if (length > 0) {
            int messageType = (packet[0] & 0xff) << 8 | packet[1] & 0xff;
            int messageLength = (packet[2] & 0xff) << 8 | packet[3] & 0xff;
            Timber.i(s0_2.m("processAutoSignUp: messageType: ", messageType, " MessageLength: ", messageLength));
            // Reply to the nonce request: it is parsed like parseSignUpNonceResponse but fires no
            // callbacks and discards any error description, then starts the sign-up
            // retransmission, now that the nonce for the sign-up packets is stored.
            if (messageType == 213 && messageLength > 0) {
                // Set as soon as a 213 reply with a positive length arrives, whether or not it
                // carries a nonce.
                this.nonceReceived = true;
                int end = (packet[2] & 0xff) << 8 | packet[3] & 0xff;
                new ByteArray();
                int pos = 4;
                while (pos < end && attributeFits(packet, pos)) {
                    int type = (packet[pos] & 0xff) << 8 | packet[pos + 1] & 0xff;
                    int attributeLength = (packet[pos + 2] & 0xff) << 8 | packet[pos + 3] & 0xff;
                    int valueStart = pos + 4;
                    Timber.i(s0_2.m("parseSignupNonceRespponse: attributeType: ", type, " attributeLength: ", attributeLength));
                    if (type == 5 && attributeLength > 0) {
                        this.passwordNonce.reset();
                        this.passwordNonce.append(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        if (SIPProvider.debugLogs) {
                            Timber.d(y3_2.d(this.passwordNonce, new StringBuilder("parseSignupNonceRespponse: got PASSWORD_NONCE: ")));
                        }
                    } else if (type == 3 && attributeLength > 0) {
                        int status = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                        pos += 6;
                        if (SIPProvider.debugLogs) {
                            Timber.d(StringHelper.withNumber("parseSignupNonceRespponse: got SIGN_UP_STATUS: ", status));
                        }
                    } else if (type == 25 && attributeLength > 0) {
                        ByteArray errorDescription = new ByteArray(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        if (SIPProvider.debugLogs) {
                            Timber.d(y3_2.d(errorDescription,
                                    new StringBuilder("parseSignupNonceRespponse: got ERROR_DESCRIPTION: ")));
                        }
                    } else if (type == 214 && attributeLength > 0) {
                        this.otpRequestTime.reset();
                        this.otpRequestTime.append(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        Timber.d(y3_2.d(this.otpRequestTime,
                                new StringBuilder("parseSignupNonceRespponse: got TIME_TILL_OTP_REQUEST_IN_SEC: ")));
                    } else {
                        pos = valueStart + attributeLength;
                        if (SIPProvider.debugLogs) {
                            Timber.d("parseSignupNonceRespponse: got UNKNOWN_ATTRIBUTE");
                        }
                    }
                }

                // A failure to start the retransmission is logged and not passed on, so the rest
                // of the receive path keeps running.
                try {
                    this.startSignupRetransmission();
                } catch (Exception e) {
                    Timber.e(e, "Signup request sending -");
                }
            } else if (messageType == 4 && messageLength > 0) {
                // Sign-up result reply. signupAcked is set before parsing, so it is true even if
                // the packet later turns out to hold only an error.
                this.signupAcked = true;
                ByteArray encryptedPassword = new ByteArray(100);
                ByteArray phoneNumber = new ByteArray(100);
                ByteArray actualPin = new ByteArray(100);
                ByteArray callerId = new ByteArray(100);
                ByteArray sipUserName = new ByteArray(100);
                int end = (packet[2] & 0xff) << 8 | packet[3] & 0xff;
                ByteArray errorDescription = new ByteArray(500);
                // These buffers are fresh for each packet and use append without reset, so two
                // welcome or user-name attributes in one packet are joined.
                ByteArray welcomeMessage = new ByteArray(500);
                ByteArray notificationUserName = new ByteArray(500);
                int pos = 4;
                int status = -1;
                while (pos < end && attributeFits(packet, pos)) {
                    int type = (packet[pos] & 0xff) << 8 | packet[pos + 1] & 0xff;
                    int attributeLength = (packet[pos + 2] & 0xff) << 8 | packet[pos + 3] & 0xff;
                    int valueStart = pos + 4;
                    Timber.d(s0_2.m("processAutoSignUp: Attribute Type: ", type, " Attribute Length: ", attributeLength));
                    if (type == 3 && attributeLength > 0) {
                        status = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                        pos += 6;
                        Timber.d(StringHelper.withNumber("processAutoSignUp: got STATUS: ", status));
                    } else if (type == 150 && attributeLength > 0) {
                        // Read verbatim; the message is only used when the status is 1.
                        welcomeMessage.append(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        Timber.d(y3_2.d(welcomeMessage, new StringBuilder("processAutoSignUp: got WELCOME_MESSAGE: ")));
                    } else if (type == 154 && attributeLength > 0) {
                        notificationUserName.append(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        Timber.d(y3_2.d(notificationUserName,
                                new StringBuilder("processAutoSignUp: got NOTIFICATION_USER_NAME: ")));
                    } else if (type == 25 && attributeLength > 0) {
                        errorDescription.append(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        Timber.d(y3_2.d(errorDescription, new StringBuilder("processAutoSignUp: got ERROR_DESCRIPTION: ")));
                    } else if (type == 151 && attributeLength > 0) {
                        // A value of 1 means enabled and any other value disabled. For each
                        // feature listener, which is cast to SignallingEventHandler, the
                        // preferences and the provisioning IM flag are updated, the provisioning
                        // info is serialised to the file PROVISIONING_INFO, and the dashboard
                        // intent is sent with update_tabs set to the inverse of the IM flag.
                        int imEnable = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                        pos += 6;
                        for (FeatureListener listener : (HashSet<FeatureListener>) this.sipProvider.featureListeners) {
                            boolean imEnabled = imEnable == 1;
                            DialerService service = ((SignallingEventHandler) listener).service;
                            // The second preference always stores the inverse of IS_IM_ENABLED.
                            PreferenceDataManager.quickPut("IS_IM_ENABLED", imEnabled);
                            boolean singtelUser = !imEnabled;
                            PreferenceDataManager.quickPut("is_singtel_user", singtelUser);
                            SIPProvider.getProvisioningInfo().IM = imEnabled;
                            try {
                                // Mode 0 is Context.MODE_PRIVATE, which replaces the file; a write
                                // failure is only printed, and the preferences and the in-memory
                                // flag stay updated.
                                ObjectOutputStream stream = new ObjectOutputStream(service.openFileOutput("PROVISIONING_INFO", 0));
                                stream.writeObject(SIPProvider.getProvisioningInfo());
                                stream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Only when IM is disabled is a task queued through Executor.ex.
                            if (singtelUser) {
                                Executor.ex(new androidx.camera.camera2.internal.h_2(25));
                            }

                            Intent intent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
                            intent.putExtra("update_tabs", singtelUser);
                            y3_2.q(service, intent, intent);
                        }
                        Timber.d(StringHelper.withNumber("processAutoSignUp: got IM_ENABLE: ", imEnable));
                    } else if (type == 152 && attributeLength > 0) {
                        // Stored once for each feature listener with the same value, and not at
                        // all when none is registered; 1 means enabled.
                        int fileTransferEnable = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                        pos += 6;
                        for (FeatureListener listener : (HashSet<FeatureListener>) this.sipProvider.featureListeners) {
                            boolean fileTransferEnabled = fileTransferEnable == 1;
                            PreferenceDataManager.quickPut("IS_FILE_TRANSFER_ENABLED", fileTransferEnabled);
                        }
                        Timber.d(StringHelper.withNumber("processAutoSignUp: got FILE_TRANSFER_ENABLE: ", fileTransferEnable));
                    } else if (type == 5 && attributeLength > 0) {
                        this.passwordNonce.reset();
                        this.passwordNonce.append(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        Timber.d(y3_2.d(this.passwordNonce, new StringBuilder("processAutoSignUp: got PASSWORD_NONCE: ")));
                    } else if (type == 1 && attributeLength > 0) {
                        phoneNumber.reset();
                        phoneNumber.append(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        Timber.d(y3_2.d(phoneNumber, new StringBuilder("processAutoSignUp: got PHONE_NUMBER: ")));
                    } else if (type == 15 && attributeLength > 0) {
                        sipUserName.reset();
                        sipUserName.append(packet, valueStart, attributeLength);
                        Timber.d(y3_2.d(sipUserName, new StringBuilder("processAutoSignUp: got SIP_USER_NAME: ")));
                        pos = valueStart + attributeLength;
                    } else if (type == 31 && attributeLength > 0) {
                        callerId.reset();
                        callerId.append(packet, valueStart, attributeLength);
                        Timber.d(y3_2.d(callerId, new StringBuilder("processAutoSignUp: got CALLER_ID_VALUE: ")));
                        pos = valueStart + attributeLength;
                    } else if (type == 8 && attributeLength > 0) {
                        encryptedPassword.reset();
                        encryptedPassword.append(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        Timber.d("processAutoSignUp: got ENCRYPTED_PASSWORD");
                    } else if (type == 20 && attributeLength > 0) {
                        ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        if (SIPProvider.debugLogs) {
                            Timber.d(y3_2.d(value, new StringBuilder("processAutoSignUp: got NAME: ")));
                        }
                    } else if (type == 26 && attributeLength > 0) {
                        ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        if (SIPProvider.debugLogs) {
                            Timber.d(y3_2.d(value, new StringBuilder("processAutoSignUp: got OFFICER_ID: ")));
                        }
                    } else if (type == 21 && attributeLength > 0) {
                        ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        if (SIPProvider.debugLogs) {
                            Timber.d(y3_2.d(value, new StringBuilder("processAutoSignUp: got DESIGNATION: ")));
                        }
                    } else if (type == 22 && attributeLength > 0) {
                        ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        if (SIPProvider.debugLogs) {
                            Timber.d(y3_2.d(value, new StringBuilder("processAutoSignUp: got OFFICE_NAME: ")));
                        }
                    } else if (type == 40) {
                        // ACTUAL_PIN is kept at any length, just as in processAutoSignUp.
                        actualPin.copy(new ByteArray(packet, valueStart, attributeLength));
                        Timber.v("processAutoSignUp: got ACTUAL_PIN: " + actualPin + " false");
                        pos = valueStart + attributeLength;
                    } else if (type == 224) {
                        int clientSignupStatus = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                        pos += 6;
                        for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                            Timber.i("onClientSignupStatus i " + clientSignupStatus);
                            PreferenceDataManager.setClientSignupStatus(clientSignupStatus);
                        }
                        Timber.v(StringHelper.withNumber("processAutoSignUp: got CLIENT_SIGNUP_STATUS: ", clientSignupStatus));
                    } else if (type == 214 && attributeLength > 0) {
                        this.otpRequestTime.reset();
                        this.otpRequestTime.append(packet, valueStart, attributeLength);
                        pos = valueStart + attributeLength;
                        Timber.d(y3_2.d(this.otpRequestTime,
                                new StringBuilder("processAutoSignUp: got TIME_TILL_OTP_REQUEST_IN_SEC: ")));
                    } else {
                        pos = valueStart + attributeLength;
                    }
                }

                // Status 1 means success: credentials are decoded only if an encrypted password
                // came along, but onSignUpSuccess fires either way, and a welcome message is
                // posted to each welcome listener's service handler. The return keeps the error
                // branches below from running.
                if (status == 1) {
                    if (!encryptedPassword.isEmpty()) {
                        decodeSignUpCredentials(new ByteArray().copy(SIPProvider.getProvisioningInfo().signupNumbers.size() > 0 ? actualPin : phoneNumber),
                                new ByteArray().copy(this.passwordNonce), new ByteArray().copy(encryptedPassword), new ByteArray().copy(sipUserName),
                                new ByteArray().copy(callerId));
                    }

                    for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                        listener.onSignUpSuccess();
                    }

                    // Each welcome listener gets a CallActionTask with the message, the
                    // notification user name and the constant 3 on its service handler, so it runs
                    // on that handler's thread.
                    if (!welcomeMessage.isEmpty()) {
                        for (WelcomeMessageListener listener : (HashSet<WelcomeMessageListener>) this.sipProvider.welcomeListeners) {
                            String userName = notificationUserName.toString();
                            String message = welcomeMessage.toString();
                            DialerService service = listener.service;
                            service.handler.post(new CallActionTask(service, message, userName, 3));
                        }
                    }
                    return;
                }

                // Without status 1 the order is: error description, then nonce with wait time,
                // then a generic error. Example: a reply holding only a nonce, with no status and
                // no wait time, ends in onSignUpError("").
                if (!errorDescription.isEmpty()) {
                    for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                        listener.onSignUpError(errorDescription.toString());
                    }
                    return;
                }

                // The wait time is parsed the same way as elsewhere, falling back to 0 seconds.
                if (!this.passwordNonce.isEmpty() && !this.otpRequestTime.isEmpty()) {
                    int otpWaitSeconds;
                    try {
                        otpWaitSeconds = Integer.parseInt(this.otpRequestTime.toString());
                    } catch (Exception e) {
                        Timber.w(e);
                        otpWaitSeconds = 0;
                    }

                    for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                        listener.onOtpRequestTimeReceived(otpWaitSeconds);
                    }
                    return;
                }

                // Any other non-success reply is reported as an error with an empty message.
                for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                    listener.onSignUpError("");
                }
            } else if (messageType == 5) {
                // Both flags are set before the body is handed to processAutoSignUp.
                this.ackReceived = true;
                this.signupAcked = true;
                processAutoSignUp(packet);
            } else if (messageType == 6) {
                // This ack only sets ackReceived; it carries no attributes that are read.
                this.ackReceived = true;
                if (SIPProvider.debugLogs) {
                    Timber.d("processAutoSignUp: got ACK_MESSAGE_TYPE_PASSWORD_BY_CALL");
                }
            } else if (messageType == 211) {
                // Sign-out reply. The nonce is cleared first, so only a nonce in this packet
                // counts. status starts at -1, so a packet with a nonce but no status attribute
                // still triggers a resend.
                new ByteArray(500);
                this.passwordNonce.reset();
                int end = (packet[2] & 0xff) << 8 | packet[3] & 0xff;
                int pos = 4;
                // Status and nonce are the only attributes read; every other type is skipped by
                // its declared length through the shared advance below.
                int status = -1;
                while (pos < end && attributeFits(packet, pos)) {
                    int type = (packet[pos] & 0xff) << 8 | packet[pos + 1] & 0xff;
                    int attributeLength = (packet[pos + 2] & 0xff) << 8 | packet[pos + 3] & 0xff;
                    int valueStart = pos + 4;
                    if (SIPProvider.debugLogs) {
                        Timber.i(s0_2.m("type: ", type, " lenght: ", attributeLength));
                    }

                    if (type == 3 && attributeLength > 0) {
                        status = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                        pos += 6;
                        Timber.d(StringHelper.withNumber("processAutoSignUp: got STATUS: ", status));
                        continue;
                    }

                    // The nonce branch has no continue and relies on the shared advance below.
                    if (type == 5 && attributeLength > 0) {
                        this.passwordNonce.reset();
                        this.passwordNonce.append(packet, valueStart, attributeLength);
                        StringBuilder builder = new StringBuilder("processAutoSignUp: got PASSWORD_NONCE: ");
                        Timber.d(y3_2.d(this.passwordNonce, builder));
                    }

                    pos = valueStart + attributeLength;
                }

                // A nonce without success status makes the sign-out packet be rebuilt from the
                // number and flag stored by the previous buildSignOutPacket call, now with the
                // nonce and hash included, and sent if the server address is known. With status 1
                // or no nonce, nothing is sent.
                if (!this.passwordNonce.isEmpty() && status != 1) {
                    String number = this.signOutNumber;
                    boolean logout = this.signOutLogout;
                    try {
                        // The 1000-byte buffer matches the one sendSignUpRequest uses.
                        byte[] signOutPacket = new byte[1000];
                        int packetLength = this.buildSignOutPacket(number, logout, signOutPacket);
                        int typeCode = (signOutPacket[0] & 0xff) << 8 | signOutPacket[1] & 0xff;
                        Logger.log("sendSignupPacket type code = " + typeCode);
                        Timber.i("Sending signup packet to : " + this.sipProvider.signupServerAddress + " Data length: " + packetLength);
                        // A null server address skips the send without an error.
                        if (this.sipProvider.signupServerAddress != null) {
                            Timber.i("Sending signup packet : ".concat(new String(signOutPacket, 0, packetLength)));
                            DatagramPacket datagram = new DatagramPacket(signOutPacket, packetLength);
                            datagram.setSocketAddress(this.sipProvider.signupServerAddress);
                            this.sipProvider.sendSignupPacket(datagram);
                        }
                    } catch (Exception e) {
                        System.out.println("error to send signup packet:" + e);
                    }
                } else if (status == 1) {
                    for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                        // a successful sign-out status triggers no callback
                    }
                } else {
                    for (SignUpListener listener : (HashSet<SignUpListener>) this.sipProvider.signUpListeners) {
                        // a failed sign-out status triggers no callback
                    }
                }
            } else if (messageType == 50) {
                // Logout reply. The parse is the same as for 211, but status defaults to 1, so a
                // nonce without a status attribute triggers no resend.
                new ByteArray(500);
                this.passwordNonce.reset();
                int end = (packet[2] & 0xff) << 8 | packet[3] & 0xff;
                int status = 1;
                int pos = 4;
                while (pos < end && attributeFits(packet, pos)) {
                    int type = (packet[pos] & 0xff) << 8 | packet[pos + 1] & 0xff;
                    int attributeLength = (packet[pos + 2] & 0xff) << 8 | packet[pos + 3] & 0xff;
                    int valueStart = pos + 4;
                    if (SIPProvider.debugLogs) {
                        Timber.i(s0_2.m("type: ", type, " lenght: ", attributeLength));
                    }

                    if (type == 3 && attributeLength > 0) {
                        status = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                        pos += 6;
                        Timber.d(StringHelper.withNumber("processAutoSignUp: got STATUS: ", status));
                        continue;
                    }

                    if (type == 5 && attributeLength > 0) {
                        this.passwordNonce.reset();
                        this.passwordNonce.append(packet, valueStart, attributeLength);
                        StringBuilder builder = new StringBuilder("processAutoSignUp: got PASSWORD_NONCE: ");
                        Timber.d(y3_2.d(this.passwordNonce, builder));
                    }

                    pos = valueStart + attributeLength;
                }

                // With a nonce and a status other than 1, the logout request is resent through
                // sendSignUpRequest with the stored password, and buildLogOutPacket then adds the
                // nonce and hash.
                if (!this.passwordNonce.isEmpty() && status != 1) {
                    this.sendSignUpRequest(REQUEST_TYPE.LOG_OUT_REQUEST,
                            ((ObjectWrapper) SIPProvider.signUpConfig.userInfoSource).buildUserInfo().password);
                }
            } else if (messageType == 28) {
                // Plain ack: after setting ackReceived, the body goes through
                // parseSignUpNonceResponse and its callbacks.
                this.ackReceived = true;
                Timber.w("RESPONSE_TYPE_ACK");
                this.parseSignUpNonceResponse(packet);
            } else if (messageType == 34) {
                this.processSearchContactResponse(packet);
            } else if (messageType == 36) {
                this.processMissingContactResponse(packet);
            } else if (messageType == 38) {
                GroupResponseProcessor.getInstance().handleListResponse(packet);
            } else if (messageType == 44) {
                GroupResponseProcessor.getInstance().handleRemoveResponse(packet);
            } else if (messageType == 40) {
                GroupResponseProcessor.getInstance().handleUpdateResponse(packet);
            } else if (messageType == 42) {
                GroupResponseProcessor.getInstance().handleUpdateResponse(packet);
            } else if (messageType == 46) {
                // 46 and 48 share one lazily created SyncResponseProcessor instance.
                if (SyncResponseProcessor.instance == null) {
                    SyncResponseProcessor.instance = new SyncResponseProcessor(16);
                }

                SyncResponseProcessor.instance.process(packet);
            } else if (messageType == 48) {
                if (SyncResponseProcessor.instance == null) {
                    SyncResponseProcessor.instance = new SyncResponseProcessor(16);
                }

                SyncResponseProcessor.instance.process(packet);
            } else if (messageType == 97) {
                ApiClient.getInstance().processPacket(packet);
            } else if (messageType == 99) {
                ApiClient.getInstance().processPacket(packet);
            } else if (messageType == 111) {
                StatusResponseHandler.handle(packet);
            } else if (messageType == 113) {
                Logger.log("got SET_PRIVACY_STATUS callback");
                // The stored KEY_SENDING_CHANGE_REQUEST_FOR picks the handler: 0 uses
                // PrivacyResponseHandler, 1 uses PrivacyStatusAnswer, and any other value,
                // including -1 when the key is missing, calls both in that order.
                int requestFor = AppPreferences.preferences.getInt("KEY_SENDING_CHANGE_REQUEST_FOR", -1);
                Logger.log("requestType = " + requestFor);
                if (requestFor == 0) {
                    PrivacyResponseHandler.handle(packet);
                } else if (requestFor == 1) {
                    PrivacyStatusAnswer.handlePrivacyStatus(packet);
                } else {
                    PrivacyResponseHandler.handle(packet);
                    PrivacyStatusAnswer.handlePrivacyStatus(packet);
                }
            } else {
                Timber.i(StringHelper.wrapNumber("processAutoSignUp: messageType: ", messageType, " not recognized"));
            }
        }
    }

    /**
     * Handles message type 36, the reply to buildMissingPacketRequest, with the same
     * contact-parsing rules as processSearchContactResponse but with the sequence under attribute
     * 33.
     */
    public final void processMissingContactResponse(byte[] packet) {
        // Replies that arrive before a search has recorded its total packet count are ignored.
        if (!this.searchContactUtil.started) {
            return;
        }

        int end = (packet[2] & 0xff) << 8 | packet[3] & 0xff;
        int pos = 4;
        String phone = null;
        String name = null;
        String designation = null;
        String officeName = null;
        String pin = null;
        // With no sequence attribute the packet is treated as sequence 1, which maps to slot 0 of
        // receivedPackets.
        int sequence = 1;
        while (pos < end && attributeFits(packet, pos)) {
            int type = (packet[pos] & 0xff) << 8 | packet[pos + 1] & 0xff;
            int attributeLength = (packet[pos + 2] & 0xff) << 8 | packet[pos + 3] & 0xff;
            int valueStart = pos + 4;
            Timber.v(s0_2.m("attributeType: ", type, " attributeLength: ", attributeLength));
            if (type == 33 && attributeLength > 0) {
                sequence = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                pos += 6;
                // highestSequence is also raised by processSearchContactResponse, so both update
                // it under the same lock and it only ever increases.
                synchronized (this.searchContactUtil.lock) {
                    SearchContactUtil util = this.searchContactUtil;
                    if (util.highestSequence < sequence) {
                        util.highestSequence = sequence;
                    }
                }
                Timber.v(StringHelper.withNumber("Missing PACKET SEQ: ", sequence));
            } else if (type == 1) {
                ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                phone = value.toString();
                Timber.v(StringHelper.builderOf("Missing PHONE_NUMBER: ", phone, " ").append(phone == null).toString());
            } else if (type == 20) {
                ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                name = value.toString().trim();
                Timber.v(StringHelper.builderOf("Missing NAME: ", name, " ").append(name == null).toString());
            } else if (type == 21) {
                ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                designation = value.toString().trim();
                Timber.v(StringHelper.builderOf("Missing DESIGNATION: ", designation, " ").append(designation == null).toString());
            } else if (type == 22) {
                ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                officeName = value.toString();
                Timber.v(StringHelper.builderOf("Missing OFFICE_NAME: ", officeName, " ").append(officeName == null).toString());
            } else if (type == 40) {
                ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                pos = valueStart + attributeLength;
                pin = value.toString();
                actualPins.add(pin);
                Timber.v(new StringBuilder("Missing ACTUAL_PIN: ").append(pin).append(" ").append(pin == null).toString());
            } else {
                pos = valueStart + attributeLength;
            }

            // Checked after every attribute: a contact is complete once phone and name are both
            // set, and it takes whatever designation, office and pin arrived before that point, so
            // these must come before the phone or name to be attached. All five are then cleared
            // for the next contact.
            if (phone != null && name != null) {
                ContactEntry entry = new ContactEntry(phone, name, designation, officeName, pin);
                // Duplicates, as judged by ContactEntry equality, are skipped, and so are entries
                // whose name or phone is the literal text "null".
                if (!this.searchContactUtil.entries.contains(entry) && !name.equals("null") && !phone.equals("null")) {
                    Timber.v("Creating missing search contactEntry");
                    this.searchContactUtil.entries.add(entry);
                }

                phone = null;
                name = null;
                designation = null;
                officeName = null;
                pin = null;
            }
        }

        synchronized (this.searchContactUtil.lock) {
            SearchContactUtil util = this.searchContactUtil;
            if (util.totalPacketCount == 0) {
                SearchResultStore.getInstance();
                throw null;
            }

            // Sequence n maps to slot n - 1, and sequences outside the array are ignored. A slot
            // is marked only once, so a repeated packet does not count twice; on a first arrival
            // the entries are sorted, and reaching the total clears hasMissingPackets, while
            // falling short sets it and interrupts the retransmit thread.
            boolean[] receivedPackets = util.receivedPackets;
            int index = sequence - 1;
            if (index >= 0 && index < receivedPackets.length) {
                if (!receivedPackets[index]) {
                    receivedPackets[index] = true;
                    Collections.sort(util.entries, this.mainThreadPoster);
                    SearchContactUtil counter = this.searchContactUtil;
                    if (++counter.receivedCount == counter.totalPacketCount) {
                        this.pendingRequest.hasMissingPackets = false;
                        SearchResultStore.getInstance();
                        throw null;
                    }

                    this.pendingRequest.hasMissingPackets = true;
                    this.retransmitThread.interrupt();
                }
            }
        }

        SearchResultStore.getInstance();
        throw null;
    }

    /**
     * Handles message type 34, a page of search results. A disabled SearchResultStore logs its
     * status message and stops. The labeled loop reads one contact per pass: a finished contact
     * continues nextEntry, which clears the contact fields but keeps pos and sequence, so parsing
     * resumes at the next attribute.
     */
    public final void processSearchContactResponse(byte[] packet) {
        if (!SearchResultStore.getInstance().enabled) {
            Timber.e("processSearchContactResponse: " + SearchResultStore.getInstance().statusMessage);
            return;
        }

        int end = (packet[2] & 0xff) << 8 | packet[3] & 0xff;
        int pos = 4;
        int sequence = 1;
        // pos and sequence sit outside the labeled loop, so they survive each restart for the next
        // contact.
        nextEntry:
        while (true) {
            String phone = null;
            String name = null;
            String designation = null;
            String officeName = null;
            String pin = null;
            while (pos < end && attributeFits(packet, pos)) {
                int type = (packet[pos] & 0xff) << 8 | packet[pos + 1] & 0xff;
                int attributeLength = (packet[pos + 2] & 0xff) << 8 | packet[pos + 3] & 0xff;
                int valueStart = pos + 4;
                Timber.v(s0_2.m("attributeType: ", type, " attributeLength: ", attributeLength));
                // A nonce in the reply stores it and resends the search for searchQuery, now
                // hashed; the return drops the rest of this packet. The send does not check
                // whether the server address is set.
                if (type == 5 && attributeLength > 0) {
                    this.passwordNonce.reset();
                    this.passwordNonce.append(packet, valueStart, attributeLength);
                    Timber.v("PASSWORD_NONCE: " + this.passwordNonce);
                    byte[] request = new byte[1000];
                    int requestLength = this.buildSearchContactPacket(this.searchQuery, request);
                    DatagramPacket datagram = new DatagramPacket(request, requestLength);
                    datagram.setSocketAddress(this.sipProvider.signupServerAddress);
                    this.sipProvider.sendSignupPacket(datagram);
                    return;
                }

                // Only the first reply of a search records the total packet count and marks the
                // search started; later totals are ignored. receivedPackets is allocated only when
                // null, so an existing array is kept with its size and marks.
                if (type == 23 && attributeLength > 0) {
                    int totalPackets = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                    pos += 6;
                    SearchContactUtil util = this.searchContactUtil;
                    if (!util.started) {
                        util.totalPacketCount = totalPackets;
                        util.started = true;
                        if (util.receivedPackets == null) {
                            util.receivedPackets = new boolean[totalPackets];
                        }
                    }
                    Timber.v(StringHelper.withNumber("TOTAL PACKET COUNT: ", totalPackets));
                } else if (type == 24 && attributeLength > 0) {
                    // The current packet's sequence number; it is read as a fixed two-byte value
                    // and also raises highestSequence under the lock.
                    sequence = (packet[valueStart] & 0xff) << 8 | packet[pos + 5] & 0xff;
                    pos += 6;
                    synchronized (this.searchContactUtil.lock) {
                        SearchContactUtil util = this.searchContactUtil;
                        if (util.highestSequence < sequence) {
                            util.highestSequence = sequence;
                        }
                    }
                    Timber.v(StringHelper.withNumber("CURRENT PACKET SEQ: ", sequence));
                } else if (type == 1) {
                    ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    phone = value.toString();
                    Timber.v(StringHelper.builderOf("PHONE_NUMBER: ", phone, " ").append(phone == null).toString());
                } else if (type == 20) {
                    ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    name = value.toString().trim();
                    Timber.v(StringHelper.builderOf("NAME: ", name, " ").append(name == null).toString());
                } else if (type == 21) {
                    ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    designation = value.toString().trim();
                    Timber.v(StringHelper.builderOf("DESIGNATION: ", designation, " ").append(designation == null).toString());
                } else if (type == 22) {
                    ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    officeName = value.toString();
                    Timber.v(StringHelper.builderOf("OFFICE_NAME: ", officeName, " ").append(officeName == null).toString());
                } else if (type == 40) {
                    ByteArray value = new ByteArray(packet, valueStart, attributeLength);
                    pos = valueStart + attributeLength;
                    pin = value.toString();
                    actualPins.add(pin);
                    Timber.v(new StringBuilder("ACTUAL_PIN: ").append(pin).append(" ").append(pin == null).toString());
                } else {
                    pos = valueStart + attributeLength;
                }

                // A contact completes once name is set and phone is non-blank; unlike the
                // missing-contact handler, entries named "null" are not filtered here.
                if (phone != null && name != null && phone.trim().length() != 0) {
                    ContactEntry entry = new ContactEntry(phone, name, designation, officeName, pin);
                    if (!this.searchContactUtil.entries.contains(entry)) {
                        Timber.v("Creating search contactEntry");
                        this.searchContactUtil.entries.add(entry);
                    }
                    continue nextEntry;
                }
            }

            synchronized (this.searchContactUtil.lock) {
                SearchContactUtil util = this.searchContactUtil;
                if (util.totalPacketCount == 0) {
                    if (SIPProvider.debugLogs) {
                        Timber.d("Creating contact from search result gcm");
                    }
                    SearchResultStore.getInstance();
                    throw null;
                }

                // Same sequence bookkeeping as processMissingContactResponse: slot n - 1, first
                // arrival only, then the count decides whether hasMissingPackets is set and the
                // retransmit thread interrupted.
                boolean[] receivedPackets = util.receivedPackets;
                int index = sequence - 1;
                if (index >= 0 && index < receivedPackets.length) {
                    if (!receivedPackets[index]) {
                        receivedPackets[index] = true;
                        Collections.sort(util.entries, this.mainThreadPoster);
                        SearchContactUtil counter = this.searchContactUtil;
                        if (++counter.receivedCount == counter.totalPacketCount) {
                            this.pendingRequest.hasMissingPackets = false;
                            SearchResultStore.getInstance();
                            throw null;
                        }

                        this.pendingRequest.hasMissingPackets = true;
                        this.retransmitThread.interrupt();
                    }
                }
            }

            SearchResultStore.getInstance();
            throw null;
        }
    }

    /**
     * Builds a missing-packet request for one sequence number and sends it to the signup server.
     * Any exception, including one raised when no server address is set, is logged and not passed
     * to the caller.
     */
    public final void sendMissingRequest(int sequence, String query) {
        try {
            Timber.v("sending missing makeRequest for " + sequence + " Total packet " + this.searchContactUtil.totalPacketCount);
            byte[] request = new byte[1000];
            int requestLength = buildMissingPacketRequest(sequence, query, request);
            DatagramPacket datagram = new DatagramPacket(request, requestLength);
            datagram.setSocketAddress(this.sipProvider.signupServerAddress);
            this.sipProvider.sendSignupPacket(datagram);
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Entry point for outgoing requests. The four sign-up types set the delivery mode and start a
     * background thread; verification starts its own thread with value; voice-call and logout
     * packets are built and sent right away, and any other type sends a zero-length datagram.
     * value is the OTP for verification and the password for logout, and it is not used by the
     * other types.
     */
    public final void sendSignUpRequest(REQUEST_TYPE requestType, String value) {
        try {
            byte[] packet = new byte[1000];
            // Cleared first, so a wait time from a previous exchange cannot pair with the next
            // nonce.
            this.otpRequestTime.reset();
            if (requestType == REQUEST_TYPE.SIGNUP_REQUEST
                    || requestType == REQUEST_TYPE.SIGN_UP_BY_OTP_IN_CALL_REQUEST
                    || requestType == REQUEST_TYPE.SIGN_UP_BY_OTP_IN_HUAWEI_REQUEST
                    || requestType == REQUEST_TYPE.SIGN_UP_BY_OTP_IN_WHATS_APP_REQUEST) {
                // The call variant sets mode 1 with the gateway OTP type; the other two variants
                // pick their own OTP types with mode 0, and a plain sign-up uses mode 0 with the
                // gateway type.
                if (requestType == REQUEST_TYPE.SIGN_UP_BY_OTP_IN_CALL_REQUEST) {
                    this.otpSendMode = 1;
                    this.smsOtpType = SMS_OTP_TYPE.SEND_SMS_BY_SMS_GATEWAY;
                } else if (requestType == REQUEST_TYPE.SIGN_UP_BY_OTP_IN_HUAWEI_REQUEST) {
                    this.otpSendMode = 0;
                    this.smsOtpType = SMS_OTP_TYPE.SEND_SMS_BY_SMS_HUAWEI;
                } else if (requestType == REQUEST_TYPE.SIGN_UP_BY_OTP_IN_WHATS_APP_REQUEST) {
                    this.otpSendMode = 0;
                    this.smsOtpType = SMS_OTP_TYPE.SEND_SMS_BY_SMS_WHATSAPP;
                } else {
                    this.otpSendMode = 0;
                    this.smsOtpType = SMS_OTP_TYPE.SEND_SMS_BY_SMS_GATEWAY;
                }

                // When a nonce is required, the nonce task (mode 0) runs first; the sign-up
                // retransmission starts later, when processResponse receives the 213 reply.
                // Otherwise the retransmission starts at once.
                if (SIPProvider.signUpConfig.nonceRequired) {
                    if (this.nonceRetransmitting) {
                        Timber.e("startNonceRetransmission: Already processing");
                    } else {
                        this.nonceRetransmitting = true;
                        this.nonceReceived = false;
                        new Thread(new RetransmissionTask(this, 0)).start();
                    }
                } else {
                    this.startSignupRetransmission();
                }
                return;
            }

            // Guarded by otpVerifying; clearing signupAcked lets a new reply of type 4 or 5 mark
            // this verification as acknowledged.
            if (requestType == REQUEST_TYPE.REGISTRATION_VERIFICATION_REQUEST) {
                if (this.otpVerifying) {
                    Timber.e("startSignupOTPVerificationRetransmission: Already processing");
                } else {
                    this.otpVerifying = true;
                    this.signupAcked = false;
                    new Thread(new g7_2(25, this, value)).start();
                }
                return;
            }

            int packetLength;
            // Only these two types build a packet in the caller's thread; their lengths come from
            // the builders.
            if (requestType == REQUEST_TYPE.VOICE_CALL_REQUEST) {
                packetLength = buildVoiceCallPacket(packet);
            } else if (requestType == REQUEST_TYPE.LOG_OUT_REQUEST) {
                packetLength = this.buildLogOutPacket(value, packet);
            } else {
                // Any other request type leaves the length at 0, so an empty datagram is sent when
                // the address is known.
                packetLength = 0;
            }

            Timber.i("Sending signup packet to : " + this.sipProvider.signupServerAddress + " Data length: " + packetLength);
            // With no server address known yet, nothing is sent and no error is raised.
            if (this.sipProvider.signupServerAddress != null) {
                Timber.i("Sending signup packet : ".concat(new String(packet, 0, packetLength)));
                DatagramPacket datagram = new DatagramPacket(packet, packetLength);
                datagram.setSocketAddress(this.sipProvider.signupServerAddress);
                this.sipProvider.sendSignupPacket(datagram);
            }
        } catch (Exception e) {
            System.out.println("error to send signup packet:" + e);
        }
    }

    /**
     * Called directly by sendSignUpRequest or from the 213 reply branch. Only one retransmission
     * task runs while retransmitting is true; this call clears ackReceived, which replies of types
     * 5, 6 and 28 set again, clears otpRequestTime, and starts the task in mode 1 on a new thread.
     */
    public final void startSignupRetransmission() {
        if (this.retransmitting) {
            Timber.e("startSignupRetransmission: Already processing");
            return;
        }

        this.retransmitting = true;
        // Cleared before the thread starts, so an ack that arrives afterwards is not wiped out by
        // this reset.
        this.ackReceived = false;
        this.otpRequestTime.reset();
        // The thread is not kept in a field, so this class cannot stop or join it.
        new Thread(new RetransmissionTask(this, 1)).start();
    }
}
