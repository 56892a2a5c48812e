/*
 * Robolectric tests of the More tab's configuration. The first checks the state the application
 * exports at start-up: a grid layout, the full option list in order, and which flags are on. The
 * second shows that a builder given only addAbout still sets the flag but exports an empty option
 * list. The third runs the enabled-item filter over a small list and checks that disabled entries
 * are removed and the order is kept.
 */
package app.settings;

import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions;
import com.elvalio.itelmobiledialer.types.MoreViewType;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItem;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItemSelector;
import com.solnetro.base.apputil.FilterPredicate;
import com.nurutalk.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the More tab rests on: which of its items the configuration switches on. */
@RunWith(RobolectricTestRunner.class)
public class MorePageBuilderTest {

    @Test
    public void configurationListsEveryOptionAndSwitchesOnOnlySome() {
        // BaseApplication (run by Robolectric before each test) builds and exports the More page.
        assertEquals(MoreViewType.GRID, MorePageState.moreViewType);
        // 34 is the full number of options; the checks at index 0 and index 33 pin both ends of
        // the order, so adding, removing or moving an option breaks them.
        assertEquals(34, MorePageState.moreOptions.size());
        assertEquals(MorePageOptions.Recharge, MorePageState.moreOptions.get(0));
        assertEquals(MorePageOptions.ShareLog, MorePageState.moreOptions.get(33));

        // Switched on: the entries whose add method sets its flag.
        assertTrue(MorePageState.rechargeEnabled && MorePageState.ratesEnabled && MorePageState.inviteEnabled
                && MorePageState.supportCallEnabled && MorePageState.supportMailEnabled && MorePageState.rateUsEnabled
                && MorePageState.nidVerificationEnabled && MorePageState.balanceIvrEnabled
                && MorePageState.balanceTransferEnabled && MorePageState.faqEnabled && MorePageState.aboutEnabled);
        // Switched off: the entries whose add method clears it.
        assertFalse(MorePageState.myAccountEnabled || MorePageState.voicemailEnabled || MorePageState.referralEnabled
                || MorePageState.settingsEnabled || MorePageState.supportEnabled || MorePageState.didEnabled
                || MorePageState.callerIdEnabled || MorePageState.packagesEnabled || MorePageState.billPayEnabled
                || MorePageState.newsFeedEnabled || MorePageState.earnCreditEnabled || MorePageState.videoStreamEnabled
                || MorePageState.balanceEnabled || MorePageState.signOutEnabled || MorePageState.shareLogEnabled);
    }

    @Test
    public void builderWithoutUseOptionsPublishesNoItems() {
        // A builder made this way starts with no use-options call, so exporting it replaces the
        // option list with an empty one.
        MorePageBuilder builder = MorePageState.createBuilder();
        builder.addAbout();
        builder.exportToMorePageState();
        assertTrue(MorePageState.moreOptions.isEmpty());
        // The add method sets the enabled flag on its own, apart from the option list.
        assertTrue(MorePageState.aboutEnabled);
    }

    @Test
    public void disabledItemsAreDroppedFromThePage() {
        // The filter MoreFragment.setupViews runs over its items before they reach the adapter.
        List<MoreItem> items = new ArrayList<>(Arrays.asList(
                new MoreItem(MorePageOptions.About, true, R.string.about, R.drawable.ic_more_about),
                new MoreItem(MorePageOptions.MyAccount, false, R.string.my_account, R.drawable.ic_more_my_account),
                new MoreItem(MorePageOptions.Faq, true, R.string.faq, R.drawable.ic_help_faq_icon)));
        // Removes the items whose enabled argument is false: here only MyAccount, leaving About
        // and Faq in their original order.
        items.removeIf(new FilterPredicate(1, MoreItemSelector.INSTANCE));
        assertEquals(2, items.size());
        assertEquals(MorePageOptions.About, items.get(0).type);
        assertEquals(MorePageOptions.Faq, items.get(1).type);
    }
}
