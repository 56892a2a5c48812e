package app.settings;

import com.elvalio.itelmobiledialer.types.DashboardTab;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.itelmobiledialer.types.FabType;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;

import java.util.ArrayList;

/**
 * Dashboard state. DashboardSettings.apply() overwrites every field in one pass at start-up; the
 * dashboard screens only read it.
 */
public final class AppFlags2 {
    public static DialerType dialerType;
    public static boolean dialpadVisible;
    /** Whether paid calls need an approved national id (client sign-up status 1). */
    public static boolean nidVerificationRequired;
    public static boolean contactsSync;
    /** Whether the NID capture takes the front page without reading it first (text check off). */
    public static boolean skipImageCheck;
    public static boolean autoDial;
    public static boolean callHistory;
    public static boolean voicemailEnabled;
    public static boolean fabVisible;
    public static boolean smsEnabled;
    public static boolean dashboardEnabled;
    public static boolean imHistory;
    public static boolean presenceEnabled;
    public static boolean offlineMode;
    public static DashboardTab dashboardTab;
    public static IMHistoryFetcherType imHistoryFetcherType;
    public static boolean notifications;
    public static boolean tabsEnabled;
    public static boolean darkTheme;
    /** Tabs of the multi-tab dashboard, in display order. */
    public static ArrayList<DashboardTab> multipleTab;
    /** Tabs of the single-tab dashboard. */
    public static ArrayList<DashboardTab> singleTab;
    public static FabType fabType;
    /** Whether each dashboard tab shows its title under the icon. */
    public static boolean showTabTitles;
    /** Whether a chat opened from a notification is end-to-end encrypted when the intent does not say. */
    public static boolean defaultEncrypted;
    /** Whether NotificationChannelSetup registers the emergency tone channel. */
    public static boolean emergencyToneEnabled;

    public static DialerType getDialerType() {
        return dialerType;
    }

    /**
     * Set nowhere in the app: SMS chats need no NID sign-up, and the SMS picker lists all contacts
     * (not only those with an SMS-capable number).
     */
    public static boolean nidRequiredForSms;
    public static boolean showSmsContacts;
}
