/*
 * Starts sign-up by SMS from a single screen. onCreate builds a SignUpController that holds this
 * activity as context together with the binding, a handler and the SIM check listener, and
 * registers two receivers: one for the app's sign-up broadcast and incoming SMS, one for the sent
 * and delivered actions. startAutoSignUp checks SIM state and provisioning readiness, offers an
 * SMS confirmation dialog or resumes a sign-up already running, and counts each attempt. A number
 * picked on another screen comes back through onActivityResult into a static controller field.
 * onDestroy unregisters both receivers before the base class tears down.
 */
package com.elvalio.itelmobiledialer.signup;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.datepicker.t_2;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.DialogClickListener;
import dialogs.DialogFactory;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;

import snackbar.SnackbarHelper;
import databinding.AutoSignupBinding;
import app.sensor.LocationResultHandler;
import app.signup.OtpConfirmListener;
import signupflow.SignUpController;
import signupflow.SignUpReceiver;
import signupflow.SignUpStatusRunnable;

import phone.ProvisioningReadiness;

import signup.SignUpPacketHandler;

import timber.log.Timber;

public class AutoSignUpActivity extends BaseWithoutCredentialActivity {

    public AutoSignupBinding binding;
    public SignUpController signUpController;
    public Handler handler = null;
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy; smsStatusReceiver
     * takes the sent and delivered actions, smsReceiver the sign-up and incoming-SMS actions.
     */
    public final SignUpReceiver smsStatusReceiver = new SignUpReceiver(this, 0);
    public final SignUpReceiver smsReceiver = new SignUpReceiver(this, 1);

    /**
     * Built with this activity as its target; startAutoSignUp and onDestroy reach the activity
     * again through that target field.
     */
    public final LocationResultHandler simCardCheckListener =
            new LocationResultHandler(this, 11);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("SignUp Activity with SMS: RequestCode: " + requestCode + " ResultCode:  " + resultCode);
        // The null check comes first; only a result tagged with this return action sets the picked
        // number, and every result still goes on to the base class.
        if (data != null && data.hasExtra("Return Action")
                && data.getStringExtra("Return Action").equals("PickFromMultipleContactsForMultipleLineNumbers")) {
            SignUpController.pickedNumber = data.getStringExtra("NumberPicked");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_auto_signup);

        PreferenceDataManager.setIsReadyToSendSubscribe(false);
        handler = new Handler();

        String pn2 = SignUpController.pickedNumber;

        // The controller is filled field by field, and startAutoSignUp reads its context, binding,
        // handler and listener, so all four must be set here.
        SignUpController controller = new SignUpController();
        controller.context = this;
        controller.binding = binding;
        controller.handler = handler;
        controller.simCardCheckListener = simCardCheckListener;
        signUpController = controller;
        // Static flag set on each creation; it is one of the two conditions for offering the SMS
        // dialog in startAutoSignUp.
        SignUpPacketHandler.hasSignupNumbers = true;

        IntentFilter intentFilter = new IntentFilter(
                "com.elvalio.itelmobiledialer.signupintent");
        registerBroadcastReceiver(smsReceiver, intentFilter);

        IntentFilter intentFilt = new IntentFilter(
                "android.provider.Telephony.SMS_RECEIVED");
        // The same receiver is registered a second time with another filter, so it gets both the
        // app's sign-up broadcast and incoming SMS.
        registerBroadcastReceiver(smsReceiver,
                intentFilt);

        IntentFilter sentIntentFilter = new IntentFilter();
        sentIntentFilter
                .addAction("SMS_SENT");
        sentIntentFilter
                .addAction("SMS_DELIVERED");
        registerBroadcastReceiver(smsStatusReceiver, sentIntentFilter);
    }

    @Override
    public final void onDestroy() {
        // The controller's context is this activity, set in onCreate, so this unregisters
        // smsReceiver here.
        SignUpController controller = signUpController;
        Context context = controller.context;
        context.unregisterReceiver(smsReceiver);
        LocationResultHandler listener = controller.simCardCheckListener;
        ((AutoSignUpActivity) listener.target).unregisterReceiver(smsStatusReceiver);
        super.onDestroy();
    }

    public void startAutoSignUp(View view) {
        SignUpController controller = signUpController;
        // Clears any number picked earlier before a new attempt begins.
        SignUpController.pickedNumber = "";
        LocationResultHandler listener = controller.simCardCheckListener;
        int simState = ((TelephonyManager) ((AutoSignUpActivity) listener.target)
                .getSystemService(Context.TELEPHONY_SERVICE)).getSimState();
        Context context = controller.context;
        // A missing SIM only shows a snackbar with an exit action; there is no return, so the
        // readiness and progress checks below still run.
        if (simState != TelephonyManager.SIM_STATE_READY) {
            View root = controller.binding.getRoot();
            String message = context.getString(R.string.simCardCouldNotBeDetected);
            String action = context.getString(R.string.exit);
            SnackbarHelper.make(root, message, -2).setAction(action, new t_2(listener, 10)).show();
        }
        // Example: when not ready, only the toast shows; when ready, with signup numbers flagged
        // and no sign-up running, the dialog's OK goes to OtpConfirmListener with this controller.
        if (!ProvisioningReadiness.isReady) {
            String message = context.getString(R.string.pleaseWaitAMoment);
            Toast.makeText((AutoSignUpActivity) listener.target, message, Toast.LENGTH_LONG).show();
        } else if (SignUpPacketHandler.hasSignupNumbers && !SignUpController.signUpInProgress) {
            DialogFactory.getDialogBuilder(context).setTitle(context.getString(R.string.send_sms))
                    .setMessage(context.getString(R.string.startSignUpBySendingAnSMS))
                    .setPositiveButton(R.string.ok, new OtpConfirmListener(0, controller, null))
                    .setNegativeButton(R.string.cancel, new DialogClickListener(20)).create().show();
        }
        // A separate check, not part of the chain above: a running sign-up shows progress and
        // posts a status runnable on the handler made in onCreate.
        if (SignUpController.signUpInProgress) {
            SignUpController.pickedNumber = "";
            controller.showProgress(context.getString(R.string.pleaseWaitAMoment));
            SignUpStatusRunnable statusRunnable = new SignUpStatusRunnable(controller, null, 1);
            controller.handler.post(statusRunnable);
        }
        // Incremented on every tap, whichever branches ran.
        SignUpController.signUpAttemptCount++;
    }

}
