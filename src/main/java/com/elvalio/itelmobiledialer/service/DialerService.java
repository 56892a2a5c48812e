package com.elvalio.itelmobiledialer.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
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
public class DialerService extends Service implements DialerServiceCallback, transfer.TransferCallback, transfer.TransferListener {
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

    /** The hook that the IM web socket's configuration carries; this dialer gives none. */
    public hook.DynamicDataHook dynamicDataHook;
    /** The IM history's listener that the web socket is given; none is built here (null). */
    public com.elvalio.itelmobiledialer.imbackend.listeners.HistoryFetchListeners historyFetchCallback;

    /** Whether the IM web socket accepted this session's publish (an answer 200). */
    public volatile boolean isPublished;

    /** Notification channel of group events (created, members changed). */
    public static final String GROUP_CHANNEL_ID = "group_events";

    /**
     * Asks the IM server for a buddy's info (online state, caller id); the answer updates the
     * stored subscriber. Nothing is sent while there is no IM web socket.
     */
    public static void fetchBuddyInfo(String buddyNumber) {
        Executor.ex(() -> {
            try {
                com.elvalio.itelmobiledialer.imbackend.wsdto.WSBuddyInfoFetchRequest request = new com.elvalio.itelmobiledialer.imbackend.wsdto.WSBuddyInfoFetchRequest();
                request.setBuddyNumber(buddyNumber);
                if (webSocketManager != null) {
                    webSocketManager.sendMessage(request);
                }
            } catch (Exception e) {
                Timber.e(e, "fetchBuddyInfo %s", buddyNumber);
            }
        });
    }

    /** Shows a notification of a group event: who did it and what, in the group's notification. */
    public void showGroupNotification(String actor, String message, String groupId) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(GROUP_CHANNEL_ID, "Groups", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, GROUP_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(actor)
                .setContentText(message)
                .setAutoCancel(true);
        manager.notify(groupId == null ? 0 : groupId.hashCode(), notification.build());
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
        commandReceiver = new app.dialer.events.DialerCommandReceiver(this);
        com.solnetro.base.apputil.broadcaster.SimpleBroadcaster.registerReceiver(this, commandReceiver,
                new android.content.IntentFilter("com.elvalio.itelmobiledialer.dialerguiintent"));
        listenToGsmCalls();
        app.dialer.events.GroupRequestListener.INSTANCE.registerDialerListener();
    }

    /** Set while a GSM call rings or runs on the phone (app.dialer.events.CallStateListener). */
    public static volatile boolean gsmCallActive;

    /** The GSM call-state listener registered by listenToGsmCalls, removed when the service is destroyed. */
    private app.dialer.events.CallStateListener gsmCallListener;

    /** Follows the phone's GSM call state, so a GSM call holds or ends the app's call. */
    private void listenToGsmCalls() {
        android.telephony.TelephonyManager telephonyManager =
                (android.telephony.TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return;
        }
        try {
            gsmCallListener = new app.dialer.events.CallStateListener(this);
            telephonyManager.listen(gsmCallListener,
                    android.telephony.PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            Timber.w(e, "GSM call state not readable");
        }
    }

    /** Holds (1) or resumes (0) every call. */
    public static void sendHoldFlagToAllCalls(DialerService service, int flag) {
        if (sipProvider == null) {
            return;
        }
        for (String callId : new ArrayList<>(calls.CallRegistry.instance.sessions.keySet())) {
            sipProvider.sendHold(flag, callId);
        }
    }

    /** Leaves every running video conference call. */
    public void sendVideoConferenceExit() {
        for (calls.CallSession session : new ArrayList<>(calls.CallRegistry.instance.sessions.values())) {
            if (session.conference && session.callInfo.callType
                    == com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes.CALLTYPE_VIDEO) {
                new app.dialer.events.EndCallThread(this, session.callId.toString(), 0).start();
            }
        }
    }

    /** Ends every call. */
    public void endCall() {
        endCallStatic(this);
    }

    /** Reads the sign-up server's answers; DialerActionTask 2..7 send the sign-up requests through it. */
    public signup.SignUpPacketHandler notifier;

    /** Takes the screens' requests (action com.elvalio.itelmobiledialer.dialerguiintent). */
    public app.dialer.events.DialerCommandReceiver commandReceiver;

    /** Makes the signalling provider and registers this service's sign-up listeners with it. */
    public void createSipProvider() {
        SIPProvider.signUpConfig.userInfoSource = new app.wrapper.ObjectWrapper();
        SIPProvider provider = new SIPProvider(this);
        // The billing (HTTP API) base that log-in and the account APIs use: the server endpoint the
        // settings point at, without the trailing "/" (the callers append "/api/...").
        String apiBase = app.settings.ConnectionDefaults.apiBaseUrl();
        SIPProvider.getProvisioningInfo().billingUrl.copy(apiBase.endsWith("/") ? apiBase.substring(0, apiBase.length() - 1) : apiBase);
        provider.signUpListeners.add(new SignUpListener(this));
        provider.welcomeListeners.add(new WelcomeMessageListener(this));
        signup.SignUpPacketHandler handler = new signup.SignUpPacketHandler(provider);
        notifier = handler;
        provider.signupPacketReceiver = handler::processResponse;
        provider.featureListeners.add(new app.dialer.events.SignallingEventHandler(this));
        provider.groupUpdateListeners.add(new app.dialer.events.GroupUpdateListener(provider));
        provider.sipMessageReceiver = new com.elvalio.itelmobiledialer.signalling.newMessaging.ReceivedQueueProcessor();
        ringTimeoutRunnable = new app.dialer.events.DialerActionTask(this, 2);
        retryRunnable = new app.dialer.events.DialerActionTask(this, 3);
        reconnectRunnable = new app.dialer.events.DialerActionTask(this, 4);
        heartbeatRunnable = new app.dialer.events.DialerActionTask(this, 5);
        presenceRunnable = new app.dialer.events.DialerActionTask(this, 6);
        wakeRunnable = new app.dialer.events.DialerActionTask(this, 7);
        pauseRegistrationTask = new app.dialer.events.DialerActionTask(this, 9);
        callSwitchTask = new app.dialer.events.DialerActionTask(this, 11);
        callMergeTask = new app.dialer.events.DialerActionTask(this, 12);
        rejectWhenHoldTask = new app.dialer.events.DialerActionTask(this, 13);
        delayedTask = new app.dialer.events.DialerActionTask(this, 14);
        restartTask = new app.dialer.events.DialerActionTask(this, 8);
        provider.provisioningListeners.add(new app.dialer.events.ProvisioningHandler(this));
        sipProvider = provider;
        dj.OutgoingMessageManager.getInstance().sipProvider = provider;
        provider.startProvisioning();
    }

    /** Transfers the call callId to the user number (a REFER). */
    public static void sendTranslatedMessage(DialerService service, String number, String callId) {
        Executor.ex(new app.dialer.events.CallActionTask(service, callId, number, 1));
    }

    /** Adds a call to number: the running calls are held, then number is dialled. */
    public static void sendNumberMessage(DialerService service, String number) {
        Executor.ex(new app.dialer.events.CallActionTask(service, normalizeNumber(number), newCallId(), 0));
    }

    /** Switches an audio call to video. */
    public static void sendVoiceMessage(DialerService service, String number, String callId) {
        Executor.ex(new app.dialer.events.CallActionTask(service, callId, number, 6));
    }

    /** Switches a video call to audio. */
    public static void sendFileMessage(DialerService service, String number, String callId) {
        Executor.ex(new app.dialer.events.CallActionTask(service, callId, number, 5));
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

    /** Restarts the provider when a sign-up asked for it (provisioning and registration with the new account). */
    public Runnable restartTask;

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
        // The new provider registers the signed-up account anew.
        if (!PreferenceDataManager.getUserName().isEmpty()) {
            Executor.ex(sipProvider::refreshRegistration);
        }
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

    // ---- Calls, registration and presence, as the command receiver asks for them ----

    /**
     * Tasks the command receiver posts, made with the dialer actions when the sign-up handler is
     * made (DialerActionTask 11: hold or resume every call; 12: merge two calls; 13: resume the
     * held call and end the others; 9: pause the registration). Not made yet: nothing is posted.
     */
    public Runnable callSwitchTask;
    public Runnable callMergeTask;
    public Runnable rejectWhenHoldTask;
    public Runnable pauseRegistrationTask;

    /** The registration state and the balance as the screens show them. */
    public final balance.BalanceDisplay balanceManager = balance.BalanceDisplay.INSTANCE;

    /** Shows the welcome message that a sign-up brought; refilled and posted for each one. */
    public final app.dialer.events.WelcomeUpdateTask timeoutRunnable = new app.dialer.events.WelcomeUpdateTask(this);

    /** Cleared once the app's last screen was the share screen, so the next start is not the first. */
    public static volatile boolean firstStart = true;

    /** Registers with the signalling server on a thread of its own (a provider is made first if there is none). */
    public void startLoginThread() {
        new Thread(() -> {
            if (sipProvider == null) {
                createSipProvider();
            }
            final SIPProvider provider = sipProvider;
            if (provider != null) {
                provider.refreshRegistration();
            }
        }, "login").start();
    }

    /** Tells the users of a call that this user's video is off (for a call transfer, too), over the IM web socket. */
    public static void sendInterUserVideoStatus(String[] users, Boolean isCallTransfer) {
        com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterUserCommunicationRequest request =
                new com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterUserCommunicationRequest(
                        getUserName(), users, "videoOptionDisable", String.valueOf(Boolean.TRUE.equals(isCallTransfer)));
        sendWsRequest(request);
    }

    /** Holds or resumes every call (the call screen's switch). */
    public static void scheduleSipTask(DialerService service) {
        service.postTask(service.callSwitchTask);
    }

    /** Merges the two running calls. */
    public static void scheduleDialerTask(DialerService service) {
        service.postTask(service.callMergeTask);
    }

    /** Resumes the held call and ends the others. */
    public static void scheduleWakeTask(DialerService service) {
        service.postTask(service.rejectWhenHoldTask);
    }

    private void postTask(Runnable task) {
        if (task != null) {
            serviceHandler.post(task);
        } else {
            Timber.w("dialer action not made yet");
        }
    }

    /** The other end switched video on (1) or off (0): the call's type follows and the change is confirmed. */
    public void executeNameUpdate(int videoStatus, String userName, String number, String callId) {
        calls.CallSession session = calls.CallRegistry.instance.getSession(callId);
        if (session != null && sipProvider != null) {
            session.callInfo.callType = videoStatus == 1
                    ? com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes.CALLTYPE_VIDEO
                    : com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes.CALLTYPE_AUDIO;
            sipProvider.updateCallType(session.callId, number);
        }
    }

    /** Sends the peer-to-peer media details of a call to the other end (an INFO in the call). */
    public void startDelayedSend(String userName, String number, String callId, String p2pInfo) {
        calls.CallSession session = calls.CallRegistry.instance.getSession(callId);
        if (session != null && sipProvider != null && p2pInfo != null) {
            sipProvider.sendInCallRequest(session, "INFO", "X-From: " + userName + "\r\n", "application/x-p2p-info", p2pInfo);
        }
    }

    /** Calls number (translated) as an audio or video call with this payment type, on the call executor. */
    public static void startCall(DialerService service, String number,
                                 com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes callType,
                                 com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes paymentType) {
        if (number == null || number.isEmpty()) {
            return;
        }
        service.callExecutor.execute(new app.dialer.events.PlaceCallTask(service, newCallId(), normalizeNumber(number), paymentType,
                callType == com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes.CALLTYPE_VIDEO ? 0 : 1));
    }

    /** A video call with the call id the screen made. */
    public static void placeCall(DialerService service, String number, String callId,
                                 com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes paymentType) {
        pendingCalls.clear();
        service.callExecutor.execute(new app.dialer.events.PlaceCallTask(service, callId, normalizeNumber(number), paymentType, 0));
    }

    /**
     * Calls number through the call-through access number: the phone's own dialer calls the
     * access number (the IVR extension the server provisioned) with the number as DTMF after a pause.
     */
    public static void makeCallThrough(DialerService service, String number) {
        String access = SIPProvider.getInstance().IVR_EXTENSION.toString();
        if (access.isEmpty() || number == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, android.net.Uri.parse("tel:" + android.net.Uri.encode(access + "," + normalizeNumber(number) + "#")));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
    }

    /** Sends 183 Session Progress for the incoming call. */
    public static void scheduleMessageUpdate(DialerService service, String callId) {
        if (sipProvider != null) {
            sipProvider.sendSessionProgress(callId);
        }
    }

    /** Starts a conference call of the group (video when videoStatus is 1): a call to the group's conference user. */
    public static void startConferenceCall(DialerService service, String groupId, int videoStatus) {
        final SIPProvider provider = sipProvider;
        if (provider == null || groupId == null) {
            return;
        }
        String callId = newCallId();
        com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes type = videoStatus == 1
                ? com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes.CALLTYPE_VIDEO
                : com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes.CALLTYPE_AUDIO;
        service.callExecutor.execute(() -> provider.startOutgoingCall(callId, new com.solnetro.utils.bytearray.ByteArray(groupId),
                com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes.FREE_CALL, type, true));
    }

    /** Asks the IM server which group calls of this user run now. */
    public void fetchRunningGroupCalls(String userName) {
        sendWsRequest(new com.elvalio.itelmobiledialer.imbackend.wsdto.FetchRunningGroupCallRequest(userName));
    }

    /** Answers the incoming call. */
    public static void postStatusUpdate(DialerService service, String callId) {
        if (sipProvider != null) {
            sipProvider.acceptCall(callId);
        }
    }

    /** Ends every call (each on its own thread). */
    public static void endCallStatic(DialerService service) {
        for (String callId : new ArrayList<>(calls.CallRegistry.instance.sessions.keySet())) {
            new app.dialer.events.EndCallThread(service, callId, 0).start();
        }
    }

    public static void markNotFirstStart() {
        firstStart = false;
    }

    /** Group chats are not started from the dialer: says so. */
    public static void showGroupIMSToast(DialerService service) {
        service.handler.post(() -> android.widget.Toast.makeText(service,
                service.getString(com.nurutalk.app.R.string.group_chat), android.widget.Toast.LENGTH_SHORT).show());
    }

    /** Registers anew; the answer brings the balance. */
    public static void refreshBalance(DialerService service) {
        if (sipProvider != null) {
            new Thread(sipProvider::refreshRegistration, "balance").start();
        }
    }

    /** Ends a paused registration: registers again and publishes the stored presence. */
    public void resumeRegistration() {
        if (sipProvider == null) {
            createSipProvider();
        }
        final SIPProvider provider = sipProvider;
        Executor.ex(() -> {
            registrationPaused = false;
            provider.refreshRegistration();
            provider.sendPresence(com.elvalio.itelmobiledialer.signalling.data.PresenceState.getState(PreferenceDataManager.getPresenceStatus()),
                    PreferenceDataManager.getPresenceNote());
        });
    }

    /** Resumes the registration when it was paused, else makes a new provider, which registers anew. */
    public static void resumeOrRestartRegistration(DialerService service) {
        if (sipProvider != null && registrationPaused) {
            service.resumeRegistration();
        } else {
            service.restartSipProvider();
            service.startLoginThread();
        }
    }

    /** Subscribes again to the presence of every app user among the contacts (their states are fetched anew). */
    public static void clearContactData(DialerService service) {
        SIPProvider.statusMap.clear();
        final SIPProvider provider = sipProvider;
        if (provider == null) {
            return;
        }
        Executor.ex(() -> {
            for (String number : com.solnetro.base.data.db.repo.SubscriberRepo.get().getAllSubscriberNumbers()) {
                provider.sendSubscribe(0, number, 1, Long.toString(System.nanoTime()));
            }
        });
    }

    /** Stops the signalling: unregisters and closes the provider, on a thread of its own. */
    public static void startSignallingThread(DialerService service) {
        final SIPProvider provider = sipProvider;
        if (provider == null) {
            return;
        }
        new Thread(() -> {
            provider.sendRegister(0);
            provider.close();
            if (sipProvider == provider) {
                sipProvider = null;
            }
        }, "stop-signalling").start();
    }

    /** Wakes the users (a group's members when isGroup) by a push through the server: a NOTIFY of event wakeup. */
    public void startMultiSend(String number, String[] additionalNumbers, boolean isGroup) {
        if (sipProvider == null || number == null) {
            return;
        }
        ArrayList<String> to = new ArrayList<>();
        to.add(number);
        if (additionalNumbers != null) {
            java.util.Collections.addAll(to, additionalNumbers);
        }
        final SIPProvider provider = sipProvider;
        Executor.ex(() -> provider.sendServiceRequest(isGroup ? "group-wakeup" : "wakeup", android.text.TextUtils.join(",", to)));
    }

    /** Tells number (or the group) that this user is typing. */
    public void startSendThread(String userName, int e2e, String number, boolean isGroup) {
        if (sipProvider == null || number == null) {
            return;
        }
        final SIPProvider provider = sipProvider;
        Executor.ex(() -> provider.sendServiceRequest("typing", userName + "," + number + "," + (isGroup ? 1 : 0) + "," + e2e));
    }

    /** Tells number (or the group) that the message callId was seen. */
    public void sendSeenReceipt(String number, String callId, boolean isGroup) {
        if (sipProvider == null || number == null) {
            return;
        }
        final SIPProvider provider = sipProvider;
        Executor.ex(() -> provider.sendServiceRequest("seen", number + "," + callId + "," + (isGroup ? 1 : 0)));
    }

    /** Asks the server for the call forwarding (its answer comes as CALL_FORWARDING_QUERY_ACTION). */
    public static void startHangupThread(DialerService service) {
        sendCallForwarding("query");
    }

    /** Sets the call forwarding to number. */
    public static void startRecordingThread(DialerService service, String number) {
        sendCallForwarding("set:" + (number == null ? "" : number));
    }

    /** Turns the call forwarding off. */
    public static void startNetworkThread(DialerService service) {
        sendCallForwarding("disable");
    }

    private static void sendCallForwarding(String request) {
        final SIPProvider provider = sipProvider;
        if (provider != null) {
            new Thread(() -> provider.sendServiceRequest("call-forwarding", request), "call-forwarding").start();
        }
    }

    /**
     * Publishes the presence: the app in use (1) or closed (0), the availability, how long it holds
     * (seconds; 0 until the next one) and the note. Over the IM web socket when the dialer signals
     * over it, else as a SIP PUBLISH (Invisible while the app is closed).
     */
    public void publishPresence(int active, int availability, int expires, String note) {
        if (app.settings.AccountDefaults.getTransportType() == com.elvalio.itelmobiledialer.signalling.configuration.TransportType.WEB_SOCKET) {
            sendWsRequest(new com.elvalio.itelmobiledialer.imbackend.wsdto.WSPresenceRequest(active, availability, expires, note));
        } else if (sipProvider != null) {
            final SIPProvider provider = sipProvider;
            Executor.ex(() -> provider.sendPresence(active == 1
                    ? com.elvalio.itelmobiledialer.signalling.data.PresenceState.getState(PreferenceDataManager.getPresenceStatus())
                    : com.elvalio.itelmobiledialer.signalling.data.PresenceState.Invisible, note));
        }
    }

    /** Pauses the registration after delaySeconds (0: now), unless cancelPauseRegistration comes first. */
    public void startPauseRegistration(int delaySeconds) {
        if (pauseRegistrationTask != null) {
            serviceHandler.removeCallbacks(pauseRegistrationTask);
            serviceHandler.postDelayed(pauseRegistrationTask, delaySeconds * 1000L);
        }
    }

    public static void cancelPauseRegistration(DialerService service) {
        if (service.pauseRegistrationTask != null) {
            service.serviceHandler.removeCallbacks(service.pauseRegistrationTask);
        }
    }

    /** The screen came on: a paused registration is resumed, else the registration is refreshed. */
    public void onScreenOn() {
        if (registrationPaused) {
            resumeRegistration();
        } else if (sipProvider != null && !SIPProvider.registered) {
            final SIPProvider provider = sipProvider;
            Executor.ex(provider::refreshRegistration);
        }
    }

    /** Where call recordings go from now on. */
    public static void initializeMediaRecorder(DialerService service, String path) {
        rh.CallRecorder.recordingPath = path == null ? "" : path;
    }

    /** Stops the local media of a call: its recorder and audio. */
    public static void stopLocalRecorder(String callId) {
        calls.CallSession session = calls.CallRegistry.instance.getSession(callId);
        if (session != null) {
            if (session.context.recorder != null) {
                session.context.recorder.stop();
            }
            if (session.context.audioState != null) {
                session.context.audioState.stop();
            }
        }
    }

    /** Holds (1) or resumes (0) the call. */
    public static void sendCallHoldStatus(int flag, String callId) {
        if (sipProvider != null) {
            sipProvider.sendHold(flag, callId);
        }
    }

    /**
     * Opens the call screen (AppUtils.getCallActivityClassName()) for a call: direction "outgoing"
     * or "incoming", the other party's number and the call's Call-ID.
     */
    public void startIncomingCallActivity(String direction, String number, String callId, boolean isPaidCall) {
        Intent intent = new Intent();
        intent.setClassName(this, app.util2.AppUtils.Companion.getCallActivityClassName());
        intent.putExtra(com.solnetro.base.callrtc.ui.P2PCallActivity.EXTRA_DIRECTION, direction);
        intent.putExtra(com.solnetro.base.callrtc.ui.P2PCallActivity.EXTRA_NUMBER, number);
        intent.putExtra(com.solnetro.base.callrtc.ui.P2PCallActivity.EXTRA_CALL_ID, callId);
        intent.putExtra(com.solnetro.base.callrtc.ui.P2PCallActivity.EXTRA_PAID_CALL, isPaidCall);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /** Looks up where the phone is (the country check of location.CountryLocationListener), when the user allows it. */
    public void updateMyLocation() {
        if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            location.CountryLocationListener.getInstance(this).start();
        }
    }

    /** Shows the ongoing-call notification of the call (direction "outgoing" or "incoming"). */
    public void showRunningCallNotification(String callId, String direction, Boolean video) {
        android.app.NotificationManager manager = (android.app.NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        String channelId = "ongoing_call";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new android.app.NotificationChannel(channelId,
                    getString(com.nurutalk.app.R.string.notification_channel_ongoing_call), android.app.NotificationManager.IMPORTANCE_LOW));
        }
        calls.CallSession session = calls.CallRegistry.instance.getSession(callId);
        String who = session != null ? session.remoteUser.toString() : "";
        android.app.Notification notification = new androidx.core.app.NotificationCompat.Builder(this, channelId)
                .setSmallIcon(com.nurutalk.app.R.drawable.ic_call)
                .setContentTitle(getString(com.nurutalk.app.R.string.notification_channel_ongoing_call))
                .setContentText("outgoing".equals(direction) ? getString(com.nurutalk.app.R.string.calling) + " " + who : who)
                .setOngoing(true)
                .build();
        manager.notify(callId == null ? 0 : callId.hashCode(), notification);
    }

    /** Asks the server for the rate and the longest duration of a call to number (its answer goes to the dialpad screens). */
    public void notifyGroupCall(String number) {
        final SIPProvider provider = sipProvider;
        if (provider != null) {
            Executor.ex(() -> provider.sendServiceRequest("rate-duration", normalizeNumber(number)));
        }
    }

    /** A new SIP Call-ID. */
    public static String newCallId() {
        return new com.solnetro.utils.bytearray.ByteArray(32).appendRandomHexChars(24).toString();
    }

    @Override
    public void onDestroy() {
        if (commandReceiver != null) {
            unregisterReceiver(commandReceiver);
            commandReceiver = null;
        }
        if (gsmCallListener != null) {
            android.telephony.TelephonyManager telephonyManager =
                    (android.telephony.TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                telephonyManager.listen(gsmCallListener, android.telephony.PhoneStateListener.LISTEN_NONE);
            }
            gsmCallListener = null;
        }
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
        com.solnetro.base.apputil.dialer.DialerServiceValues.fileUploadDownloadProgressQueue.remove(callId);
        Executor.ex(() -> MessageRepo.get().updateMessageDeliveryStatus(callId, 404));
    }

    /** A message's file is on the device: its path is stored and the message counts as delivered. */
    @Override
    public void onFileTransferred(String callId, String filePath) {
        com.solnetro.base.apputil.dialer.DialerServiceValues.fileUploadDownloadProgressQueue.remove(callId);
        // 200: delivered (MessageDeliveryStatus.Successful).
        Executor.ex(() -> MessageRepo.get().updateFilePathDeliveryStatus(callId, filePath, 200));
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
