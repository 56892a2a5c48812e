package app.settings;

import com.elvalio.itelmobiledialer.types.DashboardTab;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.itelmobiledialer.types.FabType;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;

import java.util.ArrayList;

/**
 * Plain holder of dashboard options that overwrites DashboardState in one pass.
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
    public ArrayList tabItems;
    public ArrayList menuItems;
    public DialerType dialerType;
    public boolean presenceEnabled;
    public boolean imHistory;
    public boolean offlineMode;
    public boolean tabsEnabled;

    /**
     * Every field is copied, nulls included, so an unset enum or list clears the matching
     * DashboardState value. The tabItems and menuItems lists are shared by reference rather than
     * copied, so later changes to them reach DashboardState. The assignments are independent, so
     * their order does not matter.
     */
    public final void applyToDashboardState() {
        DashboardState.dialerType = this.dialerType;
        DashboardState.dialpadVisible = this.dialpadVisible;
        DashboardState.contactsSync = this.contactsSync;
        DashboardState.autoDial = this.autoDial;
        DashboardState.callHistory = this.callHistory;
        DashboardState.voicemailEnabled = this.voicemailEnabled;
        DashboardState.fabVisible = this.fabVisible;
        DashboardState.smsEnabled = this.smsEnabled;
        DashboardState.dashboardEnabled = this.dashboardEnabled;
        DashboardState.imHistory = this.imHistory;
        DashboardState.presenceEnabled = this.presenceEnabled;
        DashboardState.offlineMode = this.offlineMode;
        DashboardState.dashboardTab = this.dashboardTab;
        DashboardState.imHistoryFetcher = this.imHistoryFetcher;
        DashboardState.notifications = this.notifications;
        DashboardState.tabsEnabled = this.tabsEnabled;
        DashboardState.darkTheme = this.darkTheme;
        DashboardState.tabItems = this.tabItems;
        DashboardState.menuItems = this.menuItems;
        DashboardState.fabType = this.fabType;
    }
}
