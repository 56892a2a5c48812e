/*
 * Builds the dashboard under Robolectric, selects its fourth tab to show the More page, and lays
 * out its list so the first row's view holder exists. Most tests route clicks through click(),
 * which dispatches a click on that first row with an item carrying the chosen option, then returns
 * the activity intent the dashboard started. The tests check which screen each option starts and
 * that each started screen builds from its intent. They also check the SMS target of the help
 * screen's support option, the balance label after a dialer broadcast, and the mail and rating
 * intents.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.config.MorePageItemsConfigurator.MorePageOptions;
import com.elvalio.itelmobiledialer.recharge.RechargeOptions2Activity;
import com.elvalio.itelmobiledialer.ui.activity.WebViewActivity;
import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_help.HelpActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity;
import com.elvalio.itelmobiledialer.ui.activity.referral.ReferralActivity;
import com.elvalio.itelmobiledialer.ui.activity.settings.SettingsActivity;
import com.elvalio.itelmobiledialer.ui.activity.voice_mail.VoiceMailActivity;
import com.elvalio.itelmobiledialer.ui.feature.balance_transfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersActivity;
import com.elvalio.itelmobiledialer.ui.feature.invite.InviteFriendActivity;
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageHomeActivity;
import com.elvalio.itelmobiledialer.ui.feature.rates.RatesActivity;
import com.elvalio.itelmobiledialer.ui.feature.recharge_options.report.RechargeReportActivity;
import com.elvalio.itelmobiledialer.ui2.billPay.BillPayActivityAlaap;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.clicks.ClickDispatcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The More tab: each of its items opens the screen that the code names. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    private AgniDashboardActivity dashboard;
    private MoreItemViewHolder firstRow;

    @Before
    public void openMoreTab() {
        // Static fragment instances are cleared, so MoreFragment.instance below refers to this
        // test's fragment.
        MoreFragment.instance = null;
        ContactListFragment.instance = null;
        // Saved before the dashboard is built, since setup() creates and resumes it at once.
        PreferenceDataManager.setUserName("8801710000001");
        PreferenceDataManager.setUserPassword("secret");
        dashboard = Robolectric.buildActivity(AgniDashboardActivity.class).setup().get();
        // Index 3 is the fourth tab, the More page, which the next lines reach through
        // MoreFragment.instance.
        dashboard.tabLayout.getTabAt(3).select();
        idle();
        RecyclerView list = MoreFragment.instance.getView().findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Measuring and laying out make the RecyclerView create holders; without them the first
        // row's holder is null.
        list.layout(0, 0, 480, 2000);
        firstRow = (MoreItemViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private Intent click(MorePageOptions option) {
        // The item carries About's label and icon whatever the option, so the screen opened
        // depends on the option alone. The first row's holder only serves as the view being
        // clicked.
        new ClickDispatcher(9, firstRow, new MoreItem(option, true, R.string.about, R.drawable.ic_more_about))
                .onClick(firstRow.itemView);
        idle();
        // Returns null when the click started no activity.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void tappingTheFirstRowOpensRecharge() {
        // The configured page starts with Recharge.
        firstRow.itemView.performClick();
        idle();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(RechargeOptions2Activity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachItemOpensItsScreen() {
        Object[][] table = {
                {MorePageOptions.MyAccount, MyAccountActivity.class},
                {MorePageOptions.Voicemail, VoiceMailActivity.class},
                {MorePageOptions.Invite, InviteFriendActivity.class},
                {MorePageOptions.Referral, ReferralActivity.class},
                {MorePageOptions.Settings, SettingsActivity.class},
                {MorePageOptions.CallerId, CallerIDSelectionActivity.class},
                {MorePageOptions.DID, DIDNumbersActivity.class},
                {MorePageOptions.Recharge, RechargeOptions2Activity.class},
                {MorePageOptions.RechargeReport, RechargeReportActivity.class},
                {MorePageOptions.Packages, PackageHomeActivity.class},
                {MorePageOptions.Rates, RatesActivity.class},
                {MorePageOptions.Support, HelpActivity.class},
                {MorePageOptions.NidVerification, WebViewActivity.class},
                {MorePageOptions.Faq, WebViewActivity.class},
                {MorePageOptions.About, AboutActivity.class},
                {MorePageOptions.BalanceTransfer, BalanceTransferActivity.class},
                {MorePageOptions.BillPay, BillPayActivityAlaap.class},
                // Options with no case of their own open About.
                {MorePageOptions.Balance, AboutActivity.class},
        };
        for (Object[] row : table) {
            Intent next = click((MorePageOptions) row[0]);
            // The option's name is the assertion message, so a failure names its row.
            assertEquals(row[0].toString(), ((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // The screen opens.
            Robolectric.buildActivity((Class) row[1], next).setup();
            // Lets the newly built screen's queued main-looper work run before the next option is
            // clicked.
            idle();
        }
    }

    @Test
    public void theSupportsSmsOptionWritesToTheOtherSupportNumber() {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, click(MorePageOptions.Support)).setup().get();
        // Two support numbers separated by a semicolon; the SMS must go to the second.
        com.elvalio.itelmobiledialer.signalling.SIPProvider.getInstance().SUPPORT_EXTENSION.copy("8801999000111;8801999000222");
        help.handleSupportOption(7);
        Intent sms = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The target is the second number with a plus prefixed, under the smsto scheme.
        assertEquals("smsto:+8801999000222", sms.getDataString());
    }

    @Test
    public void dialerBroadcastRefreshesTheBalance() {
        // Saved before the broadcast, which is expected to make the page reread the balance.
        PreferenceDataManager.setBalance("7.25");
        // setPackage limits the broadcast to receivers in the app's own package.
        dashboard.sendBroadcast(new Intent("com.elvalio.dialer.dialpad_intent_filter").setPackage(dashboard.getPackageName()));
        idle();
        String label = MoreFragment.instance.getViewModel().moreLabel.getValue().getValue();
        // The label is the balance, a space, then the saved currency.
        assertEquals("7.25 " + PreferenceDataManager.getCurrency(), label);
    }

    @Test
    public void mailAndRatingItemsHandTheirIntentsToOtherApps() {
        Intent mail = click(MorePageOptions.SupportMail);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The first address in EXTRA_EMAIL must be the support address from resources.
        assertEquals(dashboard.getString(R.string.supportEmailAddress), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        Intent rate = click(MorePageOptions.RateUs);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rebuilds details?id= plus the package from the link's last path segment and its query.
        assertEquals("details?id=com.nurutalk.app", rate.getData().getLastPathSegment() + "?" + rate.getData().getQuery());
    }
}
