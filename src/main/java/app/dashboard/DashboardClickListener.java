/*
 * Routes dashboard clicks by an action code fixed at construction. Code 0 reopens the screen of a
 * call in progress; any other code acts as the floating button, whose effect depends on the
 * dashboard's current page. On the calls page a global fab type picks a tab or opens the dial pad.
 * On the chat page, connection policy, the pending count, feature flags and signup status choose
 * between an alert, an error dialog or a contact picker. Other pages start native contact
 * creation.
 */
package app.dashboard;

import app.policy.ConnectionPolicy;
import app.settings.AppFlags2;
import app.settings.FeatureFlags;
import app.util3.AppUtils;

import android.content.Intent;
import android.view.View;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.util.NativeContactUtil;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;

/**
 * Handles the dashboard's active-call banner and floating action button clicks.
 */
public final class DashboardClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 handles an active call, and any other value takes the
     * page-based path.
     */
    public final int action;
    public final DashboardActivity dashboardActivity;

    public DashboardClickListener(DashboardActivity dashboardActivity, int action) {
        this.action = action;
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                int unused = AgniDashboardActivity.DEFAULT_TAB_INDEX;
                // A click does nothing when call state is absent or no call is active.
                if (dashboardActivity.callStates != null && dashboardActivity.callStates.getHasActiveCall()) {
                    Class<?> cls = null;
                    try {
                        // Group calls resolve to the conference screen, other calls to the name
                        // the helper returns. A failed lookup is only printed and leaves cls null,
                        // so nothing opens.
                        cls = Class.forName(dashboardActivity.callStates.isGroupCall() ? "com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity" : app.util2.AppUtils.Companion.getCallActivityClassName());
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (cls != null) {
                        dashboardActivity.startSpecificActivity(new Intent(dashboardActivity, cls));
                        return;
                    }
                    return;
                }
                return;
            default:
                int unused2 = AgniDashboardActivity.DEFAULT_TAB_INDEX;
                // A page that matches neither callTabIndex nor imTabIndex falls through to
                // creating a contact.
                if (dashboardActivity.currentPage == DashboardActivity.callTabIndex) {
                    // Any fab type not listed here returns without acting.
                    switch (AppFlags2.fabType) {
                        case TO_CONTACT:
                            dashboardActivity.tabLayout.getTabAt(DashboardActivity.contactTabIndex).select();
                            return;
                        case TO_DIAL_ACTIVITY:
                            dashboardActivity.startActivity(new Intent(dashboardActivity, DialPadActivity.class));
                            return;
                        case TO_DIAL_PAD:
                            dashboardActivity.tabLayout.getTabAt(DashboardActivity.recentTabIndex).select();
                            return;
                        default:
                            return;
                    }
                } else if (dashboardActivity.currentPage == DashboardActivity.imTabIndex) {
                    if (ConnectionPolicy.isRestricted()) {
                        AppUtils.showGpsAlert(dashboardActivity);
                    } else if (DashboardActivity.pendingCount != 2 && (FeatureFlags.chatEnabled || !FeatureFlags.smsEnabled)) {
                        // This picker passes listener code 1 and the fallback picker passes 0, so
                        // the listener can tell the two paths apart.
                        ContactPickerActivity.startPicker(dashboardActivity, ContactType.APP, FeatureFlags.pickerMode, null, 1, true, false, FeatureFlags.chatEnabled, new ContactPickedListener(dashboardActivity, 1));
                    } else if (PreferenceDataManager.getClientSignupStatus() != 1 && AppFlags2.nidRequiredForSms) {
                        AppUtils.showErrorDialog(dashboardActivity, dashboardActivity.getString(R.string.nid_alert_for_sms));
                    } else {
                        // Offers all contacts, or SMS contacts when that flag is on.
                        ContactPickerActivity.startPicker(dashboardActivity, AppFlags2.showSmsContacts ? ContactType.ALL_SMS : ContactType.ALL, FeatureFlags.pickerMode, null, 1, false, false, FeatureFlags.chatEnabled, new ContactPickedListener(dashboardActivity, 0));
                    }
                } else {
                    NativeContactUtil.startCreateContactAction(dashboardActivity);
                }
                return;
        }
    }
}
