package app.settings;

/**
 * Process-wide feature switches. BaseApplication.onCreate writes them from AppSettingsBuilder
 * before any component starts; everything else only reads them.
 */
public final class FeatureFlags {
    public static boolean chatHistory;
    /** Whether the caption and contact share screens offer sending at a later time. */
    public static boolean sendInFutureEnabled;
    /** Whether end-to-end encrypted messaging is offered (the IM web socket's configuration). */
    public static boolean e2eFeature = true;
    /** Whether status messages and the new group file API are on; with both, chats leave out SMS (types 3 to 5). */
    public static boolean SFCS_STATUS_MESSAGE;
    public static boolean SFCS_NEW_GROUP_FILE_API;
    /** Whether the chat window heads the first message of each day with the day. */
    public static boolean groupByDate = true;
    /** Whether the drawer header of the other versions' dashboards shows the presence note. */
    public static boolean presenceNoteEnabled;
    /** Whether the Alaap dashboard starts the WebRTC peer of its video streaming (webrtc.WebRTCManager). */
    public static boolean webRtcEnabled;
    /** Whether the edit-profile screen (EditProfileActivity) offers the status (presence note) field. */
    public static boolean statusEnabled;
    /** Whether a new account gets the welcome message in its chats. */
    public static boolean welcomeEnabled;
    /** Seen messages with a burn timer are scheduled to burn. */
    public static boolean burnTimerEnabled;
    public static boolean groupCalls;
    public static boolean chatTyping;
    public static boolean contactSync;
    public static boolean dialerSync;
    public static boolean presenceSync;
    public static boolean callRecording;
    public static boolean callForwardOn;
    public static boolean mediaPreview;
    public static boolean mediaCache;
    public static boolean retryEnabled;
    public static boolean offlineQueue;
    public static boolean lowBandwidth;
    public static boolean encryption;
    public static boolean transcode;
    public static boolean ipv6;
    public static boolean relayEnabled;
    public static boolean verboseLog;
    public static boolean secureMode;
    public static boolean rtcp;
    public static boolean hasReferral;
    public static boolean srtp;
    public static boolean ice;
    public static boolean stun;
    public static boolean dtmf;
    public static boolean stunAlt;
    public static boolean dtmfInband;
    public static boolean groupChat;
    public static boolean fallbackOn;
    public static boolean rtcpMux;
    public static boolean turn;
    public static boolean callModuleEnabled;
    public static boolean rtcHook;
    /** Whether an incoming call offers "reject with message" beside accept and decline. */
    public static boolean rejectWithCallEnabled;
    /** Whether the app asks for the full-screen-intent permission (API 34+) so incoming calls can show over the lock screen. */
    public static boolean fullScreenIntentPermissionEnabled;
    /** Whether the user may choose light, dark or system theme; off means always light. */
    public static boolean themeSelectionEnabled;
    public static boolean cameraOn;
    public static boolean tokenRefresh;
    public static boolean mute;
    public static boolean recording;
    public static boolean legacyVideo;
    public static int maxConns;
    public static boolean busyTone;
    public static boolean legacyAudio;
    public static boolean legacyMode;
    public static boolean callWaiting;
    public static boolean conference;
    public static boolean transfer;
    public static boolean presence;
    public static boolean forward;
    public static boolean asyncInit;
    public static boolean pushNotify;
    public static boolean hold;
    public static boolean blacklist;
    public static boolean pushSound;
    public static boolean configApplied;
    public static boolean smsOn;

    /**
     * Set nowhere in the app, so the splash keeps the system splash screen and skips the GPS
     * country check.
     */
    public static boolean customSplashLayout;
    public static boolean variantSplashLayout;
    public static boolean gpsCountryCheck;

    /**
     * Call-log switches, set nowhere in the app: the call log lists every call on its own row
     * (contactListFlag groups the calls of a number), and the rows show no video, SMS or IM
     * buttons.
     */
    public static boolean contactListFlag;
    public static boolean showVideoCall;
    public static boolean showCallRecording;
    public static boolean showBlockedLabel;
    public static boolean useTextImageForGroups;
    /** Set nowhere in the app: the missed-calls page offers no SMS sending. */
    public static boolean sendSmsEnabled;

    /**
     * Contact-row switches, set nowhere in the app: which actions a contact row offers (app call,
     * out-call, chat, SMS), whether it shows the online status, and whether inviting goes through
     * the referral screen.
     */
    public static boolean appCallEnabled;
    public static boolean outCallEnabled;
    public static boolean chatEnabled;
    public static boolean smsEnabled;
    public static boolean onlineStatusEnabled;
    public static boolean referralEnabled;

    /**
     * Dashboard switches, set nowhere in the app: the NID refresh on resume, opening a chat from
     * the unified inbox, and the IM history fetch once the dialer first registers.
     */
    public static boolean NID;
    public static boolean UNIFIED_INBOX;
    public static boolean IM_HISTORY;

    /** Whether the chat list may fetch older message threads from the server on a pull. */
    public static boolean threadHistoryEnabled;

    /**
     * How the chat tab lays out its lists: 0 one list of all chats; 1 two pages, the chats and
     * the SMS chats, switched by the tab row.
     */
    public static int viewPagerMode;
    /** The most contacts a contact picker lets the user pick for a group or a broadcast (the recipients picker's limit). */
    public static int maxContacts = config.AppConfig.contactPickerLimit;
    /** Whether the chat tab's menu offers the account screen. */
    public static boolean showAccountMenu;
    /** Whether broadcast messages (one message to several contacts) are offered. */
    public static boolean broadcastMessageEnabled;

    /**
     * Set nowhere in the app: the account logs in with its user name (not its phone number) as
     * caller id, and replies to messages are not held back by the GPS location restriction.
     */
    public static boolean phoneNumberLogin;
    public static boolean gpsLocationRestriction;

    /** Whether new users sign up in the app; this app does (the splash opens SignUpActivity). */
    public static boolean hasSignUp = true;

    /**
     * Whether returning users log in with their credentials in the app (LoginActivity); the tour
     * and the terms screen open it when sign-up is off.
     */
    public static boolean loginEnabled = true;

    /**
     * Whether the tour leads to the entrance screen (EntranceMethodSelectionActivity), where the
     * user picks sign-up or login; off here: new users go on to sign-up.
     */
    public static boolean entranceMethodEnabled;

    /**
     * Set nowhere in the app: a release build, with forwarding DIDs and the SMS history fetch off
     * at dashboard start.
     */
    public static boolean debugBuild;
    public static boolean didForwardingEnabled;
    public static boolean smsHistoryEnabled;
    /**
     * How the dashboard's contact picker picks: 0 one contact, which ends the picker at once; 1
     * several contacts, confirmed with the done button.
     */
    public static int pickerMode;
    /** Whether the account screen shows the membership section. */
    public static boolean membershipEnabled;
    /** Whether call packages can be bought, which also shows the membership section. */
    public static boolean packageEnabled;
    /** Whether the profile keeps a last name beside the first name, so both make the full name. */
    public static boolean useFullName;
    /**
     * Contact details switches, set nowhere in the app: the online status, call mute, spam report,
     * voicemail and trusted rows stay hidden, and contacts are not shown as verified.
     */
    public static boolean onlineEnabled;
    public static boolean callMuteEnabled;
    public static boolean spamEnabled;
    public static boolean voicemailEnabled;
    public static boolean trustedEnabled;
    public static boolean isFeatureEnabled;
    /** Whether the profile step of sign-up offers a profile picture. */
    public static boolean isProfilePictureEnabled;
    /** Whether the profile step of sign-up asks for a national id picture. */
    public static boolean isNidEnabled;
    /** Whether a rates row opens the single-rate screen instead of expanding in the list. */
    public static boolean secondaryFlag;
    /** Which rows and views the account screen shows; on unless a build turns them off. */
    public static boolean showProfileImage = true;
    public static boolean showUserId = true;
    public static boolean showPhone = true;
    public static boolean showEmail = true;
    public static boolean showAddress = true;
    public static boolean showGender = true;
    public static boolean showBirthDate = true;
    public static boolean showDocument = true;
    public static boolean showSignup = true;
    public static boolean showProfile = true;
    public static boolean showDeleteAccount = true;
    public static boolean showPresence = true;
    public static boolean showName = true;
    public static boolean showFullName = true;
    /** Whether a timed presence status of EditMyAccountAlapActivity counts down to its end. */
    public static boolean statusDurationEnabled = true;
}
