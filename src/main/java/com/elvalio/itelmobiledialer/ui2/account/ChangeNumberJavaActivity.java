/*
 * Lets the signed-in user replace their account phone number in two verification rounds. The old
 * number is read from preferences, and the user enters the new one after an info panel. The app
 * then requests a code, and the reply arrives as an EventBus Intent that onEvent routes by
 * requestType. A successful first status opens a code prompt whose Done button calls
 * requestVerification. A successful second status, or an OK result for request 1234, sends the new
 * caller id to CallerIdV2Api and shows the outcome. The subscription is live only between onStart
 * and onStop.
 */
package com.elvalio.itelmobiledialer.ui2.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.hbb20.CountryCodePicker;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.callerid_v2.CallerIdV2Api;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import dialog.DialogHelper;
import verification.VerificationApi;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class ChangeNumberJavaActivity extends BaseActivity {
    /**
     * Made visible when a code request or caller id update starts; only the caller id update
     * callbacks hide it again.
     */
    public View progressHolder;
    public TextView oldPhone;
    public EditText newPhone;

    public CountryCodePicker newCountryCodePicker;

    /**
     * The new number exactly as typed, leading zero kept; sent in the code request and named in
     * the messages shown to the user.
     */
    public String verificationPhone;
    /**
     * Nonce taken from the first-round reply and passed to verifyCode in the second round; stays
     * null if that reply had no nonce extra.
     */
    public String verificationNonce;
    /**
     * Account number read from preferences; the screen shows it with a "+" prepended.
     */
    public String oldPhoneNumber;
    public String phoneCountryCode;
    /**
     * Latest spinner opened by showProgressDialog; onEvent dismisses and clears it when any reply
     * arrives.
     */
    public ProgressDialog progressDialog;

    /**
     * Picker country code with plus followed by the raw typed number; built on the second Next
     * click and used by both caller id update paths.
     */
    public String callerId;

    /**
     * Tells onEvent which round a reply belongs to; it is set just before each request, so a reply
     * is read against the latest request. While NONE, onEvent only closes the spinner.
     */
    public RequestType requestType = RequestType.NONE;

    public enum RequestType {
        REQUEST_FOR_OTP,
        REQUEST_FOR_VERIFICATION,
        NONE
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_number_java);

        TitleBar.setUp(this, getString(R.string.change_number), true);

        progressHolder = findViewById(R.id.progressHolder);
        oldPhone = findViewById(R.id.oldPhone);
        newPhone = findViewById(R.id.newPhone);
        newCountryCodePicker = findViewById(R.id.newCCP);

        // Start on the info panel; the input panel is reached only through the first Next button.
        findViewById(R.id.layout_info).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_input).setVisibility(View.GONE);

        findViewById(R.id.first_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_info).setVisibility(View.GONE);
                findViewById(R.id.layout_input).setVisibility(View.VISIBLE);
            }
        });

        newPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The second Next button is visible only while the field holds text, so clearing
                // the field hides it again.
                if (!newPhone.getText().toString().equals("")) {
                    findViewById(R.id.second_next).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.second_next).setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        findViewById(R.id.second_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against an empty field, even though the button is normally hidden in that
                // case.
                if (newPhone.getText().toString().equals("")) {
                    Toast.makeText(ChangeNumberJavaActivity.this, "Empty Phone number", Toast.LENGTH_SHORT).show();
                    return;
                }
                String ph = newPhone.getText().toString();

                try {
                    // One leading zero is dropped only for the comparison with the old number; for
                    // example, 0712345678 is compared as 712345678.
                    if (ph.startsWith("0")) {
                        ph = ph.substring(1);
                    }
                } catch (Exception ignored) {
                }

                if (ph.equals(oldPhoneNumber)) {
                    Toast.makeText(ChangeNumberJavaActivity.this, "You have entered your old phnoe number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The untrimmed text is kept, so with +44 picked and 0712345678 typed, the caller
                // id below becomes +440712345678.
                verificationPhone = newPhone.getText().toString();
                // The verified number becomes the account's caller id.
                callerId = newCountryCodePicker.getSelectedCountryCodeWithPlus() + verificationPhone;
                progressHolder.setVisibility(View.VISIBLE);
                showProgressDialog(getString(R.string.please_wait));
                // Set before the call so the reply event is routed to the first-round branch of
                // onEvent.
                requestType = RequestType.REQUEST_FOR_OTP;
                // Passes the raw number, the full number with country code and the old number; the
                // outcome comes back only through onEvent.
                VerificationApi.getInstance().requestVerificationCodeUpdateNumber(verificationPhone, newCountryCodePicker.getSelectedCountryCodeWithPlus() + verificationPhone, oldPhoneNumber, false, false);
            }
        });

        // The click handler reads this field only when pressed, and by then it has been filled
        // here.
        oldPhoneNumber = PreferenceDataManager.getUserName();
        oldPhone.setText("+" + oldPhoneNumber);
    }

    /** Opens the number change from a clicked view (the call forwarding page's navigation). */
    public static void onChangeNumberClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), ChangeNumberJavaActivity.class));
    }

    /**
     * Second round: closes the code prompt, shows the spinner and switches requestType so the next
     * reply is read as the verification result. It then sends the typed code with the stored
     * number and nonce.
     */
    public static void requestVerification(ChangeNumberJavaActivity changeNumberJavaActivity, EditText editText, DialogInterface dialog) {
        dialog.dismiss();
        changeNumberJavaActivity.showProgressDialog(changeNumberJavaActivity.getString(R.string.please_wait));
        changeNumberJavaActivity.requestType = RequestType.REQUEST_FOR_VERIFICATION;
        VerificationApi verificationApi = VerificationApi.getInstance();
        // Fields are copied into locals, so the background thread uses the values as they were at
        // the moment of the click.
        String phone = changeNumberJavaActivity.oldPhoneNumber;
        String nonce = changeNumberJavaActivity.verificationNonce;
        String code = editText.getText().toString();
        // the code is sent off the main thread
        new Thread(() -> verificationApi.verifyCode(phone, nonce, code, false)).start();
    }

    /**
     * Shows a one-button dialog naming the number that failed; any exception while building it is
     * only printed.
     */
    public final void showVerificationFailed(String number) {
        try {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle(R.string.verification);

            String message = String.format(getString(R.string.verification_phone_number_failed), number);
            alertDialogBuilder.setMessage(message);

            alertDialogBuilder.setPositiveButton(R.string.done,
                    (dialog, id) -> {
                    });

            alertDialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1234 with an OK result triggers the caller id update, using the same
        // callback as the second-round success path; every result still goes on to the superclass.
        if (requestCode == 1234) {
            if (resultCode == RESULT_OK) {
                progressHolder.setVisibility(View.VISIBLE);
                CallerIdV2Api.getInstance().updateCallerId(callerId, oldPhoneNumber, true, success -> {
                    progressHolder.setVisibility(View.GONE);
                    showChangeResult(this, success);
                });
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a plain message from the boolean and shows it with an OK button that dismisses it;
     * the caller id update callbacks call it.
     */
    public static void showChangeResult(ChangeNumberJavaActivity activity, boolean success) {
        String result = "Change number is " + (success ? "successful" : "failed");
        DialogHelper.newBuilder(activity)
                .setMessage(result)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * Runs on the main thread because it touches views and dialogs; any posted Object reaches it
     * while the activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        try {
            // Every reply first closes the spinner; the null check covers replies that arrive when
            // no spinner is open.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.i("onEvent Called");
        // The event is treated as an Intent carrying the status extras.
        Intent intent = (Intent) event;
        if (requestType == RequestType.REQUEST_FOR_OTP) {
            if (intent != null) {
                // Starts at -1, so a reply without the status extra takes the failure branch.
                int firstStatus = -1;
                Timber.i("onEvent intent not null");
                if (intent.hasExtra("PHONE_TO_VERIFY")) {
                    Timber.i("phoneToVerify " + intent.getStringExtra("PHONE_TO_VERIFY"));
                }
                if (intent.hasExtra("PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS")) {
                    firstStatus = intent.getIntExtra("PHONE_OR_EMAIL_VERIFICATION_FIRST_STATUS", -1);
                    Timber.i("firstStatus " + firstStatus);
                }
                if (intent.hasExtra("PHONE_OR_EMAIL_VERIFICATION_NONCE")) {
                    verificationNonce = intent.getStringExtra("PHONE_OR_EMAIL_VERIFICATION_NONCE");
                    Timber.i("nonce received");
                }
                if (firstStatus == 1) {//status 1 for success
                    try {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                        alertDialogBuilder.setTitle(R.string.verification);
                        String message = String.format(Locale.getDefault(), getString(R.string.verification_code_sent_to_number), verificationPhone);
                        alertDialogBuilder.setMessage(message);
                        // 10dp converted to pixels for the side margins; at density 2.0 this gives
                        // 20 px, and the cast cuts off any fraction.
                        int pixel = 10;
                        int px = (int) TypedValue
                                .applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                        pixel, getResources().getDisplayMetrics());

                        // Number-only field built in code and set as the dialog's view; its text
                        // is read when Done is pressed.
                        EditText editText = new EditText(this);
                        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                        editText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                        layoutParams.setMargins(px, 0, px, 0);
                        editText.setLayoutParams(layoutParams);

                        alertDialogBuilder.setView(editText);

                        alertDialogBuilder.setPositiveButton(R.string.done,
                                (dialog, id) -> {
                                    requestVerification(this, editText, dialog);
                                });

                        alertDialogBuilder.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showVerificationFailed(verificationPhone);
                }
            }
        } else if (requestType == RequestType.REQUEST_FOR_VERIFICATION) {
            if (intent != null) {
                // Same -1 default as the first round, so a missing second status shows the failure
                // dialog.
                int secondStatus = -1;
                if (intent.hasExtra("PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS")) {
                    secondStatus = intent.getIntExtra("PHONE_OR_EMAIL_VERIFICATION_SECOND_STATUS", -1);
                    Timber.i("secondStatus " + secondStatus);
                }
                if (secondStatus == 1) { //status 1 for success
                    progressHolder.setVisibility(View.VISIBLE);
                    // When the update calls back, the spinner holder is hidden and the result
                    // dialog shown.
                    CallerIdV2Api.getInstance().updateCallerId(callerId, oldPhoneNumber, true, success -> {
                        progressHolder.setVisibility(View.GONE);
                        showChangeResult(this, success);
                    });
                    // The toast appears right away, before the caller id update answers.
                    Toast.makeText(this, "Verification Successful", Toast.LENGTH_LONG).show();
                    Timber.i("call handleChangeCallerID ");
                } else {
                    showVerificationFailed(verificationPhone);
                }
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen; every item, handled or not, is reported as consumed by returning
        // true.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // Hides the soft keyboard while the activity's window still exists.
        hideKeyboard(this);
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so replies posted while the screen is stopped
        // are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public final void showProgressDialog(String message) {
        try {
            // Each call creates a new dialog and overwrites the field, so only the latest one can
            // be dismissed by onEvent.
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the spinner stays until a reply event dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static so any activity can use it; takes the window token of the focused view, or of a new
     * view when nothing has focus.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
