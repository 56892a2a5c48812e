package com.elvalio.itelmobiledialer.signalling;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.signalling.data.DisplayStatus;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.base.BaseApplication;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.utils.bytearray.ByteArray;

import android.os.Handler;
import android.os.Looper;

import balance.BalanceDisplay;
import calls.CallRegistry;
import calls.CallSession;
import ei.StreamHandle;
import listeners.SignallingEventListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import app.settings.ConnectionDefaults;
import timber.log.Timber;

/**
 * The dialer's signalling provider. It holds the sign-up settings and the listeners that the sign-up
 * packet handler reports to, and carries the sign-up packets over UDP: sendSignupPacket sends a
 * packet to the sign-up server (ConnectionDefaults.serverHost:serverPort), and every datagram that
 * comes back from that server is handed to signupPacketReceiver.
 */
public class SIPProvider {

    /** The running DialerService, filled when it is created and cleared when it is destroyed. */
    public static final Services services = new Services();

    /** What the sign-up packets are built from. */
    public static final SignUpConfig signUpConfig = new SignUpConfig();

    /** Logs the attributes of every packet that is parsed. */
    public static boolean debugLogs = false;

    /** The signalling settings from the app's config; a new provider reads them again. */
    public static final SignallingConfig config = new SignallingConfig();

    /** The kind of network the device is on; it picks the ports provisioning asks about. UNDEFINED until classified. */
    public static volatile com.elvalio.itelmobiledialer.signalling.services.NetworkType networkType =
            com.elvalio.itelmobiledialer.signalling.services.NetworkType.UNDEFINED;

    /** The last known presence of each number, shared by the presence and buddy-info updates. */
    public static final java.util.HashMap<String, com.elvalio.itelmobiledialer.signalling.data.PresenceState> statusMap = new java.util.HashMap<>();

    /** Set when a sign-up has completed: the provider is restarted to register with the new account. */
    public static volatile boolean restartPending = false;

    /** Whether the dialer is registered with the signalling server; the registration code keeps it. */
    public static volatile boolean registered = false;
    /** The currency name that a balance update carried, shown instead of the stored one; empty until one does. */
    public static volatile String currencyText = "";

    /** Set once the provider is registered and can carry calls and messages; the registration code keeps it. */
    public static volatile boolean isReady = false;

    /** Set while the dialer shuts down (DialerService.exitDialer), so no new work is started. */
    public static volatile boolean exiting = false;

    /** Set while the user holds the running call from the call screen. */
    public static volatile boolean onHold = false;

    /** Set while the running call is held because a GSM call was answered (app.dialer.events.CallStateListener). */
    public static volatile boolean heldForGsmCall = false;

    /** Set when a push woke the dialer: registration is refreshed instead of restarting the provider. */
    public static volatile boolean pushReceived = false;

    /** Set while the dialer service runs; the service's worker loops stop when it is cleared. */
    public static volatile boolean serviceRunning = false;

    private static final ProvisioningInfo provisioningInfo = new ProvisioningInfo();

    public final Context context;
    /** The device identity sent in the sign-up packets. */
    public final ByteArray deviceId;
    /** SignUpListeners, told of sign-up results. */
    public final HashSet signUpListeners = new HashSet<>();
    /** FeatureListeners, told of the features that the server enables. */
    public final HashSet featureListeners = new HashSet<>();

    /** Told of group updates that this provider sends (ImTaskRunnable case 17). */
    public final HashSet<app.dialer.events.GroupUpdateListener> groupUpdateListeners = new HashSet<>();
    /** WelcomeMessageListeners, told of the welcome message after sign-up. */
    public final HashSet welcomeListeners = new HashSet<>();

    /** The senders of messages to be delivered later (dj.FutureMessageSender); each queued future message goes to each. */
    public final HashSet futureMessageSenders = new HashSet<>();
    /** Where the sign-up packets go. */
    public volatile SocketAddress signupServerAddress;
    /** The signalling server (switch) that this provider works with: the same address. */
    public final InetSocketAddress switchAddress;
    /** Told of the billing URL that the server's provisioning answer gives (app.dialer.events.ProvisioningHandler). */
    public final HashSet<rj.ProvisioningListener> provisioningListeners = new HashSet<>();
    /** Gets each packet that the sign-up server sends; SignUpPacketHandler.processResponse. */
    public volatile SignupPacketReceiver signupPacketReceiver;

    private DatagramSocket socket;
    private Thread receiveThread;

    // ---- SIP signalling: registration, presence and calls, as text SIP over the same UDP path ----

    /** Where a balance update came from. */
    public enum BalanceSource {
        REGISTRATION,
        OTHERS
    }

    /** Set while the dialer has a call (CallRegistry keeps it). */
    public static volatile boolean callRunning = false;
    /** Where the signalling stands with calls. */
    public static volatile CallState callState = CallState.INITIATING;
    /** Set while the registration holds; cleared when a repeated pause ends it. */
    public static volatile boolean sessionActive = false;

    /** The calls of this provider. */
    public final CallRegistry callRegistry = CallRegistry.instance;
    /** The address and port this provider sends from, for Via and Contact. */
    public volatile String localAddress = "";
    public volatile int localPort;
    /** The signed-up user, the From user of every request; refreshed with each REGISTER. */
    public final ByteArray localUser = new ByteArray(PreferenceDataManager.getUserName());
    public final String userAgent = "Android-Dialer/" + getVersion();
    /** Refreshes the registration before it expires. */
    public final KeepAliveTimer keepAliveTimer = new KeepAliveTimer();
    /** Resends the in-call requests until they are answered. */
    public final InCallRetransmissionThread retransmitter = new InCallRetransmissionThread(this);
    /** Shows the registration state on the screens. */
    public final StateHandler stateHandler = new StateHandler();

    private final String registerCallId = randomHex(16);
    /** The answer to the registrar's last password challenge, sent with the REGISTERs after it. */
    private volatile String registerAuthorization;
    /** Set when the last REGISTER sent answered a password challenge. */
    private volatile boolean registerChallengeAnswered;
    private volatile int lastRegisterExpires;
    private final ByteArray registerTag = new ByteArray(20).appendRandomHexChars(8);
    private int registerCseq = 1;
    private final String publishCallId = randomHex(16);
    private int publishCseq = 1;

    /** Sends one packet to the server; a failure is logged (the retransmission retries). */
    public void sendPacket(ByteArray packet) {
        try {
            DatagramSocket s = openSocket();
            s.send(new DatagramPacket(packet.data, packet.offset, packet.length, signupServerAddress));
        } catch (IOException e) {
            Timber.e(e, "sendPacket failed");
        }
    }

    /** The server's address as the Request-URIs name it: host:port. */
    public static void appendServerAddress(ByteArray array) {
        array.append(ConnectionDefaults.serverHost).append(':').append(ConnectionDefaults.serverPort);
    }

    /** The signalling domain: the first one the server provisioned, else the server's host. */
    public static void appendLocalDomain(ByteArray array) {
        if (!provisioningInfo.signallingDomain.isEmpty() && provisioningInfo.signallingDomain.get(0) != null
                && !provisioningInfo.signallingDomain.get(0).isEmpty()) {
            array.append(provisioningInfo.signallingDomain.get(0));
        } else {
            array.append(ConnectionDefaults.serverHost);
        }
    }

    /** Makes a branch (or tag) unique: 10 random hex digits after what it holds. */
    public static void appendRandomSuffix(ByteArray branch) {
        branch.appendRandomHexChars(10);
    }

    /** The headers every request of the dialer carries after Max-Forwards: the app version and the operator. */
    public void appendHeaders(ByteArray array) {
        array.append("X-Version: ").append(signUpConfig.appVersionName.isEmpty() ? getVersion() : signUpConfig.appVersionName).append("\r\n");
        if (!signUpConfig.operatorCode.isEmpty()) {
            array.append("X-Operator: ").append(signUpConfig.operatorCode).append("\r\n");
        }
    }

    /**
     * Sends a REGISTER with this expiry; 0 removes the registration. The answer sets registered
     * and starts (or, for 0, the pause stops) the refresh.
     */
    public void sendRegister(int expires) {
        try {
            openSocket();
        } catch (IOException e) {
            Timber.e(e, "sendRegister failed");
            return;
        }
        localUser.copy(PreferenceDataManager.getUserName());
        lastRegisterExpires = expires;
        registerChallengeAnswered = false;
        if (expires > 0) {
            BalanceDisplay.INSTANCE.displayStatus = DisplayStatus.Registering;
        }
        ByteArray array = new ByteArray(1000);
        array.append("REGISTER sip:");
        appendLocalDomain(array);
        array.append(" SIP/2.0\r\n");
        appendVia(array, new ByteArray("z9hG4bK").appendRandomHexChars(10));
        array.append("From: <sip:").append(localUser).append('@');
        appendLocalDomain(array);
        array.append(">;tag=").append(registerTag).append("\r\n");
        array.append("To: <sip:").append(localUser).append('@');
        appendLocalDomain(array);
        array.append(">\r\n");
        array.append("Call-ID: ").append(registerCallId).append("\r\n");
        array.append("CSeq: ").append(registerCseq++).append(" REGISTER\r\n");
        array.append("Max-Forwards: 70\r\n");
        appendHeaders(array);
        appendContact(array, null);
        array.append("Expires: ").append(expires).append("\r\n");
        if (!deviceId.isEmpty()) {
            array.append("X-IMEI: ").append(deviceId).append("\r\n");
        }
        if (registerAuthorization != null) {
            array.append(registerAuthorization);
        }
        array.append("User-Agent: ").append(userAgent).append("\r\n");
        array.append("Content-Length: 0\r\n\r\n");
        sendPacket(array);
    }

    /** Registers again with the current expiry (the default when the registration was paused). */
    public void refreshRegistration() {
        if (Registration.expires <= 0) {
            Registration.expires = Registration.DEFAULT_EXPIRES;
        }
        sendRegister(Registration.expires);
    }

    /** Starts over after a sign-up: a new socket, and a registration with the new account. */
    public void restart() {
        restartPending = false;
        keepAliveTimer.stop();
        synchronized (this) {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        }
        registered = false;
        isReady = false;
        startProvisioning();
        refreshRegistration();
    }

    /** How long a provisioning socket waits for the server's answer, in ms. */
    static final int PROVISIONING_TIMEOUT = 30000;

    /**
     * Asks the signalling server for provisioning: ImTaskRunnable case 20 sends the requests from a
     * provisioning socket of their own, on a thread of their own (they pause between sends). The
     * answer (SIP/2.0 200 to the OPTIONS) comes back to that socket; its X-Billing-Url goes to
     * provisioningInfo and to the provisioning listeners, its X-Access-Number lines to
     * provisioningInfo.rawAccessNumber, its X-Support-Extension and X-IVR-Extension to
     * provisioningInfo, and the socket is stopped, which ends the
     * requests.
     */
    public void startProvisioning() {
        ProvisioningSocket.ports = new int[]{ConnectionDefaults.serverPort};
        final ProvisioningSocket socket;
        try {
            socket = new ProvisioningSocket(ProvisioningSocket.ports, ProvisioningSocket.ports);
            socket.transport.socket.setSoTimeout(PROVISIONING_TIMEOUT);
        } catch (IOException e) {
            Timber.e(e, "no provisioning socket");
            return;
        }
        Thread receiver = new Thread(() -> receiveProvisioning(socket), "provisioning-receiver");
        receiver.setDaemon(true);
        receiver.start();
        java.util.ArrayList<ProvisioningTarget> targets = new java.util.ArrayList<>();
        targets.add(new ProvisioningTarget(switchAddress));
        Thread sender = new Thread(new com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable(20, new ProvisioningSender(socket), targets), "provisioning");
        sender.setDaemon(true);
        sender.start();
    }

    private void receiveProvisioning(ProvisioningSocket socket) {
        byte[] buffer = new byte[4096];
        while (!socket.stopped) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                socket.transport.socket.receive(packet);
            } catch (IOException e) {
                if (!socket.stopped) {
                    Timber.w(e, "no provisioning answer");
                    socket.stop();
                }
                return;
            }
            String text = new String(packet.getData(), 0, packet.getLength(), java.nio.charset.StandardCharsets.UTF_8);
            if (!text.startsWith("SIP/2.0 200 ")) {
                continue;
            }
            String billingUrl = "";
            java.util.ArrayList<String> accessNumbers = new java.util.ArrayList<>();
            for (String line : text.split("\r\n")) {
                String lower = line.toLowerCase(Locale.US);
                String value = line.substring(line.indexOf(':') + 1).trim();
                if (lower.startsWith("x-billing-url:")) {
                    billingUrl = value;
                } else if (lower.startsWith("x-support-extension:")) {
                    provisioningInfo.SUPPORT_EXTENSION.copy(value);
                } else if (lower.startsWith("x-ivr-extension:")) {
                    provisioningInfo.IVR_EXTENSION.copy(value);
                } else if (lower.startsWith("x-access-number:")) {
                    accessNumbers.add(value);
                }
            }
            provisioningInfo.rawAccessNumber.clear();
            provisioningInfo.rawAccessNumber.addAll(accessNumbers);
            phone.ProvisioningReadiness.isReady = true;
            socket.stop();
            Timber.i("provisioned: billing url %s", billingUrl);
            if (!billingUrl.isEmpty()) {
                provisioningInfo.billingUrl.copy(billingUrl);
            }
            for (rj.ProvisioningListener listener : provisioningListeners.toArray(new rj.ProvisioningListener[0])) {
                listener.updateBillingUrls(billingUrl);
            }
            return;
        }
    }

    /** Set once this session's presence has been published (sendPresence). */
    public static volatile boolean published = false;

    /** Whether the provider has its socket open (it has sent since it was made or restarted). */
    public synchronized boolean isStarted() {
        return socket != null && !socket.isClosed();
    }

    /** Publishes the user's presence (PIDF) with its note; Invisible shows as closed. */
    public void sendPresence(PresenceState state, String note) {
        published = true;
        String basic = state == PresenceState.Offline || state == PresenceState.Invisible ? "closed" : "open";
        String user = localUser.toString();
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n"
                + "<presence xmlns=\"urn:ietf:params:xml:ns:pidf\" entity=\"sip:" + xml(user) + "\">\r\n"
                + "<tuple id=\"" + xml(user) + "\"><status><basic>" + basic + "</basic></status>"
                + "<note>" + xml(state.getText()) + "</note></tuple>\r\n"
                + "<note>" + xml(note == null ? "" : note) + "</note>\r\n"
                + "</presence>\r\n";
        sendPublish(3600, "application/pidf+xml", body);
    }

    /** Takes the published presence back (Expires 0). */
    public void clearPresence() {
        sendPublish(0, null, null);
    }

    private void sendPublish(int expires, String contentType, String body) {
        ByteArray array = new ByteArray(1500);
        array.append("PUBLISH sip:").append(localUser).append('@');
        appendLocalDomain(array);
        array.append(" SIP/2.0\r\n");
        appendVia(array, new ByteArray("z9hG4bK").appendRandomHexChars(10));
        appendFromTo(array, localUser.toString(), registerTag, null);
        array.append("Call-ID: ").append(publishCallId).append("\r\n");
        array.append("CSeq: ").append(publishCseq++).append(" PUBLISH\r\n");
        array.append("Max-Forwards: 70\r\n");
        appendHeaders(array);
        array.append("Event: presence\r\n");
        array.append("Expires: ").append(expires).append("\r\n");
        appendBody(array, contentType, body);
        sendPacket(array);
    }

    /**
     * Asks for a user's presence: a SUBSCRIBE with this expiry (0 fetches the state once), CSeq
     * and Call-ID. The server answers with a NOTIFY.
     */
    public void sendSubscribe(int expires, String number, int cseq, String callId) {
        sendSubscribe(number, "presence", expires, cseq, callId, null);
    }

    /** Asks the server for a group's details (members, name): a one-time group-info SUBSCRIBE. */
    public void queryGroupInfo(int e2e, String groupId) {
        sendSubscribe(groupId, "group-info", 0, 1, randomHex(16), "X-E2E: " + e2e + "\r\n");
    }

    private void sendSubscribe(String user, String event, int expires, int cseq, String callId, String extraHeaders) {
        ByteArray array = new ByteArray(1000);
        array.append("SUBSCRIBE sip:").append(user).append('@');
        appendLocalDomain(array);
        array.append(" SIP/2.0\r\n");
        appendVia(array, new ByteArray("z9hG4bK").appendRandomHexChars(10));
        appendFromTo(array, user, new ByteArray(20).appendRandomHexChars(8), null);
        array.append("Call-ID: ").append(callId).append("\r\n");
        array.append("CSeq: ").append(cseq).append(" SUBSCRIBE\r\n");
        array.append("Max-Forwards: 70\r\n");
        appendHeaders(array);
        appendContact(array, null);
        array.append("Event: ").append(event).append("\r\n");
        array.append("Expires: ").append(expires).append("\r\n");
        if (extraHeaders != null) {
            array.append(extraHeaders);
        }
        appendBody(array, null, null);
        sendPacket(array);
    }

    /**
     * Calls a number: the call is added to the registry and its INVITE (with an SDP offer for
     * audio, and video for a video call) is sent until answered. conference marks a call that
     * joins a conference.
     */
    public void startOutgoingCall(String callId, ByteArray number, CallPaymentTypes paymentType, CallTypes callType, boolean conference) {
        try {
            openSocket();
        } catch (IOException e) {
            Timber.e(e, "startOutgoingCall: no socket");
        }
        CallSession session = new CallSession(callId);
        session.localUser.copy(localUser);
        session.remoteUser.copy(number);
        session.displayName.copy(PreferenceDataManager.getUserName());
        session.fromTag.appendRandomHexChars(8);
        session.branch.copy("z9hG4bK");
        appendRandomSuffix(session.branch);
        session.paymentType = paymentType;
        session.callInfo.callType = callType;
        session.conference = conference;
        ByteArray array = buildInCallRequest(session, "INVITE",
                "X-Payment-Type: " + paymentType.name() + "\r\nX-Call-Type: " + callType.name() + "\r\n"
                        + (conference ? "X-Conference: 1\r\n" : ""),
                "application/sdp", sdp(session, false), false);
        session.invite = new ByteArray(array);
        callRegistry.add(session);
        retransmitter.schedule(callId, array, InCallRetransmissionThread.State.INVITE);
    }

    /** Tells the other end that the call now carries the session's call type (audio or video): an UPDATE with a new offer. */
    public void updateCallType(ByteArray callId, String number) {
        CallSession session = callRegistry.getSession(callId.toString());
        if (session != null) {
            ByteArray array = buildInCallRequest(session, "UPDATE", "X-Call-Type: " + session.callInfo.callType.name() + "\r\n",
                    "application/sdp", sdp(session, session.callInfo.onHold), true);
            retransmitter.schedule(session.callId.toString(), array, InCallRetransmissionThread.State.UPDATE);
        }
    }

    /** Holds (1) or resumes (0) a call: an UPDATE whose offer is sendonly or sendrecv. */
    public void sendHold(int flag, String callId) {
        CallSession session = callRegistry.getSession(callId);
        if (session != null) {
            session.callInfo.onHold = flag == 1;
            ByteArray array = buildInCallRequest(session, "UPDATE", null, "application/sdp", sdp(session, flag == 1), true);
            retransmitter.schedule(callId, array, InCallRetransmissionThread.State.UPDATE);
        }
    }

    /** Sends a request inside a call (INFO, BYE ...) until it is answered. */
    public void sendInCallRequest(CallSession session, String method, String extraHeaders, String contentType, String body) {
        ByteArray array = buildInCallRequest(session, method, extraHeaders, contentType, body, true);
        InCallRetransmissionThread.State state = "BYE".equals(method) ? InCallRetransmissionThread.State.BYE : InCallRetransmissionThread.State.INFO;
        retransmitter.schedule(session.callId.toString(), array, state);
    }

    /** Answers an incoming call: 200 OK with the SDP answer. */
    public void acceptCall(String callId) {
        CallSession session = callRegistry.getSession(callId);
        if (session != null && session.incoming && session.invite != null && !session.connected) {
            session.connected = true;
            session.connectedAt = System.currentTimeMillis();
            callState = CallState._200_OK;
            sendResponse(session.invite.toString(), 200, "OK", session.fromTag.toString(), "application/sdp", sdp(session, false));
            session.context.audioState.start();
            callStatus(callId, com.nurutalk.app.R.string.connected);
        }
    }

    /** Sends 183 Session Progress for an incoming call (early media). */
    public void sendSessionProgress(String callId) {
        CallSession session = callRegistry.getSession(callId);
        if (session != null && session.incoming && session.invite != null && !session.connected) {
            sendResponse(session.invite.toString(), 183, "Session Progress", session.fromTag.toString(), "application/sdp", sdp(session, false));
        }
    }

    /**
     * Ends a call: BYE when it was answered, 603 Decline for an incoming call not answered,
     * CANCEL for an outgoing one not answered. The call leaves the registry.
     */
    public void endCall(String callId) {
        CallSession session = callRegistry.getSession(callId);
        if (session == null) {
            return;
        }
        if (session.connected) {
            sendInCallRequest(session, "BYE", null, null, null);
        } else if (session.incoming) {
            if (session.invite != null) {
                sendResponse(session.invite.toString(), 603, "Decline", session.fromTag.toString(), null, null);
            }
        } else {
            retransmitter.ack(callId, InCallRetransmissionThread.State.INVITE);
            ByteArray array = new ByteArray(800);
            array.append("CANCEL sip:").append(session.remoteUser).append('@');
            appendLocalDomain(array);
            array.append(" SIP/2.0\r\n");
            appendVia(array, session.branch);
            appendFromTo(array, session.remoteUser.toString(), session.fromTag, null);
            array.append("Call-ID: ").append(session.callId).append("\r\n");
            array.append("CSeq: 1 CANCEL\r\n");
            array.append("Max-Forwards: 70\r\n");
            appendBody(array, null, null);
            sendPacket(array);
        }
        callRegistry.remove(callId);
        if (callRegistry.sessions.isEmpty()) {
            callState = CallState.READY;
        }
        callEnded(session, Supplier.getString(com.nurutalk.app.R.string.call_end), false);
    }

    /** Tells the call's screen (through the call event hook) the status text of the call. */
    private static void callStatus(String callId, int text) {
        com.solnetro.base.callrtc.CallStates.forCall(callId).updateCallStatus(callId, Supplier.getString(text));
        AbsCallEventHook hook = BaseApplication.callEventHook;
        if (hook != null) {
            hook.dispatchEvent(CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID, new CallEventStatusData(callId, Supplier.getString(text)));
        }
    }

    /**
     * The call is over: it goes to the call log (dialed, incoming, rejected, or missed when the
     * caller gave up before it was answered, which the missed-call count counts) and its screen is
     * told why.
     */
    private void callEnded(CallSession session, String why, boolean endedByCaller) {
        com.solnetro.base.data.db.mapper.CallLogEntry entry = new com.solnetro.base.data.db.mapper.CallLogEntry();
        entry.callID = session.callId.toString();
        entry.number = session.remoteUser.toString();
        entry.time = session.startTime;
        entry.duration = session.connectedAt == 0 ? 0 : (System.currentTimeMillis() - session.connectedAt) / 1000;
        entry.callType = session.paymentType == CallPaymentTypes.PAID_CALL ? 1 : 0;
        entry.type = (short) (!session.incoming ? 0 : session.connected ? 1 : endedByCaller ? 2 : 5);
        entry.isVideoCall = session.callInfo.callType == CallTypes.CALLTYPE_VIDEO;
        com.solnetro.base.data.db.Executor.ex(new app.dialer.events.TaskDispatcher(entry, 10));
        if (entry.type == 2) {
            com.solnetro.base.other.MissedCallCounter.increaseCount();
            com.solnetro.base.other.MissedCallCounter.sendSignalToDashBoard();
        }
        com.solnetro.base.callrtc.CallStates.forCall(session.callId.toString()).endCall(why);
        AbsCallEventHook hook = BaseApplication.callEventHook;
        if (hook != null) {
            hook.dispatchEvent(CallEventType.CALL_END, new CallEventStatusData(session.callId.toString(), why));
        }
    }

    /** What the screen says of a call that the other end or the server refused with code. */
    private static String failureText(int code) {
        switch (code) {
            case 402:
                return Supplier.getString(com.nurutalk.app.R.string.call_insufficient_balance);
            case 404:
                return Supplier.getString(com.nurutalk.app.R.string.call_number_not_found);
            case 480:
                return Supplier.getString(com.nurutalk.app.R.string.call_not_reachable);
            case 486:
                return Supplier.getString(com.nurutalk.app.R.string.busy);
            case 603:
                return Supplier.getString(com.nurutalk.app.R.string.call_declined);
            default:
                return Supplier.getString(com.nurutalk.app.R.string.call_end);
        }
    }

    /**
     * A request to the server outside any call: a MESSAGE to the signalling domain whose Event
     * header names it (typing, seen, wakeup, group-wakeup, call-forwarding) and whose text body
     * carries its values.
     */
    public void sendServiceRequest(String event, String body) {
        try {
            openSocket();
        } catch (IOException e) {
            Timber.e(e, "sendServiceRequest failed");
            return;
        }
        ByteArray array = new ByteArray(1000);
        array.append("MESSAGE sip:");
        appendLocalDomain(array);
        array.append(" SIP/2.0\r\n");
        appendVia(array, new ByteArray("z9hG4bK").appendRandomHexChars(10));
        appendFromTo(array, localUser.toString(), new ByteArray(20).appendRandomHexChars(8), null);
        array.append("Call-ID: ").append(randomHex(16)).append("\r\n");
        array.append("CSeq: 1 MESSAGE\r\n");
        array.append("Max-Forwards: 70\r\n");
        appendHeaders(array);
        array.append("Event: ").append(event).append("\r\n");
        appendBody(array, "text/plain", body);
        sendPacket(array);
    }

    /** Starts recording every running call now. */
    public static void startImmediateRecording() {
        for (CallSession session : CallRegistry.instance.sessions.values()) {
            if (session.context.recorder != null) {
                session.context.recorder.start();
            }
        }
    }

    public static void stopImmediateRecording() {
        for (CallSession session : CallRegistry.instance.sessions.values()) {
            if (session.context.recorder != null) {
                session.context.recorder.stop();
            }
        }
    }

    /** An SMS went out: it was charged, so the registration is refreshed, which brings the new balance. */
    public void onSmsStatusSuccess() {
        if (registered) {
            refreshRegistration();
        }
    }

    /** Takes the IM requests (SIP MESSAGE) that the server sends. */
    public interface SipMessageReceiver {
        void onMessage(String callId, Map<String, String> headers, String body);
    }

    /** The IM receive side; null until it is attached. */
    public volatile SipMessageReceiver sipMessageReceiver;

    /** Shows the registration state (icon and status) on the screens, on the main thread. */
    public final class StateHandler {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        public void update() {
            final boolean isRegistered = registered;
            mainHandler.post(() -> {
                BalanceDisplay.INSTANCE.setRegistered(isRegistered);
                BalanceDisplay.INSTANCE.setDisplayStatus(isRegistered ? DisplayStatus.Registered : DisplayStatus.Unregistered);
            });
        }
    }

    private ByteArray buildInCallRequest(CallSession session, String method, String extraHeaders, String contentType, String body, boolean newBranch) {
        ByteArray array = new ByteArray(2000);
        array.append(method).append(" sip:").append(session.remoteUser).append('@');
        appendLocalDomain(array);
        array.append(" SIP/2.0\r\n");
        if (newBranch) {
            session.branch.copy("z9hG4bK");
            appendRandomSuffix(session.branch);
        }
        appendVia(array, session.branch);
        array.append("From: ").append(session.displayName).append(" <sip:").append(session.localUser).append('@');
        appendLocalDomain(array);
        array.append(">;tag=").append(session.fromTag).append("\r\n");
        array.append("To: <sip:").append(session.remoteUser).append('@');
        appendLocalDomain(array);
        array.append('>');
        if (!session.toTag.isEmpty()) {
            array.append(";tag=").append(session.toTag);
        }
        array.append("\r\n");
        array.append("Call-ID: ").append(session.callId).append("\r\n");
        int cseq = "INVITE".equals(method) && !session.connected ? 1 : ++CallSession.cseq;
        array.append("CSeq: ").append(cseq).append(' ').append(method).append("\r\n");
        array.append("Max-Forwards: 70\r\n");
        appendHeaders(array);
        appendContact(array, session.displayName);
        array.append("User-Agent: ").append(userAgent).append("\r\n");
        if (extraHeaders != null) {
            array.append(extraHeaders);
        }
        appendBody(array, contentType, body);
        return array;
    }

    private void appendVia(ByteArray array, ByteArray branch) {
        array.append("Via: SIP/2.0/UDP ").append(localAddress).append(':').append(localPort).append(";rport;branch=").append(branch).append("\r\n");
    }

    private void appendFromTo(ByteArray array, String toUser, ByteArray fromTag, String toTag) {
        array.append("From: <sip:").append(localUser).append('@');
        appendLocalDomain(array);
        array.append(">;tag=").append(fromTag).append("\r\n");
        array.append("To: <sip:").append(toUser).append('@');
        appendLocalDomain(array);
        array.append('>');
        if (toTag != null) {
            array.append(";tag=").append(toTag);
        }
        array.append("\r\n");
    }

    private void appendContact(ByteArray array, ByteArray displayName) {
        array.append("Contact: ");
        if (displayName != null && !displayName.isEmpty()) {
            array.append(displayName).append(' ');
        }
        array.append("<sip:").append(localUser).append('@').append(localAddress).append(':').append(localPort).append(">\r\n");
    }

    private static void appendBody(ByteArray array, String contentType, String body) {
        if (body == null) {
            array.append("Content-Length: 0\r\n\r\n");
            return;
        }
        byte[] bytes = body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        array.append("Content-Type: ").append(contentType).append("\r\n");
        array.append("Content-Length: ").append(bytes.length).append("\r\n\r\n");
        array.append(bytes);
    }

    /** The SDP of a call: audio (PCMU, PCMA), and video (H264) for a video call; sendonly while held. */
    private String sdp(CallSession session, boolean hold) {
        int port = 0;
        try {
            if (session.context.recorder.stream == null || session.context.recorder.stream.isClosed()) {
                session.context.recorder.stream = new StreamHandle();
            }
            port = session.context.recorder.stream.getLocalPort();
        } catch (IOException e) {
            Timber.e(e, "no RTP port");
        }
        String direction = hold ? "a=sendonly\r\n" : "a=sendrecv\r\n";
        long version = System.currentTimeMillis() / 1000;
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n")
                .append("o=- ").append(session.startTime / 1000).append(' ').append(version).append(" IN IP4 ").append(localAddress).append("\r\n")
                .append("s=-\r\n")
                .append("c=IN IP4 ").append(localAddress).append("\r\n")
                .append("t=0 0\r\n")
                .append("m=audio ").append(port).append(" RTP/AVP 0 8 101\r\n")
                .append("a=rtpmap:0 PCMU/8000\r\na=rtpmap:8 PCMA/8000\r\na=rtpmap:101 telephone-event/8000\r\n")
                .append(direction);
        if (session.callInfo.callType == CallTypes.CALLTYPE_VIDEO) {
            sdp.append("m=video ").append(port + 2).append(" RTP/AVP 96\r\n")
                    .append("a=rtpmap:96 H264/90000\r\n")
                    .append(direction);
        }
        return sdp.toString();
    }

    /** A response to a request that came in: its Via, From, To (with our tag), Call-ID and CSeq. */
    private void sendResponse(String request, int code, String reason, String toTag, String contentType, String body) {
        ByteArray array = new ByteArray(1500);
        array.append("SIP/2.0 ").append(code).append(' ').append(reason).append("\r\n");
        for (String line : request.split("\r\n")) {
            String lower = line.toLowerCase(Locale.US);
            if (lower.startsWith("via:") || lower.startsWith("from:") || lower.startsWith("call-id:") || lower.startsWith("cseq:")) {
                array.append(line).append("\r\n");
            } else if (lower.startsWith("to:")) {
                array.append(line);
                if (toTag != null && !lower.contains(";tag=")) {
                    array.append(";tag=").append(toTag);
                }
                array.append("\r\n");
            }
            if (line.isEmpty()) {
                break;
            }
        }
        appendContact(array, null);
        array.append("User-Agent: ").append(userAgent).append("\r\n");
        appendBody(array, contentType, body);
        sendPacket(array);
    }

    private static boolean isSipText(byte[] data) {
        if (data.length < 8) {
            return false;
        }
        String start = new String(data, 0, Math.min(data.length, 12), java.nio.charset.StandardCharsets.US_ASCII);
        return start.startsWith("SIP/2.0 ") || start.matches("^[A-Z]{3,9} sip:.*");
    }

    /** The SMS gateway's answers (types 249, 251, 252, 1025, 1026), which go to the signalling listeners. */
    private static boolean isSmsAnswer(byte[] data) {
        if (data.length < 2) {
            return false;
        }
        int type = (data[0] & 0xff) << 8 | data[1] & 0xff;
        return type == 249 || type == 251 || type == 252 || type == 1025 || type == 1026;
    }

    private void handleSip(String text) {
        int headerEnd = text.indexOf("\r\n\r\n");
        String head = headerEnd < 0 ? text : text.substring(0, headerEnd);
        String body = headerEnd < 0 ? "" : text.substring(headerEnd + 4);
        String[] lines = head.split("\r\n");
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) {
                String name = lines[i].substring(0, colon).trim().toLowerCase(Locale.US);
                if (!headers.containsKey(name)) {
                    headers.put(name, lines[i].substring(colon + 1).trim());
                }
            }
        }
        String callId = headers.containsKey("call-id") ? headers.get("call-id") : headers.getOrDefault("i", "");
        String cseq = headers.getOrDefault("cseq", "");
        String method = cseq.indexOf(' ') > 0 ? cseq.substring(cseq.indexOf(' ') + 1).trim() : "";
        if (lines[0].startsWith("SIP/2.0 ")) {
            int code;
            try {
                code = Integer.parseInt(lines[0].substring(8, 11));
            } catch (RuntimeException e) {
                return;
            }
            onSipResponse(code, method, callId, headers);
        } else {
            onSipRequest(lines[0].substring(0, lines[0].indexOf(' ')), callId, headers, text, body);
        }
    }

    private void onSipResponse(int code, String method, String callId, Map<String, String> headers) {
        if ("REGISTER".equals(method)) {
            if (code < 200) {
                return;
            }
            if (code == 401 && headers.containsKey("www-authenticate")) {
                // The registrar's password challenge: answered once per REGISTER sent with
                // hash(nonce + user + password), as the sign-up packets prove the password.
                String nonce = headers.get("www-authenticate").replaceAll(".*nonce=\"([^\"]*)\".*", "$1");
                ByteArray input = new ByteArray();
                input.append(nonce).append(localUser.toString()).append(PreferenceDataManager.getUserPassword());
                ByteArray hash = new ByteArray(100);
                helpers.PasswordHasher.hash(hash, input);
                String authorization = "Authorization: Digest username=\"" + localUser + "\", nonce=\"" + nonce
                        + "\", response=\"" + hash + "\"\r\n";
                if (!registerChallengeAnswered && !authorization.equals(registerAuthorization)) {
                    registerAuthorization = authorization;
                    sendRegister(lastRegisterExpires);
                    registerChallengeAnswered = true;
                    return;
                }
            }
            boolean ok = code < 300 && Registration.expires > 0;
            registered = ok;
            isReady = ok;
            if (ok) {
                sessionActive = true;
                if (callState == CallState.INITIATING) {
                    callState = CallState.READY;
                }
                keepAliveTimer.start(this::refreshRegistration, Math.max(Registration.expires / 2, 10));
                // The registrar's answer brings the account's balance (X-Balance): stored, and
                // told to the screens that show it.
                String balance = headers.get("x-balance");
                if (balance != null) {
                    BalanceDisplay.INSTANCE.updateBalance(balance, BalanceSource.REGISTRATION);
                    if (services.serviceHolder instanceof com.elvalio.itelmobiledialer.service.DialerService) {
                        ((com.elvalio.itelmobiledialer.service.DialerService) services.serviceHolder)
                                .sendDialpadIntent("com.elvalio.itelmobiledialer.message.update_balance", balance);
                    }
                }
            }
            stateHandler.update();
            return;
        }
        CallSession session = callRegistry.getSession(callId);
        if ("INVITE".equals(method)) {
            retransmitter.ack(callId, InCallRetransmissionThread.State.INVITE);
            if (session == null || code < 180) {
                return;
            }
            if (code < 200) {
                callStatus(callId, com.nurutalk.app.R.string.ringing);
                return;
            }
            session.toTag.copy(tagOf(headers.getOrDefault("to", "")));
            sendAck(session, code);
            if (code < 300) {
                if (!session.connected) {
                    session.connected = true;
                    session.connectedAt = System.currentTimeMillis();
                    callState = CallState._200_OK;
                    session.context.audioState.start();
                    callStatus(callId, com.nurutalk.app.R.string.connected);
                }
            } else {
                callRegistry.remove(callId);
                if (callRegistry.sessions.isEmpty()) {
                    callState = CallState.READY;
                }
                callEnded(session, failureText(code), false);
            }
            return;
        }
        if (code < 200) {
            return;
        }
        for (InCallRetransmissionThread.State state : InCallRetransmissionThread.State.values()) {
            if (state.name().equals(method)) {
                retransmitter.ack(callId, state);
            }
        }
        if ("INFO".equals(method) || "UPDATE".equals(method)) {
            retransmitter.ack(callId, InCallRetransmissionThread.State.INFO);
            retransmitter.ack(callId, InCallRetransmissionThread.State.UPDATE);
        }
        if ("REFER".equals(method) && session != null) {
            session.referInProgress = false;
        }
        if ("MESSAGE".equals(method)) {
            messagingHandler.onResponse(code, callId);
        }
    }

    private void onSipRequest(String method, String callId, Map<String, String> headers, String text, String body) {
        CallSession session = callRegistry.getSession(callId);
        switch (method) {
            case "INVITE":
                if (session != null) {
                    sendResponse(text, 200, "OK", session.fromTag.toString(), "application/sdp", sdp(session, session.callInfo.onHold));
                    return;
                }
                session = new CallSession(callId);
                session.incoming = true;
                session.invite = new ByteArray(text);
                session.localUser.copy(localUser);
                session.remoteUser.copy(userOf(headers.getOrDefault("from", "")));
                session.displayName.copy(PreferenceDataManager.getUserName());
                session.toTag.copy(tagOf(headers.getOrDefault("from", "")));
                session.fromTag.appendRandomHexChars(8);
                if (text.contains("m=video")) {
                    session.callInfo.callType = CallTypes.CALLTYPE_VIDEO;
                }
                callRegistry.add(session);
                callState = CallState.INCOMING;
                sendResponse(text, 180, "Ringing", session.fromTag.toString(), null, null);
                if (context instanceof com.elvalio.itelmobiledialer.service.DialerService) {
                    ((com.elvalio.itelmobiledialer.service.DialerService) context).startIncomingCallActivity("incoming",
                            session.remoteUser.toString(), callId, false);
                }
                return;
            case "BYE":
            case "CANCEL":
                sendResponse(text, 200, "OK", session != null ? session.fromTag.toString() : null, null, null);
                if (session != null) {
                    retransmitter.ackAll(callId);
                    if ("CANCEL".equals(method) && session.invite != null) {
                        sendResponse(session.invite.toString(), 487, "Request Terminated", session.fromTag.toString(), null, null);
                    }
                    callRegistry.remove(callId);
                    if (callRegistry.sessions.isEmpty()) {
                        callState = CallState.READY;
                    }
                    callEnded(session, Supplier.getString(com.nurutalk.app.R.string.call_end), true);
                }
                return;
            case "NOTIFY":
                sendResponse(text, 200, "OK", null, null, null);
                if (headers.getOrDefault("event", "").startsWith("presence")) {
                    onPresenceNotify(userOf(headers.getOrDefault("from", "")), headers.getOrDefault("cseq", "0"), body);
                }
                return;
            case "OPTIONS":
            case "INFO":
            case "UPDATE":
                sendResponse(text, 200, "OK", session != null ? session.fromTag.toString() : null, null, null);
                return;
            case "MESSAGE": {
                // An IM from the server: answered 200 and handed, with its headers (names in
                // lower case) and body, to the IM receive side.
                sendResponse(text, 200, "OK", null, null, null);
                SipMessageReceiver receiver = sipMessageReceiver;
                if (receiver != null) {
                    receiver.onMessage(callId, headers, body);
                } else {
                    Timber.w("MESSAGE %s: no receiver", callId);
                }
                return;
            }
            default:
                // ACK needs no answer.
        }
    }

    private void sendAck(CallSession session, int code) {
        ByteArray array = new ByteArray(800);
        array.append("ACK sip:").append(session.remoteUser).append('@');
        appendLocalDomain(array);
        array.append(" SIP/2.0\r\n");
        if (code < 300) {
            session.branch.copy("z9hG4bK");
            appendRandomSuffix(session.branch);
        }
        appendVia(array, session.branch);
        appendFromTo(array, session.remoteUser.toString(), session.fromTag, session.toTag.isEmpty() ? null : session.toTag.toString());
        array.append("Call-ID: ").append(session.callId).append("\r\n");
        array.append("CSeq: 1 ACK\r\n");
        array.append("Max-Forwards: 70\r\n");
        appendBody(array, null, null);
        sendPacket(array);
    }

    /** A presence NOTIFY: the state (from basic and the tuple's note) and the user's note go to statusMap and the listeners. */
    private void onPresenceNotify(String user, String cseq, String body) {
        String basic = between(body, "<basic>", "</basic>");
        String stateText = between(body, "<tuple", "</tuple>");
        stateText = between(stateText, "<note>", "</note>");
        PresenceState state = "open".equals(basic) ? PresenceState.getState(stateText) : PresenceState.Offline;
        if ("open".equals(basic) && state == PresenceState.Offline) {
            state = PresenceState.Online;
        }
        int tupleEnd = body.indexOf("</tuple>");
        String note = between(tupleEnd < 0 ? body : body.substring(tupleEnd), "<note>", "</note>");
        statusMap.put(user, state);
        long sequence;
        try {
            sequence = Long.parseLong(cseq.split(" ")[0]);
        } catch (RuntimeException e) {
            sequence = 0;
        }
        for (Object listener : featureListeners.toArray()) {
            if (listener instanceof SignallingEventListener) {
                ((SignallingEventListener) listener).updatePresenceState(sequence, state, user, unxml(note));
            }
        }
    }

    private static String between(String text, String start, String end) {
        int i = text.indexOf(start);
        if (i < 0) {
            return "";
        }
        i = text.indexOf('>', i + start.length() - 1) + 1;
        int j = text.indexOf(end, i);
        return j < 0 ? "" : text.substring(i, j).trim();
    }

    /** The tag parameter of a From or To header, or "". */
    private static String tagOf(String header) {
        int i = header.indexOf(";tag=");
        if (i < 0) {
            return "";
        }
        String tag = header.substring(i + 5);
        int end = tag.indexOf(';');
        return end < 0 ? tag.trim() : tag.substring(0, end).trim();
    }

    /** The user part of the sip: URI in a From or To header. */
    private static String userOf(String header) {
        int i = header.indexOf("sip:");
        if (i < 0) {
            return "";
        }
        int at = header.indexOf('@', i);
        return at < 0 ? "" : header.substring(i + 4, at);
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String unxml(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private static String randomHex(int count) {
        return new ByteArray(count).appendRandomHexChars(count).toString();
    }

    /** The address of this device on the route to the server (nothing is sent to find it). */
    private String findLocalAddress() {
        try (DatagramSocket probe = new DatagramSocket()) {
            probe.connect(signupServerAddress);
            InetAddress address = probe.getLocalAddress();
            return address == null || address.isAnyLocalAddress() ? "127.0.0.1" : address.getHostAddress();
        } catch (IOException e) {
            return "127.0.0.1";
        }
    }

    public SIPProvider(Context context) {
        this.context = context;
        this.deviceId = new ByteArray(ImeiProvider.getImei(context));
        this.switchAddress = new InetSocketAddress(ConnectionDefaults.serverHost, ConnectionDefaults.serverPort);
        this.signupServerAddress = switchAddress;
        config.load();
    }

    public static ProvisioningInfo getProvisioningInfo() {
        return provisioningInfo;
    }

    public static ProvisioningInfo getInstance() {
        return provisioningInfo;
    }

    public static ProvisioningInfo getStunInfo() {
        return provisioningInfo;
    }

    public static ProvisioningInfo getInfo() {
        return provisioningInfo;
    }

    /** The app's version name, sent with the sign-up packets when signUpConfig gives none. */
    public static String getVersion() {
        Context context = AppContext.getAccess().getContext();
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            Timber.w(e);
            return "";
        }
    }

    /** The local user's id in the signalling: the account's user name. */
    public static String localUserId() {
        return com.solnetro.base.data.preference.PreferenceDataManager.getUserName();
    }

    /** Appends a fresh random part to a message's branch, so that each message has its own branch. */
    public static void prepareBranch(ByteArray branch) {
        branch.append(Long.toString(Math.abs(BRANCH_RANDOM.nextLong() % 100000000L)));
    }

    private static final java.security.SecureRandom BRANCH_RANDOM = new java.security.SecureRandom();

    // ---- Instant messages: MESSAGE requests over the same UDP path (MessagingHandler) ----

    /** Sends this provider's instant messages; the server's answers to them come back to it. */
    public final com.elvalio.itelmobiledialer.signalling.newMessaging.MessagingHandler messagingHandler =
            new com.elvalio.itelmobiledialer.signalling.newMessaging.MessagingHandler(this);

    /** Sends a chat message now; filePath is the local file of a file message (null for text). */
    public void sendMessage(String receiver, String msg, String callId, long timeStamp, int editCount, boolean isGroup,
                            int e2e, String filePath, long burnTimerMillis) {
        com.elvalio.itelmobiledialer.signalling.message.Message message =
                newImMessage(receiver, msg, callId, timeStamp, isGroup, e2e, burnTimerMillis);
        message.setEditCount(editCount);
        message.setFilePath(filePath);
        message.setMsgType(com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType.REGULAR);
        sendImMessage(message);
    }

    /**
     * Sends a chat message that the server delivers at futureTimeStamp (0: now);
     * sendOriginalTimeStampFlag 1 keeps the send time on a delayed message.
     */
    public void sendMessageWithID(String receiver, String msg, String callId, long futureTimeStamp, long timeStamp,
                                  int editCount, boolean isGroup, short sendOriginalTimeStampFlag, long burnTimerMillis, int e2e) {
        com.elvalio.itelmobiledialer.signalling.message.Message message =
                newImMessage(receiver, msg, callId, timeStamp, isGroup, e2e, burnTimerMillis);
        message.setEditCount(editCount);
        message.setFutureTimeStamp(futureTimeStamp);
        message.setSendOriginalTimeStampFlag(sendOriginalTimeStampFlag);
        message.setMsgType(futureTimeStamp > 0
                ? com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType.FUTURE
                : com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType.REGULAR);
        sendImMessage(message);
    }

    /**
     * A message the server is to deliver at futureTimeStamp (dj.FutureMessageSender's call; the
     * provider is the sender of its own future messages). filePath is the local file of a file
     * message, kept on this side.
     */
    public void pushSendInFutureMessage(String receiver, String msg, String callId, long futureTimeStamp, boolean isGroup,
                                        String filePath, short sendOriginalTimeStampFlag, long burnTimerMillis, int e2e) {
        com.elvalio.itelmobiledialer.signalling.message.Message message = newImMessage(receiver, msg, callId,
                PreferenceDataManager.getTimeAdjustment() + System.currentTimeMillis(), isGroup, e2e, burnTimerMillis);
        message.setFilePath(filePath);
        message.setFutureTimeStamp(futureTimeStamp);
        message.setSendOriginalTimeStampFlag(sendOriginalTimeStampFlag);
        message.setMsgType(com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType.FUTURE);
        sendImMessage(message);
    }

    /** The group send path (SendMessageBagTask): the same request as sendMessageWithID. */
    public void sendMessageData(String receiver, String msg, String callId, long futureTimeStamp, long timeStamp,
                                int editCount, boolean isGroup, short sendOriginalTimeStampFlag, long burnTimerMillis, int e2e) {
        sendMessageWithID(receiver, msg, callId, futureTimeStamp, timeStamp, editCount, isGroup,
                sendOriginalTimeStampFlag, burnTimerMillis, e2e);
    }

    /** Sends a chat message that quotes another one (its text, sender and call id). */
    public void pushSendInMessageApi(String receiver, String msg, String callId, long timeStamp, int editCount,
                                     boolean isGroup, int e2e, ByteArray quoteData, String quoteFromUser,
                                     String quoteCallId, String filePath, long burnTimerMillis) {
        com.elvalio.itelmobiledialer.signalling.message.Message message =
                newImMessage(receiver, msg, callId, timeStamp, isGroup, e2e, burnTimerMillis);
        message.setEditCount(editCount);
        message.setFilePath(filePath);
        message.setQuoteData(quoteData == null ? null : quoteData.toString());
        message.setQuoteFromUser(quoteFromUser);
        message.setQuoteCallId(quoteCallId);
        message.setMsgType(com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType.REGULAR);
        sendImMessage(message);
    }

    /** Tells the group's members its new name. */
    public void changeGroupName(String groupId, String name, String callId) {
        sendGroupUpdate(groupId, name, callId, com.elvalio.itelmobiledialer.signalling.data.MessageStatus.IM_GROUP_UPDATE_NAME);
    }

    /** Adds members (numbers joined by ';') to the group. */
    public void addGroupMembers(String groupId, String members, String callId) {
        sendGroupUpdate(groupId, members, callId, com.elvalio.itelmobiledialer.signalling.data.MessageStatus.IM_GROUP_UPDATE_ADD);
    }

    /** Removes members (numbers joined by ';') from the group. */
    public void removeGroupMembers(String groupId, String members, String callId) {
        sendGroupUpdate(groupId, members, callId, com.elvalio.itelmobiledialer.signalling.data.MessageStatus.IM_GROUP_UPDATE_REMOVE);
    }

    private void sendGroupUpdate(String groupId, String value, String callId,
                                 com.elvalio.itelmobiledialer.signalling.data.MessageStatus status) {
        com.elvalio.itelmobiledialer.signalling.message.Message message = newImMessage(groupId, value, callId,
                PreferenceDataManager.getTimeAdjustment() + System.currentTimeMillis(), true, 0, 0);
        message.setMsgStatus(status);
        message.setMsgType(com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType.INFO);
        sendImMessage(message);
    }

    private com.elvalio.itelmobiledialer.signalling.message.Message newImMessage(String receiver, String text, String callId,
                                                                                 long timeStamp, boolean isGroup, int e2e,
                                                                                 long burnTimerMillis) {
        com.elvalio.itelmobiledialer.signalling.message.Message message = new com.elvalio.itelmobiledialer.signalling.message.Message();
        message.setCallID(callId);
        message.setFromUser(localUserId());
        message.setFromTag(messagingHandler.session.localTag.toString());
        ByteArray branch = new ByteArray("z9hG4bK");
        prepareBranch(branch);
        message.setBranch(branch.toString());
        message.setUser(receiver);
        if (isGroup) {
            message.setGroupId(receiver);
        }
        message.setTimeStamp(timeStamp);
        message.setBody(text);
        message.setE2e(e2e);
        message.setBurnTimerMillis(burnTimerMillis);
        return message;
    }

    private void sendImMessage(com.elvalio.itelmobiledialer.signalling.message.Message message) {
        synchronized (messagingHandler) {
            message.setSequenceNumber(++messagingHandler.sequenceCounter);
        }
        messagingHandler.sendMessage(message);
        messagingHandler.dispatch();
    }

    /** Sends a sign-up packet; a failure to send is logged, and the sender's retransmission retries. */
    public void sendSignupPacket(DatagramPacket packet) {
        try {
            DatagramSocket s = openSocket();
            s.send(packet);
        } catch (IOException e) {
            Timber.e(e, "sendSignupPacket failed");
        }
    }

    /** A sign-up completed: the account it created is registered when the provider restarts. */
    public void onSignUpCompleted() {
        Timber.i("onSignUpCompleted");
        restartPending = true;
        if (services.serviceHolder instanceof com.elvalio.itelmobiledialer.service.DialerService) {
            com.solnetro.base.data.db.Executor.ex(((com.elvalio.itelmobiledialer.service.DialerService) services.serviceHolder).restartTask);
        }
    }

    /** Closes the sign-up socket; the next packet sent opens a new one. */
    public synchronized void close() {
        keepAliveTimer.stop();
        retransmitter.stop();
        if (socket != null) {
            socket.close();
            socket = null;
        }
        receiveThread = null;
    }

    private synchronized DatagramSocket openSocket() throws IOException {
        if (socket == null || socket.isClosed()) {
            socket = new DatagramSocket();
            localPort = socket.getLocalPort();
            localAddress = findLocalAddress();
            final DatagramSocket s = socket;
            receiveThread = new Thread(() -> receive(s), "signup-receiver");
            receiveThread.setDaemon(true);
            receiveThread.start();
        }
        return socket;
    }

    private void receive(DatagramSocket s) {
        byte[] buffer = new byte[4096];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                if (!s.isClosed()) {
                    Timber.e(e, "sign-up receive failed");
                }
                return;
            }
            if (!packet.getSocketAddress().equals(signupServerAddress)) {
                Timber.w("packet from %s ignored", packet.getSocketAddress());
                continue;
            }
            byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
            if (isSipText(data)) {
                try {
                    handleSip(new String(data, java.nio.charset.StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    Timber.e(e, "SIP packet failed");
                }
                continue;
            }
            if (isSmsAnswer(data)) {
                for (Object listener : featureListeners.toArray()) {
                    if (listener instanceof SignallingEventListener) {
                        try {
                            ((SignallingEventListener) listener).processSmsResponse(new ByteArray(data, 0, data.length));
                        } catch (RuntimeException e) {
                            Timber.e(e, "SMS answer failed");
                        }
                    }
                }
                continue;
            }
            SignupPacketReceiver receiver = signupPacketReceiver;
            if (receiver != null) {
                try {
                    receiver.processResponse(data.length, data);
                } catch (RuntimeException e) {
                    Timber.e(e, "sign-up response failed");
                }
            }
        }
    }

    /** Takes the packets from the sign-up server. */
    public interface SignupPacketReceiver {
        void processResponse(int length, byte[] packet);
    }

    public static final class Services {
        /** Told of message failures; a DialerServiceCallback. */
        public volatile Object callback;
        /** The service itself, handed to transfers as their listener; a DialerService. */
        public volatile Object serviceHolder;
    }

    /** The settings the sign-up packets are built from. */
    public static final class SignUpConfig {
        /** The operator code sent with each sign-up request. */
        public String operatorCode = "";
        /** Gives the user's pin and password: an ObjectWrapper whose buildUserInfo() reads them. */
        public Object userInfoSource;
        /** The version sent to the server; when empty, the app's own version name. */
        public String appVersionName = "";
        /** Whether a sign-up first asks the server for a nonce. */
        public boolean nonceRequired = true;
    }
}
