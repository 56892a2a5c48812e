package signupflow;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.signalling.ProvisioningInfo;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.nurutalk.app.R;

import app.sensor.LocationResultHandler;
import databinding.AutoSignupBinding;

/**
 * The auto sign-up by SMS of AutoSignUpActivity: the OK of its "send SMS" dialog sends the
 * provisioned sign-up SMS to the first sign-up number that provisioning gives; the sign-up answer
 * then comes as the sign-up intent (SignUpReceiver). With no sign-up number there is nowhere to
 * send it, and the user is told so.
 */
public final class SignUpController {
    /** The number picked among several line numbers; the screen clears it on each tap. */
    public static String pickedNumber = "";
    /** Set once the SMS is sent, until the sign-up answers or the SMS fails. */
    public static boolean signUpInProgress = false;
    public static int signUpAttemptCount = 0;

    public Context context;
    public AutoSignupBinding binding;
    public Handler handler;
    public LocationResultHandler simCardCheckListener;

    public void showProgress(String message) {
        ((BaseActivity) context).showProgress(message);
    }

    /** The OK of the "send SMS" dialog (OtpConfirmListener case 0). */
    public void sendSignUpSms() {
        ProvisioningInfo info = SIPProvider.getProvisioningInfo();
        if (info.signupNumbers.isEmpty()) {
            Toast.makeText(context, R.string.noSignUpNumber, Toast.LENGTH_LONG).show();
            return;
        }
        signUpInProgress = true;
        showProgress(context.getString(R.string.pleaseWaitAMoment));
        PendingIntent sent = PendingIntent.getBroadcast(context, 0,
                new Intent("SMS_SENT").setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent delivered = PendingIntent.getBroadcast(context, 1,
                new Intent("SMS_DELIVERED").setPackage(context.getPackageName()), PendingIntent.FLAG_IMMUTABLE);
        SmsManager.getDefault().sendTextMessage(info.signupNumbers.get(0), null,
                info.autoSignupSMSContent.toString(), sent, delivered);
        handler.postDelayed(new SignUpStatusRunnable(this, null, 1), 1000);
    }
}
