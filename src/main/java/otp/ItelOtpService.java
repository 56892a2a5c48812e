package otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.preference.PreferenceDataManager;

import timber.log.Timber;

/**
 * The app's own one-time code (SignUpType.ITEL_OTP_*): the dialer service sends the sign-up request
 * to the signalling server, which sends the code to the number, and the code the user enters goes
 * back to the server in a registration verification request. The requests go to the service as
 * "requesttype" broadcasts ("signup", "pinverification"); its answers come back as sign-up
 * broadcasts ("requesttype" sms_ack or signup_success, "otp_request_time", "signup_error").
 */
public final class ItelOtpService implements OtpService {
    public static final String DIALER_INTENT = "com.elvalio.itelmobiledialer.dialerguiintent";
    public static final String SIGN_UP_INTENT = "com.elvalio.itelmobiledialer.signupintent";

    private final Context context;
    /** "signup" for a code by the server's SMS gateway, "huawei_signup" for one through Huawei. */
    private final String signUpRequestType;
    private OtpCallback callback;
    private boolean verifying;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            Bundle extras = intent.getExtras();
            OtpCallback cb = callback;
            if (extras == null || cb == null) {
                return;
            }
            Timber.d("sign-up answer: %s", extras);
            String requestType = extras.getString("requesttype");
            if ("signup_success".equals(requestType)) {
                verifying = false;
                cb.onVerified(PreferenceDataManager.getUserName());
            } else if (extras.containsKey("signup_error")) {
                String message = extras.getString("signup_error", "");
                OtpError error = new OtpError(message.isEmpty() ? null : new Exception(message));
                if (verifying) {
                    verifying = false;
                    cb.onVerifyFailed(error);
                } else {
                    cb.onRequestFailed(error);
                }
            } else if (!verifying && ("sms_ack".equals(requestType) || extras.containsKey("otp_request_time"))) {
                cb.onCodeSent(null);
            }
        }
    };

    public ItelOtpService(Context context, String signUpRequestType) {
        this.context = context;
        this.signUpRequestType = signUpRequestType;
    }

    @Override
    public void requestCode(String countryCode, String number, OtpCallback callback) {
        listen(callback);
        verifying = false;
        // The sign-up request carries the full number without "+", e.g. "+880" and "1712345678"
        // give "8801712345678". The packet builders read it as the pin (the user name).
        PreferenceDataManager.setUserName(countryCode.replace("+", "") + number);
        PreferenceDataManager.setUserPhoneNo(countryCode.replace("+", "") + number);
        PreferenceDataManager.setUserCountryCode(countryCode.replace("+", ""));
        send(signUpRequestType);
    }

    @Override
    public void verifyCode(String countryCode, String number, String code, OtpCallback callback) {
        listen(callback);
        verifying = true;
        PreferenceDataManager.quickPut("TEMP_PIN", code);
        send("pinverification");
    }

    @Override
    public void cancel() {
        callback = null;
        verifying = false;
        if (registered) {
            registered = false;
            context.unregisterReceiver(receiver);
        }
    }

    private void listen(OtpCallback callback) {
        this.callback = callback;
        if (!registered) {
            registered = true;
            SimpleBroadcaster.registerReceiver(context, receiver, new IntentFilter(SIGN_UP_INTENT));
        }
    }

    private void send(String requestType) {
        context.sendBroadcast(new Intent(DIALER_INTENT).putExtra("requesttype", requestType).setPackage(context.getPackageName()));
    }
}
