package dashboardcore;

import com.elvalio.itelmobiledialer.types.DashboardTab;

/**
 * The case numbers that the dashboards' switches over a DashboardTab use, by the tab's ordinal:
 * calls 1, contacts 2, chats 3, more 4, dialpad 5. A tab left out of the table would give 0.
 */
public final class DashboardTabSwitchMap {
    public static final int[] CASE_NUMBERS;

    static {
        int[] map = new int[DashboardTab.values().length];
        map[DashboardTab.CALL.ordinal()] = 1;
        map[DashboardTab.CONTACT.ordinal()] = 2;
        map[DashboardTab.CHAT.ordinal()] = 3;
        map[DashboardTab.MORE.ordinal()] = 4;
        map[DashboardTab.DIALPAD.ordinal()] = 5;
        CASE_NUMBERS = map;
    }

    private DashboardTabSwitchMap() {
    }
}
