package com.elvalio.itelmobiledialer.signalling;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.utils.bytearray.ByteArray;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.util.Arrays;
import java.util.HashSet;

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

    /** The last known presence of each number, shared by the presence and buddy-info updates. */
    public static final java.util.HashMap<String, com.elvalio.itelmobiledialer.signalling.data.PresenceState> statusMap = new java.util.HashMap<>();

    /** Set when a sign-up has completed: the provider is restarted to register with the new account. */
    public static volatile boolean restartPending = false;

    /** Whether the dialer is registered with the signalling server; the registration code keeps it. */
    public static volatile boolean registered = false;

    /** Set once the provider is registered and can carry calls and messages; the registration code keeps it. */
    public static volatile boolean isReady = false;

    /** Set while the dialer shuts down (DialerService.exitDialer), so no new work is started. */
    public static volatile boolean exiting = false;

    /** Set while the user holds the running call from the call screen. */
    public static volatile boolean onHold = false;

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
    /** WelcomeMessageListeners, told of the welcome message after sign-up. */
    public final HashSet welcomeListeners = new HashSet<>();

    /** The senders of messages to be delivered later (dj.FutureMessageSender); each queued future message goes to each. */
    public final HashSet futureMessageSenders = new HashSet<>();
    /** Where the sign-up packets go. */
    public volatile SocketAddress signupServerAddress;
    /** Gets each packet that the sign-up server sends; SignUpPacketHandler.processResponse. */
    public volatile SignupPacketReceiver signupPacketReceiver;

    private DatagramSocket socket;
    private Thread receiveThread;

    public SIPProvider(Context context) {
        this.context = context;
        this.deviceId = new ByteArray(ImeiProvider.getImei(context));
        this.signupServerAddress = new InetSocketAddress(ConnectionDefaults.serverHost, ConnectionDefaults.serverPort);
    }

    public static ProvisioningInfo getProvisioningInfo() {
        return provisioningInfo;
    }

    public static ProvisioningInfo getInstance() {
        return provisioningInfo;
    }

    public static ProvisioningInfo I() {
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
    }

    /** Closes the sign-up socket; the next packet sent opens a new one. */
    public synchronized void close() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        receiveThread = null;
    }

    private synchronized DatagramSocket openSocket() throws IOException {
        if (socket == null || socket.isClosed()) {
            socket = new DatagramSocket();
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
            SignupPacketReceiver receiver = signupPacketReceiver;
            if (receiver != null) {
                byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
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
