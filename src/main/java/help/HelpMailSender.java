/*
 * Lets the help screen start sending an email: the in-app SendEmailActivity when
 * AppSettings.useInAppEmail is set, otherwise an email intent built by AppConstants.
 */
package help;

import strings.StringHelper;

import app.settings.AppSettings;

import com.elvalio.itelmobiledialer.email.SendEmailActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_help.HelpActivity;
import com.elvalio.itelmobiledialer.util.AppConstants;

import timber.log.Timber;

public final class HelpMailSender {
    public final HelpActivity activity;

    public HelpMailSender(HelpActivity activity, DeviceInfoViewModel viewModel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final void sendEmail() {
        boolean useInAppEmail = AppSettings.useInAppEmail;
        HelpActivity activity = this.activity;
        if (useInAppEmail) {
            activity.startSpecificActivity(SendEmailActivity.class);
        } else {
            // Any exception from starting the external intent, such as no app handling it, is
            // caught and reported with a short toast and an error log instead of crashing the help
            // screen.
            try {
                activity.startActivity(AppConstants.createEmailIntent());
            } catch (Exception e) {
                activity.toastShort("Failed to open mail app.");
                Timber.Forest.e(StringHelper.concat("Failed to open mail app. ", e.getMessage()));
            }
        }
    }
}
