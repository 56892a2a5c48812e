/*
 * Drives the account screen: profile fields are reloaded from PreferenceDataManager on every
 * resume, and a tap on the status row opens a list whose choice flows through
 * setStatusWithDuration into applyPresenceStatus. A change that enters or leaves statusListUI[3]
 * first shows a progress dialog and calls VoiceMailApi, handing a VoiceMailCallback the new and
 * previous status; any other change is applied at once. applyPresenceStatus updates the icon and
 * label, stores the status in its UI and publish forms, signals the dialer, starts or stops a
 * one-second Timer and queues a StatusUpdateTask. The status receiver is registered in onResume
 * and unregistered in onPause, which also stops the timer, so both are live only while the screen
 * is in the foreground.
 */
package com.elvalio.itelmobiledialer.ui2.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import datepicker.DatePickerClickListener;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.preference.PresenceStateHelper;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.base.StatusTimerTask;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.DialogShowListener;

import receivers.CreditCardReceiver;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import clicklisteners.DialogClickListener;
import config.AppConfig;
import presence.StatusUpdateTask;
import dialogs.DialogHelper;
import selection.GenderChangeListener;
import imagepicker.ImagePickListener;
import imagepicker.ImagePickerWithCrop;
import app.settings.FeatureFlags;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

import timber.log.Timber;

public class EditMyAccountAlapActivity extends BaseActivity implements ImagePickListener {

    /**
     * Created in onCreate with this activity as both host and ImagePickListener; the camera button
     * opens its dialog, and onActivityResult feeds results back to it.
     */
    public ImagePickerWithCrop presenter;
    public ImageView profileImage;
    public TextView alaapNumberText, genderText;
    public ImageView onlineStatusIcon;
    /**
     * Holds the date of birth as loaded in onCreate; updateSaveButtonState compares its millis
     * with the stored value.
     */
    public final Calendar calendar = Calendar.getInstance();
    public EditText userNameEdit;
    public TextView onlineStatusText, emailText;
    public TextView fullNameText;
    public TextView phoneNumberText;
    public View cameraButton;
    public LinearLayout statusInfoLayout;
    public TextView documentDescriptionText;
    public TextView dateOfBirthText;
    public RadioButton maleRadio;
    public RadioButton femaleRadio;
    public Button saveButton;
    /**
     * Set by showProgressDialog and cleared by dismissProgressDialog; null means no dialog is
     * being shown.
     */
    public ProgressDialog progressDialog;

    /**
     * Static so code holding only the activity can close the dialog; the field is nulled so a
     * second call does nothing, and any exception from dismiss is printed and swallowed.
     */
    public static void dismissProgressDialog(EditMyAccountAlapActivity activity) {
        try {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The button is enabled at full opacity when the calendar's millis equal the stored DOB, or
     * when genderText matches the stored gender exactly; only when the DOB differs and the gender
     * text differs is it dimmed to 0.6 and disabled.
     */
    public void updateSaveButtonState() {
        boolean isDobChange = calendar.getTimeInMillis() != PreferenceDataManager.getUserDOB();
        boolean isReset = !isDobChange || genderText.getText().toString().equals(PreferenceDataManager.getGender());
        if (isReset) {
            saveButton.setAlpha(1F);
            saveButton.setEnabled(true);
        } else {
            saveButton.setAlpha(0.6F);
            saveButton.setEnabled(false);
        }

    }

    /**
     * A duration of -1 means the status gets no end time; other values are added to the current
     * time.
     */
    public void setStatusWithDuration(long duration, String description) {
        String currentStatus = PreferenceDataManager.getPresenceStatusUI();
        Timber.i("setCurrentStatusWithDuration currentStatus " + currentStatus);
        Timber.i(" setCurrentStatusWithDuration changeStatus " + description
                + " duration " + duration);

        // Reselecting the current status (case-insensitively) does nothing, so no voicemail call,
        // preference write or timer change happens.
        if (!currentStatus.equalsIgnoreCase(description)) {
            if (duration != -1) {
                Timber.i("riley-test setStatusDurationTime to add duration " + duration);
                // Stored as an absolute end time: a duration of 3,600,000 ms chosen at time T
                // saves T + 3,600,000.
                long timeDurationEnd = System.currentTimeMillis() + duration;
                Timber.i("riley-test setStatusDurationTime to save statusDuration " + timeDurationEnd);
                PreferenceDataManager.setPresenceStatusDuration(timeDurationEnd);
            }

            // On this path applyPresenceStatus is not called here; the new and previous status are
            // handed to VoiceMailCallback and the progress dialog stays up.
            if (description.equalsIgnoreCase(PresenceStateHelper.statusListUI[3])) {
                showProgressDialog();
                Timber.i("Call for enable voicemail");
                VoiceMailApi.getInstance().setVoiceMailNoAnswer(new VoiceMailCallback(this, description, currentStatus));
            } else if (currentStatus.equalsIgnoreCase(PresenceStateHelper.statusListUI[3])) {
                showProgressDialog();
                VoiceMailApi.getInstance().disableVoiceMail(new VoiceMailCallback(this, description, currentStatus, 0));
            } else {
                applyPresenceStatus(description);
            }

            // Notification flags are written right away, even while a voicemail call is still
            // pending: entry 1 clears SHOW_NOTIFICATION, entry 2 clears both flags, and entries 0,
            // 3 and anything unmatched set both true.
            if (description.equalsIgnoreCase(PresenceStateHelper.statusListUI[0])) {
                PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
                PreferenceDataManager.quickPut("show_call_notification", true);
            } else if (description.equalsIgnoreCase(PresenceStateHelper.statusListUI[1])) {
                PreferenceDataManager.quickPut("SHOW_NOTIFICATION", false);
                PreferenceDataManager.quickPut("show_call_notification", true);
            } else if (description.equalsIgnoreCase(PresenceStateHelper.statusListUI[2])) {
                PreferenceDataManager.quickPut("SHOW_NOTIFICATION", false);
                PreferenceDataManager.quickPut("show_call_notification", false);
            } else if (description.equalsIgnoreCase(PresenceStateHelper.statusListUI[3])) {
                PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
                PreferenceDataManager.quickPut("show_call_notification", true);
            } else {
                PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
                PreferenceDataManager.quickPut("show_call_notification", true);
            }
        }


    }

    /**
     * Entries 1, 2 and 3 set isAutoSleeping and only entry 2 sets isSleeping; a description
     * matching no entry is still stored, signalled and queued, but leaves the icon, label and
     * published status unchanged, with both flags false.
     */
    public void applyPresenceStatus(String description) {
        boolean isSleeping = false, isAutoSleeping = false;
        // Saved before matching, so the stored UI status always follows the argument, matched or
        // not.
        PreferenceDataManager.setPresenceStatusUI(description);
        if (description.equalsIgnoreCase(PresenceStateHelper.statusListUI[0])) {
            onlineStatusIcon.setImageResource(R.drawable.ic_presence_online);
            PreferenceDataManager.setPresenceStatus(PresenceStateHelper.statusListForPublish[0]);
            onlineStatusText.setText(description);
        } else if (description.equalsIgnoreCase(PresenceStateHelper.statusListUI[1])) {
            onlineStatusIcon.setImageResource(R.drawable.ic_presence_busy);
            isAutoSleeping = true;
            PreferenceDataManager.setPresenceStatus(PresenceStateHelper.statusListForPublish[1]);
            onlineStatusText.setText(description);
        } else if (description.equalsIgnoreCase(PresenceStateHelper.statusListUI[2])) {
            onlineStatusIcon.setImageResource(R.drawable.ic_presence_sleeping);
            isSleeping = true;
            isAutoSleeping = true;
            PreferenceDataManager.setPresenceStatus(PresenceStateHelper.statusListForPublish[2]);
            onlineStatusText.setText(description);
        } else if (description.equalsIgnoreCase(PresenceStateHelper.statusListUI[3])) {
            onlineStatusIcon.setImageResource(R.drawable.ic_presence_voicemail);
            PreferenceDataManager.setPresenceStatus(PresenceStateHelper.statusListForPublish[3]);
            onlineStatusText.setText(description);
            isAutoSleeping = true;
        }

        // Sent on every call, including the one made from each onResume.
        SimpleBroadcaster.sendSignalToDialer("changestatus");

        // The timer runs only for entries 1 to 3 with the feature flag on; every other case
        // cancels any running timer.
        if (isAutoSleeping && FeatureFlags.statusDurationEnabled) {
            startStatusTimer();
        } else {
            stopStatusTimer();
        }
        // Queued on Executor with the two flags, so the update runs after this method returns.
        Executor.ex(new StatusUpdateTask(
                2,
                this,
                isSleeping,
                isAutoSleeping
        ));

    }

    /**
     * Every result is forwarded, so the picker can finish its own requests regardless of request
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        presenter.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_account_alaap);
        final String title = getBaseContext().getResources().getString(R.string.my_account);
        TitleBar.setUp(this, title, true);
        presenter = new ImagePickerWithCrop(this, this);

        ((TextView) findViewById(R.id.email_text)).setText(getBaseContext().getResources().getString(R.string.email));
        ((TextView) findViewById(R.id.document_1)).setText(getBaseContext().getResources().getString(R.string.app_number));
        ((TextView) findViewById(R.id.document_2)).setText(getBaseContext().getResources().getString(R.string.document));
        ((TextView) findViewById(R.id.logoutTxt)).setText(getBaseContext().getResources().getString(R.string.log_out));

        profileImage = findViewById(R.id.ivProfileImage);
        userNameEdit = findViewById(R.id.edtUserName);
        phoneNumberText = findViewById(R.id.phoneNumber);
        fullNameText = findViewById(R.id.etUserFullName);
        onlineStatusIcon = findViewById(R.id.ivOnlineOfflineStatus);
        onlineStatusText = findViewById(R.id.tvOnlineOfflineStatus);
        cameraButton = findViewById(R.id.fBtnCamera);
        statusInfoLayout = findViewById(R.id.statusInfo);
        alaapNumberText = findViewById(R.id.alaapNumberTV);
        emailText = findViewById(R.id.emailTV);
        documentDescriptionText = findViewById(R.id.document_description_2);

        // The picker's dialog reports through onImagePicked or pickCancelled on this activity.
        cameraButton.setOnClickListener(v -> presenter.showDialog());
        statusInfoLayout.setOnClickListener(v -> {

            // The list is built in statusListUI order, so the tapped index picks both the duration
            // from StatusTimerTask.getDuration and the matching description.
            AlertDialog.Builder builder = DialogHelper.createBuilder(this);
            ArrayList<String> arrayList = new ArrayList<>();

            for (String s : PresenceStateHelper.statusListUI) {
                arrayList.add(s);
            }

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                    this, android.R.layout.simple_list_item_1, arrayList);

            builder.setAdapter(arrayAdapter, (dialog,
                                     which) -> setStatusWithDuration(StatusTimerTask.getDuration(which, this), arrayList.get(which)));

            Dialog dialog1 = builder.create();
            dialog1.getWindow().setBackgroundDrawable(getDrawable(R.drawable.bt_rounded_bg));
            dialog1.show();
        });

        findViewById(R.id.document_layout).setOnClickListener(v -> {
        });

        dateOfBirthText = findViewById(R.id.tvDateOfBirth);
        genderText = findViewById(R.id.tvGender);
        femaleRadio = findViewById(R.id.rbFemale);
        maleRadio = findViewById(R.id.rbMale);
        saveButton = findViewById(R.id.btSave);

        // Format shared with the date picker listener: 5 March 1990 shows as "05 March 1990".
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy");
        // For AGNI the stored DOB string is shown as is and calendar keeps the current time; other
        // variants load the stored millis into calendar.
        if (AppConfig.dialerVariant == DialerService.DialerVariant.AGNI) {
            dateOfBirthText.setText(PreferenceDataManager.getUserDOBStr());
        } else {
            final long dob = PreferenceDataManager.getUserDOB();
            calendar.setTimeInMillis(dob);
            // A stored DOB of 0 leaves the label at its layout default.
            if (PreferenceDataManager.getUserDOB() != 0) {
                dateOfBirthText.setText(simpleDateFormat.format(calendar.getTime()));
            }
        }

        final String gender = PreferenceDataManager.getGender();
        // Any value other than "MALE" in upper case, including an empty string, checks the female
        // button.
        final boolean isMale = gender.toUpperCase().equals("MALE");
        if (isMale) {
            maleRadio.setChecked(true);
        } else {
            femaleRadio.setChecked(true);
        }
        // Shows the raw stored value, which updateSaveButtonState compares against.
        genderText.setText(gender);
        ((RadioGroup) findViewById(R.id.rgGender)).setOnCheckedChangeListener(new GenderChangeListener(this, 1));
        findViewById(R.id.ivDateOfBirthPicker).setOnClickListener(new DatePickerClickListener(13, this, simpleDateFormat));
        saveButton.setOnClickListener((v) -> {

        });
    }

    /**
     * Item 0 logs out this device and item 1 all devices; the chosen index becomes the isAllDevice
     * flag of the confirmation dialog.
     */
    public void logoutOptions(View view) {
        AlertDialog.Builder builder = DialogHelper.createBuilder(this);
        ArrayList<String> arrayList = new ArrayList<>();


        arrayList.add(getString(R.string.logout_this_device));
        arrayList.add(getString(R.string.logout_all_device));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_list_item_1, arrayList);
        builder.setAdapter(arrayAdapter, (dialog, which) -> {
            showLogoutConfirmDialog(dialog, which == 1);
        });

        Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.bt_rounded_bg));
        dialog.show();
    }

    /**
     * Both buttons receive the list dialog that opened this one, so their listeners can act on it
     * as well as on the confirmation.
     */
    public void showLogoutConfirmDialog(DialogInterface dialog, boolean isAllDevice) {

        final AlertDialog.Builder alertDialog = DialogHelper.createBuilder(this);
        alertDialog.setMessage(getString(R.string.sureLogout));
        alertDialog.setPositiveButton(R.string.yes, new LogoutConfirmListener(this, isAllDevice, dialog));
        alertDialog.setNegativeButton(R.string.no_logout, new DialogClickListener(dialog, 16));

        Dialog dialog12 = alertDialog.create();
        dialog12.getWindow().setBackgroundDrawable(getDrawable(R.drawable.bt_rounded_bg));
        dialog12.setOnShowListener(new DialogShowListener(this, alertDialog, 2));
        dialog12.show();
    }

    /**
     * Returns true without inflating anything, so the menu holds no items while the home button
     * still reaches onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Home closes the screen; every item is reported as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return true;
    }

    /**
     * Pairs with the registration in onResume, and the timer stops so no ticks arrive while the
     * screen is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(statusReceiver);
        stopStatusTimer();
    }

    /**
     * Fields are reloaded on each resume, so values saved elsewhere show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();

        fullNameText.setText(PreferenceDataManager.getFullName());


        userNameEdit.setText(PreferenceDataManager.getFullName());
        // The stored number has no plus sign; "15550100" is shown as "+15550100".
        final String phoneNumber = "+" + PreferenceDataManager.getUserPhoneNo();
        phoneNumberText.setText(phoneNumber);

        emailText.setText(PreferenceDataManager.getEmail());

        ImageUtil.setImageButDefaultOnException(this, PreferenceDataManager.getProfilePicturePath(), profileImage, R.drawable.person);
        // Re-applies the stored status, which re-signals the dialer, queues a StatusUpdateTask and
        // restarts the timer when needed.
        applyPresenceStatus(PreferenceDataManager.getPresenceStatusUI());
        String alaapNumber = "+" + PreferenceDataManager.getUserName();
        alaapNumberText.setText(alaapNumber);

        // Signup status 1, 2 and 4 each set a message; any other value leaves the text unchanged.
        if (PreferenceDataManager.getClientSignupStatus() == 1) {
            documentDescriptionText.setText(R.string.br_approved_br);
        } else if (PreferenceDataManager.getClientSignupStatus() == 2) {
            documentDescriptionText.setText(R.string.br_blocked_br);
        } else if (PreferenceDataManager.getClientSignupStatus() == 4) {
            documentDescriptionText.setText(R.string.br_waiting_for_approval_br);
        }


        // The filter matches only this one action, and the same final receiver object is
        // registered here and removed in onPause.
        IntentFilter filter = new IntentFilter("com.elvalio.itelmobiledialer.dialerguiintent");
        filter.addAction("com.elvalio.itelmobiledialer.dialerguiintent");

        LocalBroadcastManager.getInstance(this).registerReceiver(statusReceiver, filter);


    }

    @Override
    public void onImagePicked(Uri imageUri, int requestCode) {
        // Only the on-screen image changes here, falling back to the person drawable if loading
        // fails.
        ImageUtil.setImageButDefaultOnException(this, imageUri, profileImage, R.drawable.person);
    }

    @Override
    public void pickCancelled(int requestCode) {

    }

    /**
     * Each call creates a new dialog and replaces the field; it cannot be cancelled by the user
     * and stays until dismissProgressDialog.
     */
    public void showProgressDialog() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * statusTimerRunning keeps at most one timer alive; the task runs at once and then every 1000
     * ms.
     */
    public void startStatusTimer() {
        if (!FeatureFlags.statusDurationEnabled) {
            return;
        }

        if (statusTimerRunning) {
            return;
        }
        statusTimerRunning = true;
        statusTimer = new Timer();
        statusTimer.scheduleAtFixedRate(new StatusTimerTask(this, 11), 0, 1000);
    }

    /**
     * Nulling the timer and clearing the flag lets startStatusTimer create a fresh one later; with
     * no timer this does nothing.
     */
    public void stopStatusTimer() {
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer = null;
            statusTimerRunning = false;
        }
    }

    public Timer statusTimer = null;
    public boolean statusTimerRunning = false;


    /**
     * Final so the same instance is registered in onResume and unregistered in onPause.
     */
    public final CreditCardReceiver statusReceiver = new CreditCardReceiver(this, 14);

    public void changeImageAlaap(View view) {

    }
}
