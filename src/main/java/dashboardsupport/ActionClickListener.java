package dashboardsupport;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.dashboard.AjuraDashboardActivity;
import com.elvalio.itelmobiledialer.ui.activity.WebViewActivity;

import timber.log.Timber;

/**
 * Clicks on the Ajura dashboard, by kind. 2: the entries of the drawer's header, each opening its
 * screen, then closing the drawer. The screens are opened by class name, as the app opens its
 * optional screens (a screen that is not in the build is logged and skipped): the rates, top-up,
 * top-up log and help screens, and the Ajura settings screen (setting.AzureSettingsActivity) with
 * "FRAGMENT_INDEX", the ordinal of its ENavigationItem for the page. The floating action button
 * and the running call's bar use app.dashboard.DashboardClickListener.
 */
public final class ActionClickListener implements View.OnClickListener {
    /** AzureSettingsActivity.ENavigationItem ordinals, in the order that enum declares them. */
    public static final int SETTINGS = 0, FAQ = 1, PROFILE = 2, OUTCALL_PACKAGE = 3, VOICE_MAIL = 4,
            ROAMING_PACKAGE = 5, BUY_CREDIT = 6, SCHEDULE_ROAMING_LIST = 8, AZURE_LIKE_DID = 10;

    public final AjuraDashboardActivity activity;
    public final int kind;

    public ActionClickListener(AjuraDashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) return;
        int id = view.getId();
        if (id == R.id.rtlSetting) {
            openSettingsPage(SETTINGS);
        } else if (id == R.id.rtlFaq) {
            openSettingsPage(FAQ);
        } else if (id == R.id.rtlProfile) {
            openSettingsPage(PROFILE);
        } else if (id == R.id.rtlOutcallPackage) {
            openSettingsPage(OUTCALL_PACKAGE);
        } else if (id == R.id.rtlVoiceMail) {
            openSettingsPage(VOICE_MAIL);
        } else if (id == R.id.rtlRoamingPackage) {
            openSettingsPage(ROAMING_PACKAGE);
        } else if (id == R.id.lnlBuyCredits) {
            openSettingsPage(BUY_CREDIT);
        } else if (id == R.id.rtlSchedulingRoaming) {
            openSettingsPage(SCHEDULE_ROAMING_LIST);
        } else if (id == R.id.rtlAjuraGlobalNumber || id == R.id.roamingLayout) {
            // The roaming row shows whether the global (DID) number is active; both open it.
            openSettingsPage(AZURE_LIKE_DID);
        } else if (id == R.id.rtlMakeCall) {
            if (activity.tabLayout.getTabAt(AjuraDashboardActivity.KEYPAD_TAB_INDEX) != null) {
                activity.tabLayout.getTabAt(AjuraDashboardActivity.KEYPAD_TAB_INDEX).select();
            }
        } else if (id == R.id.lnlCheckRates) {
            open(new Intent().setClassName(activity, "com.elvalio.itelmobiledialer.ui2.rates.RateShowActivity"));
        } else if (id == R.id.rtlMobileRecharge) {
            open(new Intent().setClassName(activity, "com.elvalio.itelmobiledialer.ui.feature.topup.mobile.MobileTopUpActivity"));
        } else if (id == R.id.rtlRechargeHistory) {
            open(new Intent().setClassName(activity, "com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity"));
        } else if (id == R.id.rtlSupportChat) {
            open(new Intent().setClassName(activity, "com.elvalio.itelmobiledialer.ui.activity.more_help.HelpActivity"));
        } else if (id == R.id.rtlShare) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.invitationText));
            activity.startActivity(Intent.createChooser(share, activity.getString(R.string.app_name)));
        } else if (id == R.id.termsOfUse) {
            WebViewActivity.launch(activity, activity.getString(R.string.termsAndConditionLink),
                    activity.getString(R.string.term_and_conditions), true);
        }
        if (activity.drawerLayout != null) {
            activity.drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    private void openSettingsPage(int page) {
        open(new Intent().setClassName(activity, "com.elvalio.itelmobiledialer.setting.AzureSettingsActivity")
                .putExtra("FRAGMENT_INDEX", page));
    }

    private void open(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w("not in this build: %s", intent.getComponent());
        }
    }
}
