package com.elvalio.itelmobiledialer.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import app.dialer.events.SignUpListener;
import app.dialer.events.WelcomeMessageListener;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * The dialer's background service: it is started by the splash and stays running (restarted by
 * the system after it is killed) to carry the signalling of calls and messages.
 */
public class DialerService extends Service implements DialerServiceCallback {
    /** Read by the splash at start, which loads this class before the service is started. */
    public static String cachedValue = "";

    /** Base address of the billing web pages; provisioning replaces it with the server's. */
    public static String billingUrl = "";

    /** Read together with the service class by the restarter and the call status tasks. */
    public static final java.util.ArrayList pendingItems = new java.util.ArrayList();

    /** The signalling provider, made by createSipProvider when the service is created. */
    public static SIPProvider sipProvider;

    /** Posts work to the service's main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The IM web socket connection, when the dialer signals over WebSocket. */
    public static com.elvalio.itelmobiledialer.imbackend.WebSocketManager webSocketManager;

    /** The last WebSocket state seen, for the screens and tasks that watch the connection. */
    public static final MutableLiveData<WebSocketSignallingManager.WebSocketConnectionState> wssConnectionState = new MutableLiveData<>();

    /** Users whose profile picture update is queued, so one is queued only once. */
    public final ArrayList<String> wsMessageQueue = new ArrayList<>();

    /** The number of the last welcome message made, so a repeated one is dropped. */
    public String lastNumber = "";

    /** The same handler, under the name the dialer tasks and the command receiver use. */
    public final Handler serviceHandler = handler;

    /** Set once registration has been paused (Expires 0 sent); the next pause clears the session. */
    public static boolean registrationPaused = false;
    /** Set while an account change or deletion request is out; cleared when it fails. */
    public static boolean accountDeleting;
    /** Set while this service runs, so the dialer's helpers know it can take requests. */
    public static volatile boolean enabled;

    /** Set once the credentials of a sign-up are stored, so a repeated answer stores them once. */
    public boolean callTransferred = false;

    /** The operator build the dialer is made for; each has its own server behaviour. */
    public enum DialerVariant {
        SALAM,
        SALUTE,
        CYBTEL,
        RCELL,
        RUSSIAN_CHAT,
        AGNI,
        ADDA
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.i("DialerService created");
        SIPProvider.services.callback = this;
        SIPProvider.services.serviceHolder = this;
        SIPProvider.serviceRunning = true;
        enabled = true;
        SIPProvider.exiting = false;
        createSipProvider();
    }

    /** Makes the signalling provider and registers this service's sign-up listeners with it. */
    public void createSipProvider() {
        SIPProvider provider = new SIPProvider(this);
        provider.signUpListeners.add(new SignUpListener(this));
        provider.welcomeListeners.add(new WelcomeMessageListener(this));
        sipProvider = provider;
    }

    public static Handler getServiceHandler(DialerService service) {
        return service.serviceHandler;
    }

    /** Starts the dialer service. */
    public static void startDialerService(android.content.Context context) {
        context.startService(new android.content.Intent(context, DialerService.class));
    }

    public static SIPProvider getSipProvider() {
        return sipProvider;
    }

    /** The signed-up user's number, which the dialer signs its requests with. */
    public static String getUserName() {
        return PreferenceDataManager.getUserName();
    }

    /**
     * Tells the sign-up screens of a sign-up result: a broadcast of SIGN_UP_INTENT with the extra
     * key set to value. Keys: "requesttype" ("sms_ack" when the one-time code was sent,
     * "signup_success" when the account is made), "otp_request_time" (seconds until another code
     * may be asked for) and "signup_error" (the server's error description, or empty).
     */
    public void sendSignUpBroadcast(String key, String value) {
        Intent intent = new Intent(SIGN_UP_INTENT);
        intent.setPackage(getPackageName());
        intent.putExtra(key, value);
        sendBroadcast(intent);
    }

    public static final String SIGN_UP_INTENT = "com.elvalio.itelmobiledialer.signupintent";

    /** The broadcast that the dialpad and dashboard screens listen to. */
    public static final String DIALPAD_INTENT = "com.elvalio.itelmobiledialer.dashboardintent";

    /** Places the calls that the command receiver queues, one at a time. */
    public final ExecutorService callExecutor = Executors.newSingleThreadExecutor();

    /** Calls waiting to be placed; a new call request clears them. */
    public static final ArrayList<Object> pendingCalls = new ArrayList<>();

    /**
     * The sign-up requests that the command receiver posts for the sign-up screens' requesttype
     * values: signup, huawei_signup, voicecall, pinverification, signUpByOtpInCall and
     * log_out_request. Each hands its request to the sign-up packet handler; createSipProvider
     * makes them together with that handler.
     */
    public Runnable ringTimeoutRunnable;
    public Runnable retryRunnable;
    public Runnable wakeRunnable;
    public Runnable heartbeatRunnable;
    public Runnable reconnectRunnable;
    public Runnable presenceRunnable;

    /** Publishes the stored presence status and note once the provider is ready; made with the sign-up handler. */
    public Runnable delayedTask;

    /** The ringer of the incoming call that is ringing now, or null. */
    public com.solnetro.base.apputil.module_contractor.callEvent.AbsRinger ringer;

    /** Tells the dialpad and dashboard screens of a change: a DIALPAD_INTENT broadcast with the extra key set to value. */
    public void sendDialpadIntent(String key, String value) {
        Intent intent = new Intent(DIALPAD_INTENT);
        intent.setPackage(getPackageName());
        intent.putExtra(key, value);
        sendBroadcast(intent);
    }

    /** Tells the screens of a call's state: a DIALPAD_INTENT broadcast with the extra key set to value. */
    public void sendBroadcastAction(String key, String value) {
        sendDialpadIntent(key, value);
    }

    /** As sendBroadcastAction, with several values (e.g. the call id and the status text). */
    public void sendBroadcastWithArray(String key, String[] values) {
        Intent intent = new Intent(DIALPAD_INTENT);
        intent.setPackage(getPackageName());
        intent.putExtra(key, values);
        sendBroadcast(intent);
    }

    /** A number as the dialer sends it: translated against the user's country code. */
    public static String normalizeNumber(String number) {
        return PhoneNumberUtil.translateNumber(number, PreferenceDataManager.getUserCountryCode());
    }

    /** Closes the signalling provider and makes a new one, which registers anew. */
    public void restartSipProvider() {
        if (sipProvider != null) {
            sipProvider.close();
            sipProvider = null;
        }
        createSipProvider();
    }

    public static void restartSipProviderFromService(DialerService service) {
        service.restartSipProvider();
    }

    /** Shuts the dialer down: no new work starts (SIPProvider.exiting), the provider closes and the service stops. */
    public static void exitDialer(DialerService service) {
        SIPProvider.exiting = true;
        if (sipProvider != null) {
            sipProvider.close();
            sipProvider = null;
        }
        service.stopSelf();
    }

    /** Sends a request of the video call screen over the IM web socket; without a connection it is dropped. */
    public static void sendWsVideoMessage(DialerService service, com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest request) {
        sendWsRequest(request);
    }

    /** Sends an update to the user's other devices over the IM web socket; without a connection it is dropped. */
    public void sendTerminalUpdate(com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalMessageUpdateRequest request) {
        sendWsRequest(request);
    }

    private static void sendWsRequest(com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest request) {
        if (webSocketManager == null || request == null) {
            Timber.w("no web socket: %s dropped", request);
            return;
        }
        try {
            webSocketManager.sendMessage(request);
        } catch (Exception e) {
            Timber.e(e, "web socket send failed");
        }
    }

    @Override
    public void onDestroy() {
        if (sipProvider != null) {
            sipProvider.close();
            sipProvider = null;
        }
        SIPProvider.services.callback = null;
        SIPProvider.services.serviceHolder = null;
        SIPProvider.serviceRunning = false;
        enabled = false;
        callExecutor.shutdown();
        super.onDestroy();
    }

    /** Marks the message failed (delivery status 404) in the database. */
    @Override
    public void onMessageFailed(String callId) {
        Executor.ex(() -> MessageRepo.get().updateMessageDeliveryStatus(callId, 404));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.i("DialerService started %s", intent != null && intent.hasExtra("service_restart") ? "(restart)" : "");
        return START_STICKY;
    }

    /** The service is started, not bound. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
