/*
 * Configures the app once per process when Android creates it. onCreate fills a long series of
 * settings objects and either copies their fields into static flag holders such as FeatureFlags,
 * AppFlags and GlobalSettings, or calls apply, save or publish on them. It then starts the
 * subsystems that run on top of that state. Connectivity changes are watched by a receiver
 * registered at start and unregistered in onTerminate, next to an activity tracker registered for
 * lifecycle callbacks. getCallEventHook lazily loads a call hook class by reflection, picking it
 * from the FeatureFlags.rtcHook flag that onCreate sets.
 */
package com.elvalio.itelmobiledialer.base;

import app.settings.AccountDefaults;
import app.settings.AccountSettings;
import app.settings.AppFlags;
import app.settings.AppFlags2;
import app.settings.AppSettings;
import app.settings.AppSettingsBuilder;
import app.settings.AudioConfig;
import app.settings.AudioDefaults;
import app.settings.AudioSettingsSync;
import app.settings.CallFlags;
import app.settings.CallSettingsBuilder;
import app.settings.CameraSettingsSync;
import app.settings.CodecOptions;
import settings.ConfigFlags;
import app.settings.ConnectionDefaults;
import app.settings.ContactSettings;
import settings.ContactSettingsFactory;
import app.settings.DashboardSettings;
import app.messages.DefaultSettings;
import app.settings.DisplaySettings;
import app.settings.FeatureFlags;
import app.settings.GlobalSettings;
import app.settings.LinkSettings;
import app.settings.MediaToggles;
import app.settings.MorePageBuilder;
import app.settings.MorePageState;
import app.settings.NotificationFlags;
import settings.PaymentFlags;
import app.settings.PresenceList;
import app.settings.PresenceStates;
import app.settings.SurfaceCloser;
import app.settings.RingSettings;
import app.settings.SharedItems;
import settings.SignUpBuilder;
import app.settings.TestNetworkConfig;
import app.settings.ToneDefaults;
import app.settings.UiSettings;
import app.settings.WorkSettings;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import background.ThreadPool;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.apputil.chat.Controllable;
import com.solnetro.base.apputil.config.ViewConfig;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.data.UnseenMessageCounter;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.MissedCallCounter;
import com.solnetro.base.util.I;
import com.solnetro.base.util.SNTPHelper;
import com.elvalio.api.fileApi.FileApiClient;
import com.elvalio.api.fileApi.FileApiConfigFlags;
import com.elvalio.api.fileApi.FileApiSession;
import com.elvalio.api.fileApi.FileApiWorker;
import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;
import com.elvalio.itelmobiledialer.config.RechargeMethod;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType;
import com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.types.AccountViewType;
import com.elvalio.itelmobiledialer.types.CallActionType;
import com.elvalio.itelmobiledialer.types.ChatWindowBottomType;
import com.elvalio.itelmobiledialer.types.ContactPickerType;
import com.elvalio.itelmobiledialer.types.DashboardTab;
import com.elvalio.itelmobiledialer.types.DashboardType;
import com.elvalio.itelmobiledialer.types.DefaultToneType;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.itelmobiledialer.types.FabType;
import com.elvalio.itelmobiledialer.types.GuiType;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.itelmobiledialer.ui.fragment.settings_language.Language;
import com.elvalio.itelmobiledialer.types.SignUpType;
import com.elvalio.itelmobiledialer.util.AppConstants;
import com.elvalio.itelmobiledialer.util.CallStarter;

import defaults.CodecDefaults;
import app.messages.DraftHelper;
import app.settings.TimingSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import locale.LocaleHelper;

import media.UtilConfigs;

import app.notification.NotificationChannelSetup;

import com.elvalio.itelmobiledialer.receiver.NetworkChangeReceiver;

import startup.Initializer;

import state.ReadyState;

import timber.log.Timber;

import tone.ToneManager;

import tracking.ActivityTracker;

import util.ConnectionConfigs;
import util.RatioUtils;

public class BaseApplication extends MultiDexApplication implements DefaultLifecycleObserver {
  /**
   * Created and registered in onCreate, then unregistered in onTerminate through this same field;
   * it is null until onCreate runs.
   */
  public NetworkChangeReceiver connectivityReceiver;
  public static ArrayList pendingItems = new ArrayList();
  /**
   * Built at field initialization with this application as argument, before attachBaseContext or
   * onCreate run, and registered for activity lifecycle callbacks in onCreate.
   */
  public final ActivityTracker activityLifecycleCallbacks = new ActivityTracker(this);
  public Activity currentActivity = null;
  /**
   * Static cache for getCallEventHook, shared by every instance in the process; it stays null
   * until a reflective load succeeds.
   */
  public static AbsCallEventHook callEventHook = null;
  public static boolean optionFlag = false;
  public static boolean appReadyFlag = false;
  public static int pendingCount = 0;
  public static boolean callFlagEnabled = false;

  /**
   * Returns the cached hook when present; otherwise it loads one of two class names by reflection,
   * stores the instance and returns it. The class is chosen from FeatureFlags.rtcHook at the
   * moment of the first successful load, so a later change to that flag has no effect once the
   * cache is filled. Since onCreate sets rtcHook to true, calls made after onCreate pick the first
   * of the two names.
   */
  public final AbsCallEventHook getCallEventHook() {
    if (callEventHook == null) {
      try {
        // The implementation class depends on which call module is enabled
        callEventHook = (AbsCallEventHook)
          Class.forName(FeatureFlags.rtcHook ? "com.solnetro.base.callrtc.CallEventHook" : "com.solnetro.base.call.CallEventHook")
            .newInstance();
        // Reached only on the path where the reflective instance was created and cached.
        Timber.d("CallEventHook: initialized!");
      } catch (Exception exception) {
        Timber.e("class error: %s", exception.getMessage());
        // A failure in Class.forName, newInstance or the cast ends here; the fallback object is
        // not cached, so the next call tries reflection again and each failed call gets its own
        // fallback.
        return new NoOpCallEventHook();
      }
    }
    return callEventHook;
  }

  /**
   * Runs before onCreate. The superclass call comes first so the base context is in place before
   * the locale helper and MultiDex use the context, and MultiDex.install runs here so secondary
   * dex files are loaded before onCreate starts touching classes.
   */
  @Override
  public final void attachBaseContext(Context context) {
    super.attachBaseContext(context);
    LocaleHelper.wrap(context, false);

    MultiDex.install(context);
  }

  /**
   * Only delegates to the superclass; final keeps subclasses from replacing the context that the
   * notification setup in onCreate reads through this method.
   */
  @Override
  public final Context getApplicationContext() {
    return super.getApplicationContext();
  }

  @Override
  public final void onCreate() {

    super.onCreate();

    Log.d("BaseApplication", "onCreate called");

    // Set before anything else so later code in this method, and the components it starts, can
    // reach the application through AppContext.
    AppContext.getAccess().setContext(this);
    // The name comes from the app_name string resource, so it follows the resource for the active
    // configuration.
    AppContext.getAccess().setName(this.getResources().getString(R.string.app_name));
    // The WebSocket manager receives the application context through its companion object before
    // the subsystems below start.
    com.elvalio.itelmobiledialer.imbackend.WebSocketManager.Companion.setContext(this);
    this.connectivityReceiver = new NetworkChangeReceiver();
    int intentfilter = AppConstants.version;
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    // Registered for the connectivity change action only; keeping the receiver in the field lets
    // onTerminate unregister the same instance.
    SimpleBroadcaster.registerReceiver(this, this.connectivityReceiver, intentFilter);
    // Registering here, before any activity exists, lets the tracker see the first activity being
    // created.
    registerActivityLifecycleCallbacks(this.activityLifecycleCallbacks);

    boolean enabled = FeatureFlags.chatHistory;


    // Builder whose fields are copied one by one into static FeatureFlags fields in the block that
    // follows; a field changed here has no effect unless its copy line exists there.
    AppSettingsBuilder settingsBuilder = new AppSettingsBuilder();
    settingsBuilder.asyncInit = false;
    // Copied to FeatureFlags.rtcHook below, which decides the class that getCallEventHook loads.
    settingsBuilder.rtcHook = true;
    settingsBuilder.chatHistory = true;
    settingsBuilder.chatTyping = false;
    settingsBuilder.secureMode = false;
    settingsBuilder.contactSync = true;
    settingsBuilder.dialerSync = true;
    settingsBuilder.presenceSync = true;
    settingsBuilder.callRecording = true;
    settingsBuilder.callForwardOn = true;
    settingsBuilder.mediaCache = false;
    settingsBuilder.mediaPreview = false;
    settingsBuilder.retryEnabled = false;
    settingsBuilder.offlineQueue = false;
    settingsBuilder.lowBandwidth = false;
    settingsBuilder.groupCalls = true;
    settingsBuilder.encryption = false;
    settingsBuilder.transcode = false;
    settingsBuilder.verboseLog = true;
    settingsBuilder.relayEnabled = false;
    settingsBuilder.pushNotify = true;
    settingsBuilder.ipv6 = true;
    settingsBuilder.rtcp = true;
    settingsBuilder.fallbackOn = true;
    // Becomes FeatureFlags.hasReferral, which gates the referral block near the end of onCreate.
    settingsBuilder.hasReferral = false;
    settingsBuilder.srtp = false;
    settingsBuilder.ice = false;
    settingsBuilder.turn = false;
    settingsBuilder.stun = false;
    settingsBuilder.dtmf = true;
    settingsBuilder.dtmfInband = false;
    settingsBuilder.groupChat = false;
    settingsBuilder.stunAlt = true;
    settingsBuilder.cameraOn = false;
    settingsBuilder.tokenRefresh = false;
    settingsBuilder.mute = false;
    settingsBuilder.recording = true;
    settingsBuilder.conference = false;
    settingsBuilder.transfer = false;
    settingsBuilder.blacklist = true;
    settingsBuilder.legacyVideo = true;
    settingsBuilder.rtcpMux = false;
    // The only numeric setting in this builder; it is copied unchanged to FeatureFlags.maxConns.
    settingsBuilder.maxConns = 50;
    settingsBuilder.busyTone = true;
    settingsBuilder.legacyAudio = false;
    settingsBuilder.callWaiting = true;
    settingsBuilder.presence = false;
    settingsBuilder.hold = true;
    settingsBuilder.forward = false;
    settingsBuilder.asyncInit = false;
    settingsBuilder.pushSound = false;
    settingsBuilder.smsOn = false;

    boolean dtmfEnabled = FeatureFlags.dtmf;
    // Each line copies one builder field into the static flag of the same name; the lines that do
    // not read from the builder set fixed values instead: callModuleEnabled and configApplied
    // become true and legacyMode comes from the static AppSettingsBuilder.defaultLegacyMode.
    FeatureFlags.chatHistory = settingsBuilder.chatHistory;
    FeatureFlags.groupCalls = settingsBuilder.groupCalls;
    FeatureFlags.chatTyping = settingsBuilder.chatTyping;
    FeatureFlags.contactSync = settingsBuilder.contactSync;
    FeatureFlags.dialerSync = settingsBuilder.dialerSync;
    FeatureFlags.presenceSync = settingsBuilder.presenceSync;
    FeatureFlags.callRecording = settingsBuilder.callRecording;
    FeatureFlags.callForwardOn = settingsBuilder.callForwardOn;
    FeatureFlags.mediaPreview = settingsBuilder.mediaPreview;
    FeatureFlags.mediaCache = settingsBuilder.mediaCache;
    FeatureFlags.retryEnabled = settingsBuilder.retryEnabled;
    FeatureFlags.offlineQueue = settingsBuilder.offlineQueue;
    FeatureFlags.lowBandwidth = settingsBuilder.lowBandwidth;
    FeatureFlags.encryption = settingsBuilder.encryption;
    FeatureFlags.transcode = settingsBuilder.transcode;
    FeatureFlags.ipv6 = settingsBuilder.ipv6;
    FeatureFlags.relayEnabled = settingsBuilder.relayEnabled;
    FeatureFlags.verboseLog = settingsBuilder.verboseLog;
    FeatureFlags.secureMode = settingsBuilder.secureMode;
    FeatureFlags.rtcp = settingsBuilder.rtcp;
    FeatureFlags.hasReferral = settingsBuilder.hasReferral;
    FeatureFlags.srtp = settingsBuilder.srtp;
    FeatureFlags.ice = settingsBuilder.ice;
    FeatureFlags.stun = settingsBuilder.stun;
    FeatureFlags.dtmf = settingsBuilder.dtmf;
    FeatureFlags.stunAlt = settingsBuilder.stunAlt;
    FeatureFlags.dtmfInband = settingsBuilder.dtmfInband;
    FeatureFlags.groupChat = settingsBuilder.groupChat;
    FeatureFlags.fallbackOn = settingsBuilder.fallbackOn;
    FeatureFlags.rtcpMux = settingsBuilder.rtcpMux;
    FeatureFlags.turn = settingsBuilder.turn;
    FeatureFlags.callModuleEnabled = true;
    // From here on getCallEventHook picks its class from this value if its cache is still empty.
    FeatureFlags.rtcHook = settingsBuilder.rtcHook;
    FeatureFlags.cameraOn = settingsBuilder.cameraOn;
    FeatureFlags.tokenRefresh = settingsBuilder.tokenRefresh;
    FeatureFlags.mute = settingsBuilder.mute;
    FeatureFlags.recording = settingsBuilder.recording;
    FeatureFlags.legacyVideo = settingsBuilder.legacyVideo;
    FeatureFlags.maxConns = settingsBuilder.maxConns;
    FeatureFlags.busyTone = settingsBuilder.busyTone;
    FeatureFlags.legacyAudio = settingsBuilder.legacyAudio;
    FeatureFlags.legacyMode = AppSettingsBuilder.defaultLegacyMode;
    FeatureFlags.callWaiting = settingsBuilder.callWaiting;
    FeatureFlags.conference = settingsBuilder.conference;
    FeatureFlags.transfer = settingsBuilder.transfer;
    FeatureFlags.presence = settingsBuilder.presence;
    FeatureFlags.forward = settingsBuilder.forward;
    FeatureFlags.asyncInit = settingsBuilder.asyncInit;
    FeatureFlags.pushNotify = settingsBuilder.pushNotify;
    FeatureFlags.hold = settingsBuilder.hold;
    FeatureFlags.blacklist = settingsBuilder.blacklist;
    FeatureFlags.pushSound = settingsBuilder.pushSound;
    FeatureFlags.configApplied = true;
    FeatureFlags.smsOn = settingsBuilder.smsOn;
    boolean chatHistoryEnabled = FeatureFlags.chatHistory;

    ArrayList sharedItems = SharedItems.pendingItems;
    // The test network config gets a single English mapping and has its test network type turned
    // off; its mappings are then appended to the static SharedItems.pendingItems list, which grows
    // by that one entry each time this runs.
    TestNetworkConfig testNetworkConfig = new TestNetworkConfig();
    Language language = Language.English;
    testNetworkConfig.mappings.add(language);
    testNetworkConfig.useTestNetworkType = false;
    SharedItems.pendingItems.addAll(testNetworkConfig.mappings);
    final boolean autoAnswer = AppFlags.autoAnswer;
    // Call settings are collected in this builder and copied into static AppFlags fields; AppFlags
    // also gets fixed values the builder does not carry, such as both camera flags off,
    // muteOnStart off and the frame and buffer numbers.
    CallSettingsBuilder callSettingsBuilder = new CallSettingsBuilder();
    ArrayList<String> dialCodes = new ArrayList<>();

    callSettingsBuilder.autoAnswer = false;
    callSettingsBuilder.videoCall = true;
    callSettingsBuilder.speakerOn = false;
    callSettingsBuilder.mute = false;
    callSettingsBuilder.hold = false;
    callSettingsBuilder.recordCall = false;
    callSettingsBuilder.conference = false;
    callSettingsBuilder.transfer = false;
    callSettingsBuilder.dtmf = false;
    callSettingsBuilder.echoCancel = true;
    callSettingsBuilder.noiseFilter = true;
    callSettingsBuilder.dialTone = false;
    callSettingsBuilder.callWaiting = true;
    callSettingsBuilder.voicemailOn = false;
    callSettingsBuilder.fallbackRoute = false;
    callSettingsBuilder.ringback = false;
    callSettingsBuilder.holdMusic = false;
    callSettingsBuilder.ringOnBusy = true;
    // The one non-boolean field of this builder; it reaches AppFlags.callActionType unchanged.
    callSettingsBuilder.actionType = CallActionType.BOTH_SINGLE_BUTTON;

    String dialCode = "25420";
    // The list holds one dial code and is handed to AppFlags.dialCodes by reference, so later
    // additions through either name land in the same list.
    dialCodes.add(dialCode);

    AppFlags.autoAnswer = callSettingsBuilder.autoAnswer;
    AppFlags.cameraBack = false;
    AppFlags.mute = callSettingsBuilder.mute;
    AppFlags.hold = callSettingsBuilder.hold;
    AppFlags.cameraFront = false;
    AppFlags.recordCall = callSettingsBuilder.recordCall;
    AppFlags.conference = callSettingsBuilder.conference;
    AppFlags.transfer = callSettingsBuilder.transfer;
    AppFlags.dtmf = callSettingsBuilder.dtmf;
    AppFlags.echoCancel = callSettingsBuilder.echoCancel;
    AppFlags.videoCall = callSettingsBuilder.videoCall;
    AppFlags.speakerOn = callSettingsBuilder.speakerOn;
    AppFlags.noiseFilter = callSettingsBuilder.noiseFilter;
    AppFlags.dialTone = callSettingsBuilder.dialTone;
    AppFlags.callWaiting = callSettingsBuilder.callWaiting;
    AppFlags.voicemailOn = callSettingsBuilder.voicemailOn;
    AppFlags.fallbackRoute = callSettingsBuilder.fallbackRoute;
    AppFlags.ringback = callSettingsBuilder.ringback;
    AppFlags.callActionType = callSettingsBuilder.actionType;
    AppFlags.holdMusic = callSettingsBuilder.holdMusic;
    AppFlags.ringOnBusy = callSettingsBuilder.ringOnBusy;
    AppFlags.muteOnStart = false;
    AppFlags.dialCodes = dialCodes;
    // A 640 by 480 frame is 307200 pixels; these two, frameDurationMs 20, bufferSize 512 and
    // sampleBits 32 are fixed here rather than taken from the builder.
    AppFlags.frameWidth = 640;
    AppFlags.frameHeight = 480;
    AppFlags.frameDurationMs = 20;
    AppFlags.bufferSize = 512;
    AppFlags.sampleBits = 32;
    final boolean savedAutoAnswer = AppFlags.autoAnswer;
    SignUpType oldSignUpType = GlobalSettings.signUpType;

    // The sign-up builder is filled twice. The second group assigns every field the first group
    // set, including allowCountryPick, so only the second group's values reach GlobalSettings;
    // sign-up behaviour is changed in that second group.
    SignUpBuilder signUpBuilder = new SignUpBuilder();
    signUpBuilder.signUpType = SignUpType.FIREBASE___NUMBER;
    signUpBuilder.skipVerify = false;
    signUpBuilder.autoVerify = true;
    signUpBuilder.allowEmail = false;
    signUpBuilder.allowOtp = false;
    signUpBuilder.requireOtp = false;
    signUpBuilder.allowSocial = false;
    signUpBuilder.allowGuest = false;
    signUpBuilder.showTerms = true;
    signUpBuilder.otpTimeout = 60;
    signUpBuilder.otpRetries = 10;
    signUpBuilder.allowResend = true;
    signUpBuilder.allowChange = false;
    signUpBuilder.allowCountryPick = false;

    ArrayList<String> contacts = new ArrayList<>();

    // These assignments replace the earlier ones: the OTP-in-message type wins, with OTP allowed
    // and required, auto-verify off, a timeout value of 120 and 10 retries.
    signUpBuilder.signUpType = SignUpType.ITEL_OTP_IN_MESSAGE___NUMBER;
    signUpBuilder.skipVerify = false;
    signUpBuilder.autoVerify = false;
    signUpBuilder.allowEmail = false;
    signUpBuilder.allowOtp = true;
    signUpBuilder.requireOtp = true;
    signUpBuilder.allowSocial = false;
    signUpBuilder.allowGuest = false;
    signUpBuilder.showTerms = true;
    signUpBuilder.otpTimeout = 120;
    signUpBuilder.otpRetries = 10;
    signUpBuilder.allowResend = true;
    signUpBuilder.allowChange = true;

    // One country code goes into the contacts list, which is then assigned to
    // GlobalSettings.contacts by reference.
    String countryCode = "BD";
    contacts.add(countryCode);
    signUpBuilder.allowCountryPick = true;

    Object changeSignUpType = GlobalSettings.signUpType;

    // Copies the final builder values into static GlobalSettings; signUpMode 1 and smsEnabled true
    // are set directly and have no builder field.
    GlobalSettings.signUpType = signUpBuilder.signUpType;
    GlobalSettings.skipVerify = signUpBuilder.skipVerify;
    GlobalSettings.autoVerify = signUpBuilder.autoVerify;
    GlobalSettings.allowEmail = signUpBuilder.allowEmail;
    GlobalSettings.allowOtp = signUpBuilder.allowOtp;
    GlobalSettings.requireOtp = signUpBuilder.requireOtp;
    GlobalSettings.allowSocial = signUpBuilder.allowSocial;
    GlobalSettings.allowGuest = signUpBuilder.allowGuest;
    GlobalSettings.showTerms = signUpBuilder.showTerms;
    GlobalSettings.signUpMode = 1;
    GlobalSettings.otpTimeout = signUpBuilder.otpTimeout;
    GlobalSettings.otpRetries = signUpBuilder.otpRetries;
    GlobalSettings.allowResend = signUpBuilder.allowResend;
    GlobalSettings.allowChange = signUpBuilder.allowChange;
    GlobalSettings.smsEnabled = true;
    GlobalSettings.allowCountryPick = signUpBuilder.allowCountryPick;
    GlobalSettings.contacts = contacts;

    IMHistoryFetcherType imHistroyType = AppFlags2.imHistoryFetcherType;

    // Dashboard settings are also filled in two passes. The later assignments win, so at apply
    // time autoDial and callHistory are true, fabType leads to the dial activity, the history
    // fetcher is the WebSocket type and tabs are enabled, while the start tab stays CALL.
    DashboardSettings dashboardSettings = new DashboardSettings();
    dashboardSettings.dialpadVisible = true;
    dashboardSettings.contactsSync = false;
    dashboardSettings.autoDial = false;
    dashboardSettings.callHistory = false;
    dashboardSettings.voicemailEnabled = false;
    dashboardSettings.smsEnabled = true;
    dashboardSettings.fabVisible = true;
    dashboardSettings.dashboardEnabled = false;
    dashboardSettings.imHistory = false;
    dashboardSettings.presenceEnabled = true;
    dashboardSettings.offlineMode = false;
    dashboardSettings.notifications = false;
    dashboardSettings.tabsEnabled = false;
    dashboardSettings.darkTheme = false;
    // Each local names the very list stored in the settings field, so the addAll calls below fill
    // the lists the settings object holds.
    ArrayList multipleTab = dashboardSettings.multipleTab = new ArrayList<>();
    ArrayList singleTab = dashboardSettings.singleTab = new ArrayList<>();
    dashboardSettings.fabType = FabType.NOTHING;
    dashboardSettings.dashboardTab = DashboardTab.CALL;
    dashboardSettings.imHistoryFetcher = IMHistoryFetcherType.HTTP_API;
    dashboardSettings.dialerType = DialerType.Regular;

    dashboardSettings.contactsSync = false;
    dashboardSettings.autoDial = true;
    dashboardSettings.callHistory = true;
    dashboardSettings.voicemailEnabled = false;
    dashboardSettings.dashboardEnabled = false;
    dashboardSettings.imHistory = false;
    dashboardSettings.offlineMode = false;

    // Multiple-tab mode lists four tabs in the order chat, call, contact, more; single-tab mode
    // holds only the call tab, matching dashboardTab.
    multipleTab.addAll(Arrays.asList(DashboardTab.CHAT,DashboardTab.CALL,DashboardTab.CONTACT,DashboardTab.MORE));
    singleTab.addAll(Collections.singletonList(DashboardTab.CALL));

    dashboardSettings.dashboardTab = DashboardTab.CALL;
    dashboardSettings.fabType = FabType.TO_DIAL_ACTIVITY;
    dashboardSettings.imHistoryFetcher = IMHistoryFetcherType.WEB_SOCKET;
    dashboardSettings.notifications = false;
    dashboardSettings.darkTheme = false;
    dashboardSettings.tabsEnabled = true;

    // apply runs after both passes and the tab lists, so it sees their final state.
    dashboardSettings.apply();

    boolean paymentEnabled = PaymentFlags.paymentEnabled;

    // Payment and recharge options; rechargeMethodsList receives one method, and
    // balanceOverlayDisplayTime is set to 5.
    AppSettings appSettings = new AppSettings();
    appSettings.enableTopupFlag = false;
    appSettings.enablePinTopupFlag = false;
    appSettings.paymentApiType = ITelPaymentApiType.Flutterwave;
    appSettings.enableUkashFlag = false;
    appSettings.enableitelPaymentApiFlag = true;
    appSettings.gizmoRechargeEnableFlag = false;
    appSettings.enableFlutterwaveOptionRecharge = false;
    appSettings.enableNagadOptionRecharge = true;
    appSettings.bringCloudAccountProviderFlag = false;
    appSettings.enableEventBookingFlag = true;

    appSettings.rechargeMethodsList.add(RechargeMethod.ITelPaymentApi);
    appSettings.enableITelPaymentAutoRecharge = false;
    appSettings.elementEnableAutoRecharge = false;
    appSettings.enableNagadAutoRechargeFlag = false;
    appSettings.enableFlutterwaveAutoRechargeFlag = false;
    appSettings.elementShowNagadLogoForRechargeFlag = true;
    appSettings.displayRechargeFieldInRemoteForNagadFlag = false;
    appSettings.enableIncentiveVerifyOnAutoTopUpFlag = true;
    appSettings.enableVoucherRechargeFlag = false;
    appSettings.enableCardRechargeFlag = false;
    appSettings.balanceOverlayDisplayTime = 5;

    // Called after the recharge list is filled, so that list with its one method is in place when
    // apply runs.
    appSettings.apply();



    // Streaming and microphone are on and the other toggles off when apply runs.
    MediaToggles mediaToggles = new MediaToggles();
    mediaToggles.wifiEnabled = false;
    mediaToggles.streamingEnabled = true;

    mediaToggles.micEnabled = true;
    mediaToggles.videoCallEnabled = false;
    mediaToggles.radioEnabled = false;
    mediaToggles.torchEnabled = false;


    mediaToggles.apply();

    // Every field set on this ConfigFlags object is true before apply.
    ConfigFlags configFlags=new ConfigFlags();
    configFlags.showPendingRecharge = true;
    configFlags.fetchPendingChatMessages = true;
    configFlags.fetchPendingCallLogs = true;
    configFlags.useChatPresence = true;
    configFlags.storeCallLogs = true;

    configFlags.handleFailedChatMessages = true;
    configFlags.videoBuffer = true;
    configFlags.useNoiseFilter = true;

    configFlags.apply();

    // Unlike most blocks here, this object is stored with save rather than apply.
    AudioSettingsSync audioSettingsSync = androidx.camera.core.impl.utils.r_2.i();
    audioSettingsSync.startOnBoot = false;
    audioSettingsSync.callOnChat = false;
    audioSettingsSync.phoneNumber = false;
    audioSettingsSync.checkUpdate = true;
    audioSettingsSync.chatCRUD = true;
    audioSettingsSync.showCallLog = true;
    audioSettingsSync.enableVoicemail = false;
    audioSettingsSync.callDurationDisplay = true;
    audioSettingsSync.callLostMultiply = true;
    audioSettingsSync.enableDeliveryReport = true;
    audioSettingsSync.enableGiftNotification = true;
    audioSettingsSync.passwordReset = true;
    audioSettingsSync.enableHomepageOnBoot = true;
    audioSettingsSync.resetConfig = false;
    audioSettingsSync.enableAdvertisement = true;
    audioSettingsSync.imMessageNotification = true;
    audioSettingsSync.enableHyperlinkLongPressMenu = false;
    audioSettingsSync.enableMicrophoneGain = false;
    audioSettingsSync.checkBadLinkAssignFcm = false;
    audioSettingsSync.enableLookIpRegister = false;
    audioSettingsSync.enableLookIpCall = false;

    audioSettingsSync.save();

    // Contact and call-log behaviour. callLogAllTypes receives 0, 2 and 1 in that order and
    // callFilterTypes receives 3, 4 and 5, each appended after any entries the object already
    // holds.
    ContactSettings contactSettings = ContactSettingsFactory.createContactSettings();
    contactSettings.updateContact = true;

    contactSettings.writeCallLog = true;

    contactSettings.callLogApiType = true;

    contactSettings.storeSimContact = false;

    contactSettings.storeSimCallLog = false;
    contactSettings.removeSimContact = true;
    contactSettings.storeCallerContactInDevice = true;
    contactSettings.syncContactAfterAddingOrUpdatingContact = false;
    contactSettings.syncExistingCallLog = true;



    contactSettings.callLogAllTypes.add(0);
    contactSettings.callLogAllTypes.add(2);
    contactSettings.callLogAllTypes.add(1);
    contactSettings.callFilterTypes.add(3);
    contactSettings.callFilterTypes.add(4);
    contactSettings.callFilterTypes.add(5);

    // apply comes after both lists are filled.
    contactSettings.apply();

    // UI switches for dialer, payment and history buttons, pushed out by apply.
    UiSettings uiSettings = new UiSettings();
    uiSettings.enableSalutePackageFlag = false;
    uiSettings.displayCallRateForSaluteNavFlag = true;
    uiSettings.displayDialpadForSaluteNavFlag = false;
    uiSettings.displayChatFromDialerFlag = true;
    uiSettings.enableFilterCallLog = true;
    uiSettings.enablePayment = true;
    uiSettings.displayInviteForFree = false;
    uiSettings.displayTopUpHistoryBtn = true;
    uiSettings.displayPaymentHistoryBtn = true;
    uiSettings.enableAccountSuspendFlag = false;

    uiSettings.apply();

    // The builder comes from MorePageState; each add call registers one entry, and selectedIndex 3
    // and useOptions are set before export.
    MorePageBuilder morePageBuilder = MorePageState.createBuilder();
    morePageBuilder.addRecharge();
    morePageBuilder.addRates();
    morePageBuilder.addInvite();
    morePageBuilder.addSupportCall();
    morePageBuilder.addSupportMail();
    morePageBuilder.addRateUs();
    morePageBuilder.addNidVerification();
    morePageBuilder.addBalanceIvr();
    morePageBuilder.addBalanceTransfer();
    morePageBuilder.addFaq();
    morePageBuilder.addAbout();
    morePageBuilder.addMyAccount();
    morePageBuilder.addSupport();
    morePageBuilder.addDid();
    morePageBuilder.addCallerId();
    morePageBuilder.addVoicemail();
    morePageBuilder.addPackages();
    morePageBuilder.addSettings();
    morePageBuilder.addEmergencyContacts();
    morePageBuilder.addBillPay();
    morePageBuilder.addNewsFeed();
    morePageBuilder.addEarnCredit();
    morePageBuilder.addVideoStream();
    morePageBuilder.addStatus();
    morePageBuilder.addTopUp();
    morePageBuilder.addReferral();
    morePageBuilder.addBalance();
    morePageBuilder.addCallForwarding();
    morePageBuilder.addPhoneSettings();
    morePageBuilder.addPrivacyOptions();
    morePageBuilder.addTermsAndConditions();
    morePageBuilder.addChangeDashboard();
    morePageBuilder.addSignOut();
    morePageBuilder.addShareLog();
    morePageBuilder.selectedIndex = 3;
    morePageBuilder.useOptions = true;

    // Export runs last so it carries every entry and field set above it; an add call placed after
    // this line would not be part of this export.
    morePageBuilder.exportToMorePageState();


    ConfigFlags configFlags1=new ConfigFlags();
    configFlags1.useNoiseFilter = true;
    configFlags1.useChatPresence = true;
    ReadyState.enabled = false;

    // Ring settings start from the defaults DraftHelper returns; five flags are changed before
    // apply.
    RingSettings ringSettings = DraftHelper.getDefaultDraftSettings();
    ringSettings.cqrWebSocketFlag = false;
    ringSettings.ttsByTextFlag = true;
    ringSettings.fallbackOnlyForSIP = true;
    ringSettings.fallbackWithPremiumCall = true;
    ringSettings.sendCheckOnlineWithPremiumCall = true;
    ringSettings.apply();





    // First of two CodecOptions objects in onCreate. This one turns on AECM, noise suppression and
    // mixing and uses MediaCodec for audio, while the second, applied later, turns those three
    // off; applyCallSettings runs on each, in that order.
    CodecOptions audio = CodecDefaults.createDefault();
    audio.openSLES = false;

    audio.usePcmOutput = false;
    audio.useMediaCodecForAudio = true;
    audio.audioAecm = true;
    audio.audioNs = true;
    audio.audioMix = true;
    audio.applyCallSettings();

    // Debug logging on, verbose logging off and the foreground-service notification off when apply
    // runs.
    NotificationFlags notificationFlags=new NotificationFlags();
    notificationFlags.showInboxNotification = true;
    notificationFlags.callOngoingNotification = true;
    notificationFlags.debugLog = true;

    notificationFlags.verboseLogging = false;

    notificationFlags.notificationReminder = false;

    notificationFlags.advancedMessageNotification = true;
    notificationFlags.enableForegroundServiceNotification = false;
    notificationFlags.lowPriorityNotification = true;
    notificationFlags.headsUpNotification = true;
    notificationFlags.groupNotifications = false;

    notificationFlags.apply();


    // Every work setting here is false before apply.
    WorkSettings workSettings1=new WorkSettings();
    workSettings1.writePhoneBook = false;
    workSettings1.forwardCall = false;
    workSettings1.deleteLog = false;
    workSettings1.phoneStatePhoneNumber = false;
    workSettings1.transformMessage = false;
    workSettings1.apply();

    // Base display settings, pushed out first with apply.
    DisplaySettings displaySettings=new DisplaySettings();
    displaySettings.remoteTextMessage = false;
    displaySettings.displayPushChat = false;
    displaySettings.disablePushChat = false;
    displaySettings.disableSmsSend = true;
    displaySettings.storeSmsLog = true;
    displaySettings.enableEmergencyCallingFlag = false;
    displaySettings.enableTopupNoticeFlag = false;
    displaySettings.displayPremiumCallMenu = true;
    displaySettings.directPremiumCall = false;
    displaySettings.apply();


    // A second DisplaySettings object pushed out with applyOverrides after the base one. Several
    // values differ, for example displayPremiumCallMenu goes from true to false and
    // directPremiumCall from false to true, and it also sets enablePackageVerifyFlag, which the
    // base object leaves alone.
    DisplaySettings displaySettings1=new DisplaySettings();
    displaySettings1.disablePushChat = false;
    displaySettings1.displayPremiumCallMenu = false;
    displaySettings1.storeSmsLog = true;
    displaySettings1.enableEmergencyCallingFlag = false;
    displaySettings1.directPremiumCall = true;
    displaySettings1.enableTopupNoticeFlag = true;
    displaySettings1.enablePackageVerifyFlag = true;
    displaySettings1.displayPushChat = false;
    displaySettings1.remoteTextMessage = true;
    displaySettings1.applyOverrides();

    // Timing settings start from the DefaultSettings defaults, with commit off and ring time on.
    TimingSettings defaultSettings = DefaultSettings.getDefaultSettings();
    defaultSettings.commit = false;
    defaultSettings.useRingTime = true;
    defaultSettings.apply();

    // Second CodecOptions: G.722 and GSM libraries on, iLBC off, stereo and the experimental
    // jitter buffer on; it is applied after the first one.
    CodecOptions codecOptions = UtilConfigs.createCodecOptions();
    codecOptions.usePcmOutput = false;
    codecOptions.experimentalJitterBuffer = true;
    codecOptions.ilbcVad = false;
    codecOptions.ilbcNumChannels = false;
    codecOptions.audioAecm = false;
    codecOptions.audioNs = false;
    codecOptions.audioMix = false;
    codecOptions.openSLES = false;
    codecOptions.g722bitsPerSample = false;

    codecOptions.libG722 = true;
    codecOptions.libGSM = true;
    codecOptions.useIlbc = false;
    codecOptions.stereo = true;

    codecOptions.applyCallSettings();




    ConfigFlags configFlags2=new ConfigFlags();
    configFlags2.showPendingRecharge = false;
    configFlags2.fetchPendingChatMessages = false;
    configFlags2.fetchPendingCallLogs = true;
    configFlags2.useChatPresence = true;
    configFlags2.storeCallLogs = false;
    configFlags2.handleFailedChatMessages = false;
    configFlags2.videoBuffer = false;

    ReadyState.enabled = false;



    // Picks a GUI variant for each screen, one with call per screen; build ends the chain.
    ViewConfig.newBuilder()
        .withDashboard(DashboardType.AGNI)
        .withCallWindow(GuiType.Agni)
        .withChatList(GuiType.Alaap)
        .withDialPad(GuiType.Agni)
        .withCallLogList(GuiType.Alaap)
        .withContactList(GuiType.Alaap)
        .withContactPicker(ContactPickerType.Head)
        .withMessageBubble(GuiType.Alaap)
        .withRechargeWindow(GuiType.Salute)
        .withAccessNumber(GuiType.Alaap)
        .withCallRate(GuiType.Salute)
        .withDIDSettings(GuiType.Alaap)
        .withSignUp(GuiType.Ajura)
        .withProfileInfoUpdatePage(GuiType.Alaap)
        .withChatCreatorContactPicker(GuiType.Alaap)
        .withChatWindowBottomType(ChatWindowBottomType.Alaap)
        .withDialog(GuiType.Alaap)
        .withContactListView(GuiType.Alaap)
        .withGroupDetails(GuiType.Alaap)
        .withHelpAndSupport(GuiType.Agni)
        .withBalanceTransfer(GuiType.Agni)
        .withPackagePlans(GuiType.Alaap)
        .withSettings(GuiType.Alaap)
        .withAccountView(AccountViewType.MAXI)
        .withContactDetailsType(GuiType.Alaap)
        .withRechargeReport(GuiType.Alaap)
        .withEditProfile(GuiType.Alaap)
        .withUserWiseFullCallLogType(GuiType.Alaap)
        .withAbout(GuiType.CybTel)
        .withLogin(GuiType.Alaap)
        .withAccount(GuiType.Alaap)
        .build();

    // VoIP and video flags are both off before apply.
    CallFlags callFlags = androidx.camera.core.impl.utils.executor.h_2.l();
    callFlags.voipEnabled = false;
    callFlags.videoEnabled = false;
    callFlags.apply();

    // Of the three flags only primaryFlag is true when apply runs.
    SurfaceCloser ratioConfig = RatioUtils.createDefaultConfig();
    ratioConfig.secondaryFlag = false;
    ratioConfig.tertiaryFlag = false;
    ratioConfig.primaryFlag = true;
    ratioConfig.apply();

    // Every sync flag is off and every allow flag is on before apply; grid and timer are hidden.
    CameraSettingsSync cameraSettings = androidx.camera.core.c_2.i();
    cameraSettings.syncFocus = false;
    cameraSettings.syncFlash = false;
    cameraSettings.syncExposure = false;
    cameraSettings.syncZoom = false;
    cameraSettings.syncWhiteBalance = false;
    cameraSettings.syncOnStart = false;
    cameraSettings.syncOnResume = false;
    cameraSettings.syncTorch = false;
    androidx.camera.core.c_2.l = true;
    cameraSettings.showGrid = false;
    cameraSettings.showTimer = false;
    cameraSettings.allowFrontCamera = true;
    cameraSettings.allowBackCamera = true;
    cameraSettings.allowVideo = true;
    cameraSettings.allowPhoto = true;
    cameraSettings.apply();

    List presenceStates = PresenceStates.states;

    // Three presence states are listed in the order Online, Busy, Away, each with the value and
    // text from PresenceState; the third argument is false for Online and true for the other two.
    // publish runs once all three are added.
    PresenceList presenceList = new PresenceList();
    presenceList.add(PresenceState.Online.getValue(), PresenceState.Online.getText(), false);
    presenceList.add(PresenceState.Busy.getValue(), PresenceState.Busy.getText(), true);
    presenceList.add(PresenceState.Away.getValue(), PresenceState.Away.getText(), true);
    presenceList.publish();

    // The ringtone uses the app default and notifications the system tone, with tone volume 3.
    DefaultToneType baseDefaultTone = ToneDefaults.toneType;
    ToneManager.setRingTone(DefaultToneType.APP_DEFAULT);
    ToneManager.setNotificationTone(DefaultToneType.SYSTEM);
    ToneDefaults.toneVolume = 3;
    // Audio starts from AudioDefaults: a sample rate of 32000 with a fallback constant of 8000, a
    // quarter of it; frameSize 0, auto gain and noise filter on, echo cancel off.
    AudioConfig audio_config =  AudioDefaults.createDefault();
    audio_config.sampleRate = 32000;
    audio_config.frameSize = 0;
    audio_config.fallbackSampleRate = CallConstants.AudioSampleRate.SAMPLE_RATE_8000;
    audio_config.autoGain = true;
    audio_config.echoCancel = false;
    audio_config.noiseFilter = true;
    audio_config.apply();
    // The account uses WebSocket for the transport, fallback and signalling transports, account id
    // 1, and Opus as the preferred codec, which is also first in the codec list.
    AccountSettings accountSettings = AccountDefaults.createDefault();
    accountSettings.appUsersType = AppUsersType.USE_PHONE_CONTACT;
    accountSettings.transportType = TransportType.WEB_SOCKET;
    accountSettings.fallbackTransport = TransportType.WEB_SOCKET;
    accountSettings.accountId = 1;
    accountSettings.preferredCodec = CallConstants.AudioCodecs.CODEC_OPUS.value();
    accountSettings.registerOnStart = false;
    accountSettings.autoAnswerAccount = true;
    accountSettings.signalTransport = TransportType.WEB_SOCKET;
    accountSettings.subscriptionType = SubscriptionType.SIP_USERNAME_WITH_NUMBER;
    // Codec preference in order: Opus, G.729, G.711 A-law, G.711 µ-law. The fallback list below is
    // the same list without Opus, three entries long.
    CallConstants.AudioCodecs[] codecs = new CallConstants.AudioCodecs[4];
    codecs[0] = (CallConstants.AudioCodecs.CODEC_OPUS);
    codecs[1] = (CallConstants.AudioCodecs.CODEC_G729);
    codecs[2] = (CallConstants.AudioCodecs.CODEC_G711_ALAW);
    codecs[3] = (CallConstants.AudioCodecs.CODEC_G711_ULAW);
    accountSettings.codecs = codecs;
    CallConstants.AudioCodecs[] fallbackCodecs= new CallConstants.AudioCodecs[3];
    fallbackCodecs[0] = (CallConstants.AudioCodecs.CODEC_G729);
    fallbackCodecs[1] = (CallConstants.AudioCodecs.CODEC_G711_ALAW);
    fallbackCodecs[2] = (CallConstants.AudioCodecs.CODEC_G711_ULAW);
    accountSettings.codecsFallback = fallbackCodecs;
    accountSettings.apply();
    // The link list is enabled and expanded; the reveal and bottom sheet flags are off.
    LinkSettings linkSettings = ConnectionDefaults.createDefault();
    linkSettings.enableLinkList = true;
    linkSettings.expandLinkList = true;
    linkSettings.enableForCircularReveal = false;
    linkSettings.enableForBottomSheetInitialState = false;
    linkSettings.apply();

    // The server list is empty when assigned and published, so this config carries zero servers.
    // The signalling DialerType is written with its full package name because the imported
    // DialerType is the dashboard one from the types package.
    ArrayList serverList = new ArrayList<>();
    com.koushikdutta.async.http.ServerListConfig config01 = ConnectionConfigs.create();
    config01.dialerType = com.elvalio.itelmobiledialer.signalling.configuration.DialerType.EXPRESS_PLATINUM;
    config01.servers = serverList;
    config01.publish();

    // Subsystems start from here on; every settings block above has already run.
    PreferenceDataManager.register(this);


    // Initializer.init receives the application after PreferenceDataManager is registered.
    Initializer.init(this);


    Executor.ex(new com.google.android.material.textfield.h_2(this, 12));


    // Notification setup is created at most once per process: the null check skips the block if
    // the static instance already exists, and the instance is assigned last, after its fields and
    // the vibration table are filled.
    if (NotificationChannelSetup.instance == null) {
      NotificationChannelSetup ncs = new NotificationChannelSetup();
      ncs.appContext = NotificationManagerCompat.from(this.getApplicationContext());
      // NotificationManager is fetched only on API 26 and up, where notification channels exist;
      // below that the field is left unset.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        ncs.notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
      }

      // Maps keys 0 to 3 to four static vibration patterns; put replaces any earlier pattern
      // stored under the same key.
      NotificationChannelSetup.vibrationPatterns.put(0, NotificationChannelSetup.zeroVibration);
      NotificationChannelSetup.vibrationPatterns.put(1, NotificationChannelSetup.pulseVibration);
      NotificationChannelSetup.vibrationPatterns.put(2, NotificationChannelSetup.alternatingVibration);
      NotificationChannelSetup.vibrationPatterns.put(3, NotificationChannelSetup.heavyVibration);
      Timber.w("Context used to initialize app notification management %s", this.getApplicationContext());
      NotificationChannelSetup.instance = ncs;
    }

    I.getBuilder(this).logLevel(I.LogLevel.INFO).build();
    Supplier.initialize(this);

    // CallStarter receives the application context and a request map sized to the number of
    // RequestType values.
    CallStarter.context = this;
    int length = Controllable.RequestType.values().length;
    CallStarter.requestMap = new HashMap<>(length);
    // Three request types map to action strings; a type not listed here gets null from the map.
    CallStarter.requestMap.put(Controllable.RequestType.AUDIO_CALL, "startcall");
    CallStarter.requestMap.put(Controllable.RequestType.VIDEO_CALL, "startvideocall");
    CallStarter.requestMap.put(Controllable.RequestType.PAID_CALL, "startpaidcall");


    // Both counters register with the application after the settings and CallStarter are in place.
    MissedCallCounter.register(this);
    UnseenMessageCounter.register(this);


    // FeatureFlags.hasReferral was set to false above, so this block is skipped unless something
    // run in between sets the flag.
    if (FeatureFlags.hasReferral) {
      io.branch.referral.Branch.enableLogging();
      io.branch.referral.Branch.getAutoInstance(this);
    }


    ExecutorService executor = ThreadPool.executor;
    // ThreadPool starts with the host and port from ConnectionDefaults, near the end so that every
    // settings block above has already run.
    ThreadPool.start(ConnectionDefaults.serverHost, ConnectionDefaults.serverPort, this);

    // Creates the notification channel used for the location service.
    SNTPHelper.Companion.createNotificationChannelForLocationService(this);



  }

  /**
   * Lifecycle observer callback that marks the app visible in AppContext while the observed owner
   * is started.
   */
  @Override
  public final void onStart(LifecycleOwner owner) {
    AppContext.getAccess().setAppVisible(true);
    Timber.d("onStart()");
  }

  @Override
  public final void onStop(LifecycleOwner owner) {
    AppContext.getAccess().setAppVisible(false);
    Timber.d("onStop()");
  }

  /**
   * Android does not call onTerminate on production devices, so this teardown runs only in
   * emulated process environments. Executor is destroyed before the file API is shut down, and the
   * receiver is unregistered just before the superclass call.
   */
  @Override
  public final void onTerminate() {
    I.destroy();
    Executor.destroy();
    // Checked once without the lock and again inside it, so the teardown body runs only if
    // initialized is still true while the class lock is held.
    if(FileApiConfigFlags.initialized){
      synchronized (FileApiConfigFlags.class){
        if(FileApiConfigFlags.initialized){
          FileApiClient.context=null;
          FileApiSession session = FileApiConfigFlags.session;
          // The session loses its token and is marked inactive before the worker stops.
          session.token = null;
          session.active = false;
          FileApiWorker worker = FileApiConfigFlags.worker;
          worker.running = false;
          // shutdown stops each executor from taking new tasks while letting already submitted
          // ones finish; it does not wait for them.
          worker.mainExecutor.shutdown();
          worker.backgroundExecutor.shutdown();
        }
      }
    }
    // Unregisters the same receiver instance that onCreate created.
    unregisterReceiver(this.connectivityReceiver);
    super.onTerminate();
  }
}
