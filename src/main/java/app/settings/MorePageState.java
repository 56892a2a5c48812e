package app.settings;

import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions;
import com.elvalio.itelmobiledialer.types.MoreViewType;

import java.util.ArrayList;

/**
 * What the More page shows: its entries in order, its layout and which entries are enabled.
 * MorePageBuilder.exportToMorePageState() writes it at start-up; the More page only reads it.
 */
public final class MorePageState {
    public static ArrayList<MorePageOptions> moreOptions = new ArrayList<>();
    /** The More page builds its item list only in grid mode, the layout fragment_more has. */
    public static MoreViewType moreViewType = MoreViewType.GRID;
    public static int selectedIndex;
    /** Columns of the More page's grid; MoreFragmentBinding applies it to the list's GridLayoutManager. */
    public static int spanCount = 3;
    public static boolean billPayEnabled;
    public static boolean earnCreditEnabled;
    public static boolean videoStreamEnabled;
    public static boolean newsFeedEnabled;
    public static boolean myAccountEnabled;
    public static boolean packagesEnabled;
    public static boolean ratesEnabled;
    public static boolean voicemailEnabled;
    public static boolean callerIdEnabled;
    public static boolean didEnabled;
    public static boolean rechargeEnabled;
    public static boolean balanceTransferEnabled;
    public static boolean inviteEnabled;
    public static boolean referralEnabled;
    public static boolean settingsEnabled;
    public static boolean supportEnabled;
    public static boolean supportCallEnabled;
    public static boolean supportMailEnabled;
    public static boolean rateUsEnabled;
    public static boolean balanceIvrEnabled;
    public static boolean nidVerificationEnabled;
    public static boolean faqEnabled;
    public static boolean aboutEnabled;
    public static boolean balanceEnabled;
    public static boolean signOutEnabled;
    public static boolean shareLogEnabled;

    private MorePageState() {
    }

    /**
     * A builder with an empty entry list, keeping the current layout and selected index.
     */
    public static MorePageBuilder createBuilder() {
        MorePageBuilder builder = new MorePageBuilder();
        builder.options = new ArrayList<>();
        builder.viewType = moreViewType;
        builder.selectedIndex = selectedIndex;
        return builder;
    }
}
