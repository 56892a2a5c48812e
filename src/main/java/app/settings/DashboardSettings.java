package app.settings;

import com.elvalio.itelmobiledialer.types.DashboardTab;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.itelmobiledialer.types.FabType;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;

import java.util.ArrayList;

/**
 * Plain holder of dashboard options that overwrites AppFlags2 in one pass.
 */
public final class DashboardSettings {
    public boolean dashboardEnabled;
    public boolean smsEnabled;
    public boolean callHistory;
    public boolean voicemailEnabled;
    public boolean fabVisible;
    public boolean dialpadVisible;
    public boolean notifications;
    public boolean autoDial;
    public boolean contactsSync;
    public boolean darkTheme;
    public DashboardTab dashboardTab;
    public IMHistoryFetcherType imHistoryFetcher;
    public FabType fabType;
    public ArrayList multipleTab;
    public ArrayList singleTab;
    public DialerType dialerType;
    public boolean presenceEnabled;
    public boolean imHistory;
    public boolean offlineMode;
    public boolean tabsEnabled;

    /**
     * Every field is copied, nulls included, so an unset enum or list clears the matching
     * AppFlags2 value. The multipleTab and singleTab lists are shared by reference rather than
     * copied, so later changes to them reach AppFlags2. The assignments are independent, so
     * their order does not matter.
     */
    public final void apply() {
        AppFlags2.dialerType = this.dialerType;
        AppFlags2.dialpadVisible = this.dialpadVisible;
        AppFlags2.contactsSync = this.contactsSync;
        AppFlags2.autoDial = this.autoDial;
        AppFlags2.callHistory = this.callHistory;
        AppFlags2.voicemailEnabled = this.voicemailEnabled;
        AppFlags2.fabVisible = this.fabVisible;
        AppFlags2.smsEnabled = this.smsEnabled;
        AppFlags2.dashboardEnabled = this.dashboardEnabled;
        AppFlags2.imHistory = this.imHistory;
        AppFlags2.presenceEnabled = this.presenceEnabled;
        AppFlags2.offlineMode = this.offlineMode;
        AppFlags2.dashboardTab = this.dashboardTab;
        AppFlags2.imHistoryFetcherType = this.imHistoryFetcher;
        AppFlags2.notifications = this.notifications;
        AppFlags2.tabsEnabled = this.tabsEnabled;
        AppFlags2.darkTheme = this.darkTheme;
        AppFlags2.multipleTab = this.multipleTab;
        AppFlags2.singleTab = this.singleTab;
        AppFlags2.fabType = this.fabType;
    }
}
