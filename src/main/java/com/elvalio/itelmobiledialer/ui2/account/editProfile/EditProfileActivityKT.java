/*
 * Lets the user edit their profile and presence status on one screen: picture, full name, email,
 * date of birth and gender. onCreate fills the views from PreferenceDataManager through
 * populateProfile, then attaches listeners. hasValidChanges compares the edits with the stored
 * values and drives both the save button and the unsaved-changes prompt on exit, while saveProfile
 * sends the edited values through ProfileApi. Presence changes go through setStatusWithDuration
 * and applyPresenceStatus, which store the UI and published status, start or stop a one-second
 * countdown timer and hand the rest to PresenceUpdateTask. refreshStatusDisplay then redraws the
 * status from the published value, and every view lookup goes through an id-keyed cache.
 */
package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import bp.DobPickerDialog;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.preference.PresenceStateHelper;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.base.StatusCountdownTask;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.ResultCallback;
import com.elvalio.itelmobiledialer.ui.feature.packages.CancelClickListener;
import com.elvalio.itelmobiledialer.ui2.account.DateSetListener;
import com.elvalio.itelmobiledialer.ui2.account.PictureUploadListener;
import com.elvalio.itelmobiledialer.ui2.account.PresenceUpdateTask;
import com.elvalio.itelmobiledialer.ui2.account.StatusSelectListener;

import ab.StringUtils;

import gk.StatusOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Timer;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import pk.DialogHelper;

import sk.ButtonClickListener;
import sk.RadioCheckedListener;

import sl.ImagePickListener;
import sl.ImagePickerWithCrop;

import sp.ViewIds;

import yi.StatusOkListener;

/**
 * Implements ImagePickListener so the crop picker created in onCreate reports back to
 * onImagePicked and pickCancelled.
 */
public final class EditProfileActivityKT extends BaseActivity implements ImagePickListener {
    public static final int ONLINE_INDEX = 0;
    /**
     * Date of birth being edited. It starts as the current time and populateProfile sets it to the
     * stored date of birth; its millis are what saveProfile sends and what hasValidChanges
     * compares.
     */
    public final Calendar calendar;
    /**
     * Created in populateProfile with the pattern dd MMMM yyyy, so it is null until that method
     * has run.
     */
    public SimpleDateFormat dobFormat;
    /**
     * Read by onExitRequested: when true, the screen closes without the unsaved-changes prompt.
     */
    public boolean isSaved;
    /**
     * Keeps applyPresenceStatus from starting a second countdown timer; it is set together with
     * statusTimer and cleared whenever that timer is cancelled.
     */
    public boolean isTimerRunning;
    public Timer statusTimer;
    public final String TAG = "EditProfileActivityKT";
    public ImagePickerWithCrop imagePicker;
    /**
     * Maps a view id to the View found for it, filled lazily by _$_findCachedViewById.
     */
    public final LinkedHashMap viewCache = new LinkedHashMap();

    public EditProfileActivityKT() {
        this.calendar = Calendar.getInstance();
    }

    /** Falls back to the online status unless the published presence is the voicemail one. */
    public static final void restorePresenceStatus(EditProfileActivityKT activity) {
        // The comparison ignores case. The voicemail branch only turns voicemail settings off and
        // leaves the UI status and notification flags as they are.
        if (StringsKt.equals(PreferenceDataManager.getPresenceStatus(), PresenceStateHelper.statusListForPublish[3], true)) {
            PresenceStateHelper.changeVoiceMailSettings(false);
        } else {
            // Both notification flags are switched back on before the online status is applied,
            // which matches what setStatusWithDuration writes for the online entry.
            PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
            PreferenceDataManager.quickPut("show_call_notification", true);
            // Entry 0 of online_status_array is the online label throughout this class;
            // applyPresenceStatus maps it to published status 0.
            String onlineStatus = AppContext.getAccess().getContext().getResources().getStringArray(R.array.online_status_array)[0];
            activity.applyPresenceStatus(onlineStatus);
        }
    }

    /**
     * Serves both the back key and the toolbar home item. The screen closes at once when nothing
     * valid has changed or isSaved is set. Otherwise a dialog asks the user to choose between
     * saving and closing without saving, handled by UnsavedChangesDialogButtons with choices 0 and
     * 1.
     */
    public final void onExitRequested() {
        if (!hasValidChanges()) {
            finish();
        } else if (this.isSaved) {
            finish();
        } else {
            DialogHelper.createBuilder(this).setMessage(getString(R.string.profile_modification_warning)).setPositiveButton(R.string.save, new UnsavedChangesDialogButtons(this, 0)).setNegativeButton(R.string.closeWithOutSaving, new UnsavedChangesDialogButtons(this, 1)).show();
        }
    }

    /** The save button shows only while there are valid changes. */
    public final void updateSaveButton() {
        if (hasValidChanges()) {
            ((Button) _$_findCachedViewById(ViewIds.btSave)).setVisibility(View.VISIBLE);
        } else {
            ((Button) _$_findCachedViewById(ViewIds.btSave)).setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only when at least one of date of birth, gender, full name or email differs
     * from the stored value, the full name is not blank, and any entered email is valid. Example:
     * if only the email changed, from a stored address to an empty field, the result is true,
     * because an empty email skips the validity check. A name of spaces gives false whatever else
     * changed.
     */
    public final boolean hasValidChanges() {
        boolean equals;
        boolean equals2;
        // Dates match only on exact milliseconds, so a date whose time of day differs from the
        // stored one counts as a change.
        boolean equals3 = this.calendar.getTimeInMillis() == PreferenceDataManager.getUserDOB();
        int i = 1;
        // Gender is compared using the tvGender text, not the radio buttons.
        if (!(!equals3 || !Objects.equals(((TextView) _$_findCachedViewById(ViewIds.tvGender)).getText().toString(), PreferenceDataManager.getGender()))) {
            equals = true;
        } else {
            equals = false;
        }
        if (!equals || !Objects.equals(((EditText) _$_findCachedViewById(ViewIds.etUserFullName)).getText().toString(), PreferenceDataManager.getFullName())) {
            equals2 = false;
        } else {
            equals2 = true;
        }
        // z is true when any of the four fields differs. equals2 holds only if date, gender and
        // name all match, and in that case z falls back to the email comparison.
        boolean z = !equals2 || (true ^ Objects.equals(((EditText) _$_findCachedViewById(ViewIds.etEmailAddress)).getText().toString(), PreferenceDataManager.getEmail()));
        // i works as a flag: it stays 1 while the full name has non-whitespace text and becomes 0
        // when the name is blank.
        if (StringsKt.isBlank(((EditText) _$_findCachedViewById(ViewIds.etUserFullName)).getText().toString())) {
            i = 0;
        }
        // A non-empty email address must be valid
        int etEmailAddress = ViewIds.etEmailAddress;
        // This check runs before the change test, so an invalid email makes the result false even
        // when other fields changed.
        if (((EditText) _$_findCachedViewById(etEmailAddress)).getText().toString().length() > 0 && !Util.isValidEmail(((EditText) _$_findCachedViewById(etEmailAddress)).getText().toString())) {
            return false;
        }
        if (z && i == 1) {
            return true;
        }
        return false;
    }

    /**
     * Fills every view from PreferenceDataManager. onCreate calls it before any listener is
     * attached, so the setText and setChecked calls here do not reach the text watchers or the
     * gender listener.
     */
    public final void populateProfile() {
        int i;
        // Falls back to the person drawable when the stored picture path cannot be loaded.
        ImageUtil.setImageButDefaultOnException(this, PreferenceDataManager.getProfilePicturePath(), (RoundedImageView) _$_findCachedViewById(ViewIds.ivProfileImage), R.drawable.person);
        ((EditText) _$_findCachedViewById(ViewIds.etUserFullName)).setText(PreferenceDataManager.getFullName());
        ((EditText) _$_findCachedViewById(ViewIds.etEmailAddress)).setText(PreferenceDataManager.getEmail());
        this.dobFormat = new SimpleDateFormat("dd MMMM yyyy");
        // The calendar takes the stored value even when it is negative; in that case only the date
        // text is skipped, leaving whatever the layout shows.
        this.calendar.setTimeInMillis(PreferenceDataManager.getUserDOB());
        if (PreferenceDataManager.getUserDOB() >= 0) {
            TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvDateOfBirth);
            textView.setText(this.dobFormat.format(this.calendar.getTime()));
        }
        String gender = PreferenceDataManager.getGender();
        // Only the exact, case-sensitive value Male checks the male button; any other stored
        // value, including null, checks female.
        if (Objects.equals(gender, "Male")) {
            i = 0;
        } else {
            i = 1;
        }
        if (i != 0) {
            ((RadioButton) _$_findCachedViewById(ViewIds.rbMale)).setChecked(false);
            ((RadioButton) _$_findCachedViewById(ViewIds.rbFemale)).setChecked(true);
        } else {
            ((RadioButton) _$_findCachedViewById(ViewIds.rbMale)).setChecked(true);
            ((RadioButton) _$_findCachedViewById(ViewIds.rbFemale)).setChecked(false);
        }
        ((TextView) _$_findCachedViewById(ViewIds.tvGender)).setText(gender);
        // Status text and icon come from the published presence status, not the UI status.
        refreshStatusDisplay();
    }

    /**
     * Shows the saving indicator, then sends name, email, date-of-birth millis and gender in one
     * ProfileApi builder call. The result goes to a ResultCallback built with kind 5, this
     * activity and the gender string.
     */
    public final void saveProfile() {
        ((ProgressBar) _$_findCachedViewById(ViewIds.pbSaving)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ViewIds.tvSaving)).setVisibility(View.VISIBLE);
        // Gender is sent as a localized resource string: female unless the male button is checked.
        String string = getString(R.string.female);
        if (((RadioButton) _$_findCachedViewById(ViewIds.rbMale)).isChecked()) {
            string = getString(R.string.male);
        }
        ProfileApi.updateWithBuilder(ProfileApi.getBuilder().setFullName(((EditText) _$_findCachedViewById(ViewIds.etUserFullName)).getText().toString()).setEmailAddress(((EditText) _$_findCachedViewById(ViewIds.etEmailAddress)).getText().toString()).setDataOfBirth(this.calendar.getTimeInMillis()).setGender(string), new ResultCallback(5, this, string));
    }

    /**
     * duration is in milliseconds, and -1 means no end time. Nothing happens when the new status
     * equals the current UI status, ignoring case. Moves into or out of voicemail wait for a
     * VoiceMailApi request; every other change goes straight to applyPresenceStatus.
     */
    public final void setStatusWithDuration(long duration, String changeStatus) {
        String currentStatus = PreferenceDataManager.getPresenceStatusUI();
        String message = StringUtils.concat("setCurrentStatusWithDuration currentStatus ", currentStatus);
        String TAG2 = this.TAG;
        Log.i(TAG2, message);
        Log.i(TAG2, " setCurrentStatusWithDuration changeStatus " + changeStatus + " duration " + duration);
        if (!StringsKt.equals(currentStatus, changeStatus, true)) {
            if (duration != -1) {
                Log.i(TAG2, "jordan-test setStatusDurationTime to add duration " + duration);
                // The stored value is an absolute end time: a duration of 3600000 requested at
                // time T stores T + 3600000.
                long currentTimeMillis = System.currentTimeMillis() + duration;
                Log.i(TAG2, "jordan-test setStatusDurationTime to save statusDuration " + currentTimeMillis);
                PreferenceDataManager.setPresenceStatusDuration(currentTimeMillis);
            }
            Resources resources = AppContext.getAccess().getContext().getResources();
            int i = 1;
            // Index 3 of online_status_array is the voicemail entry. Switching to it enables
            // voicemail always; switching away from it disables voicemail. Each request swaps the
            // status button for a spinner and passes both statuses to VoiceMailStatusAnswer, with
            // a last argument of 0 for enabling and 1 for disabling.
            if (!StringsKt.equals(changeStatus, resources.getStringArray(R.array.online_status_array)[3], true)) {
                Resources resources2 = AppContext.getAccess().getContext().getResources();
                if (!StringsKt.equals(currentStatus, resources2.getStringArray(R.array.online_status_array)[3], true)) {
                    applyPresenceStatus(changeStatus);
                } else {
                    ((ImageView) _$_findCachedViewById(ViewIds.statusButton)).setVisibility(View.GONE);
                    ((ProgressBar) _$_findCachedViewById(ViewIds.statusProgress)).setVisibility(View.VISIBLE);
                    VoiceMailApi.getInstance().disableVoiceMail(new VoiceMailStatusAnswer(this, changeStatus, currentStatus, i));
                }
            } else {
                ((ImageView) _$_findCachedViewById(ViewIds.statusButton)).setVisibility(View.GONE);
                ((ProgressBar) _$_findCachedViewById(ViewIds.statusProgress)).setVisibility(View.VISIBLE);
                VoiceMailApi.getInstance().setVoiceMailAlways(new VoiceMailStatusAnswer(this, changeStatus, currentStatus, 0));
            }
            // Notification flags are written right away, before any voicemail request answers.
            // Online and voicemail turn both flags on, busy keeps only call notifications, away
            // turns both off, and an unmatched status turns both on.
            Resources resources3 = AppContext.getAccess().getContext().getResources();
            if (!StringsKt.equals(changeStatus, resources3.getStringArray(R.array.online_status_array)[0], true)) {
                Resources resources4 = AppContext.getAccess().getContext().getResources();
                if (!StringsKt.equals(changeStatus, resources4.getStringArray(R.array.online_status_array)[1], true)) {
                    Resources resources5 = AppContext.getAccess().getContext().getResources();
                    if (!StringsKt.equals(changeStatus, resources5.getStringArray(R.array.online_status_array)[2], true)) {
                        Resources resources6 = AppContext.getAccess().getContext().getResources();
                        if (StringsKt.equals(changeStatus, resources6.getStringArray(R.array.online_status_array)[3], true)) {
                            PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
                            PreferenceDataManager.quickPut("show_call_notification", true);
                        } else {
                            PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
                            PreferenceDataManager.quickPut("show_call_notification", true);
                        }
                    } else {
                        PreferenceDataManager.quickPut("SHOW_NOTIFICATION", false);
                        PreferenceDataManager.quickPut("show_call_notification", false);
                    }
                } else {
                    PreferenceDataManager.quickPut("SHOW_NOTIFICATION", false);
                    PreferenceDataManager.quickPut("show_call_notification", true);
                }
            } else {
                PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
                PreferenceDataManager.quickPut("show_call_notification", true);
            }
        }
    }

    /**
     * Applies a label from online_status_array and stores it as the UI status. For entries 0 to 3
     * it sets the icon and text, stores the matching published status from statusListForPublish,
     * and picks whether a countdown runs and which two flags go to PresenceUpdateTask. An
     * unmatched label changes no published status or view and stops any timer.
     */
    public final void applyPresenceStatus(String changeStatus) {
        boolean hasTimer;
        boolean isSipRegisterAllowed;
        boolean isSipRegisterAllowed2;
        // The UI status is stored even when the label matches none of the four entries.
        PreferenceDataManager.setPresenceStatusUI(changeStatus);
        Resources resources = AppContext.getAccess().getContext().getResources();
        if (StringsKt.equals(changeStatus, resources.getStringArray(R.array.online_status_array)[0], true)) {
            ((ImageView) _$_findCachedViewById(ViewIds.ivOnlineOfflineStatus)).setImageResource(R.drawable.ic_presence_online);
            PreferenceDataManager.setPresenceStatus(PresenceStateHelper.statusListForPublish[0]);
            ((TextView) _$_findCachedViewById(ViewIds.tvOnlineOfflineStatus)).setText(getString(R.string.available));
            hasTimer = false;
            isSipRegisterAllowed = false;
            isSipRegisterAllowed2 = false;
        } else {
            Resources resources2 = AppContext.getAccess().getContext().getResources();
            if (StringsKt.equals(changeStatus, resources2.getStringArray(R.array.online_status_array)[1], true)) {
                ((ImageView) _$_findCachedViewById(ViewIds.ivOnlineOfflineStatus)).setImageResource(R.drawable.ic_presence_busy);
                PreferenceDataManager.setPresenceStatus(PresenceStateHelper.statusListForPublish[1]);
                ((TextView) _$_findCachedViewById(ViewIds.tvOnlineOfflineStatus)).setText(getString(R.string.busy));
                // Whether a status runs a countdown comes from PresenceStateHelper.hasTimer at the
                // same index; online never runs one.
                hasTimer = PresenceStateHelper.hasTimer[1];
                isSipRegisterAllowed = true;
                isSipRegisterAllowed2 = false;
            } else {
                Resources resources3 = AppContext.getAccess().getContext().getResources();
                if (StringsKt.equals(changeStatus, resources3.getStringArray(R.array.online_status_array)[2], true)) {
                    ((ImageView) _$_findCachedViewById(ViewIds.ivOnlineOfflineStatus)).setImageResource(R.drawable.ic_presence_sleeping);
                    PreferenceDataManager.setPresenceStatus(PresenceStateHelper.statusListForPublish[2]);
                    ((TextView) _$_findCachedViewById(ViewIds.tvOnlineOfflineStatus)).setText(getString(R.string.away));
                    hasTimer = PresenceStateHelper.hasTimer[2];
                    isSipRegisterAllowed2 = true;
                    isSipRegisterAllowed = true;
                } else {
                    Resources resources4 = AppContext.getAccess().getContext().getResources();
                    if (StringsKt.equals(changeStatus, resources4.getStringArray(R.array.online_status_array)[3], true)) {
                        ((ImageView) _$_findCachedViewById(ViewIds.ivOnlineOfflineStatus)).setImageResource(R.drawable.ic_presence_voicemail);
                        PreferenceDataManager.setPresenceStatus(PresenceStateHelper.statusListForPublish[3]);
                        ((TextView) _$_findCachedViewById(ViewIds.tvOnlineOfflineStatus)).setText(getString(R.string.voicemail_only));
                        hasTimer = PresenceStateHelper.hasTimer[3];
                        isSipRegisterAllowed = true;
                        isSipRegisterAllowed2 = false;
                    } else {
                        hasTimer = false;
                        isSipRegisterAllowed = false;
                        isSipRegisterAllowed2 = false;
                    }
                }
            }
        }
        // The dialer is signalled on every call, including for unmatched labels.
        SimpleBroadcaster.sendSignalToDialer("changestatus");
        if (hasTimer) {
            Log.i("status-test", "startCountDown " + this.isTimerRunning);
            // At most one timer runs: a repeated call while one is active keeps the existing timer
            // instead of adding a second one.
            if (!this.isTimerRunning) {
                this.isTimerRunning = true;
                Log.i("status-test", "startCountDown isTimerRunning " + this.isTimerRunning);
                this.statusTimer = new Timer();
                // The countdown task runs once at once and then every 1000 ms at a fixed rate, on
                // the Timer's own thread.
                this.statusTimer.scheduleAtFixedRate(new StatusCountdownTask(this, 12), 0L, 1000L);
            }
        } else {
            // Any status without a countdown cancels a running timer and clears both fields, so a
            // later status can start a fresh one.
            Timer timer = this.statusTimer;
            if (timer != null) {
                timer.cancel();
                this.statusTimer = null;
                this.isTimerRunning = false;
            }
        }
        // In constructor argument order, busy and voicemail pass (false, true), away passes (true,
        // true), and online or an unmatched label pass (false, false).
        Executor.ex(new PresenceUpdateTask(isSipRegisterAllowed2, isSipRegisterAllowed, 1));
        // Runs last, so the text and icon finally shown are the online_status_array label and
        // statusImage entry for the published status, replacing the strings set above.
        refreshStatusDisplay();
    }

    /**
     * Finds the published status in statusListForPublish by equality and uses that index in both
     * online_status_array and statusImage, so the three arrays must list statuses in the same
     * order. Example: a published status equal to statusListForPublish[2] shows
     * online_status_array[2] with statusImage[2]. A value not in the list leaves the views
     * unchanged.
     */
    public final void refreshStatusDisplay() {
        String presenceStatus = PreferenceDataManager.getPresenceStatus();
        String[] strArr = PresenceStateHelper.statusListForPublish;
        int s = ArraysKt.indexOf(strArr, presenceStatus);
        if (s >= 0) {
            TextView textView = (TextView) _$_findCachedViewById(ViewIds.tvOnlineOfflineStatus);
            Resources resources = AppContext.getAccess().getContext().getResources();
            textView.setText(resources.getStringArray(R.array.online_status_array)[s]);
            ((ImageView) _$_findCachedViewById(ViewIds.ivOnlineOfflineStatus)).setImageResource(PresenceStateHelper.statusImage[s]);
        }
    }

    public final void changeProfilePicture(View view) {
        // Starts the crop picker with the ASK_USER type; the result reaches onImagePicked after
        // onActivityResult hands it to the picker.
        this.imagePicker.pickImage(ImagePickerType.ASK_USER);
    }

    public final void selectDateOfBirth(View view) {
        // The calendar field itself goes to the picker, so the dialog opens on the current date of
        // birth; the date goes to a DateSetListener built with this activity and kind 1.
        DateSetListener dateSetListener = new DateSetListener(this, 1);
        Calendar calendar2 = this.calendar;
        new DobPickerDialog(this, dateSetListener, calendar2).show();
    }

    /**
     * Shows a single-choice list of the statuses in StatusOptions.statusIndexes, with the current
     * UI status preselected; pressing OK hands the choice to StatusOkListener.
     */
    public final void changeStatus(View v) {
        AlertDialog.Builder alertDialog = DialogHelper.createBuilder(this);
        alertDialog.setTitle(getString(R.string.online_status));
        String presenceStatusUI = PreferenceDataManager.getPresenceStatusUI();
        // i first becomes the current status's index in online_status_array, defaulting to 0 when
        // it matches none; the loop below turns it into the matching list position.
        int i = 1;
        if (!StringsKt.equals(presenceStatusUI, AppContext.getAccess().getContext().getResources().getStringArray(R.array.online_status_array)[0], true)) {
            Resources resources = AppContext.getAccess().getContext().getResources();
            if (!StringsKt.equals(presenceStatusUI, resources.getStringArray(R.array.online_status_array)[1], true)) {
                Resources resources2 = AppContext.getAccess().getContext().getResources();
                if (!StringsKt.equals(presenceStatusUI, resources2.getStringArray(R.array.online_status_array)[2], true)) {
                    Resources resources3 = AppContext.getAccess().getContext().getResources();
                    if (StringsKt.equals(presenceStatusUI, resources3.getStringArray(R.array.online_status_array)[3], true)) {
                        i = 3;
                    } else {
                        i = 0;
                    }
                } else {
                    i = 2;
                }
            }
        } else {
            i = 0;
        }
        // The choice listener and the OK listener share this one-element array, so a choice made
        // in the list is visible when OK is pressed.
        final String[] selectedStatus = new String[1];
        // Maps a list position to the online_status_array index shown at that position.
        final HashMap hashMap = new HashMap();
        String[] strArr = new String[StatusOptions.statusIndexes.size()];
        int i2 = 0;
        for (Integer num : (ArrayList<Integer>) StatusOptions.statusIndexes) {
            Resources resources4 = AppContext.getAccess().getContext().getResources();
            String[] stringArray = resources4.getStringArray(R.array.online_status_array);
            strArr[i2] = stringArray[num.intValue()];
            hashMap.put(Integer.valueOf(i2), num);
            // Example: with statusIndexes 0, 1, 3 and voicemail as the current status (index 3),
            // the match at position 2 sets i to 2, the third row.
            if (i == num.intValue()) {
                i = i2;
            }
            i2++;
        }
        alertDialog.setSingleChoiceItems((CharSequence[]) strArr, i, new StatusSelectListener(selectedStatus, hashMap, 1));
        Resources resources5 = AppContext.getAccess().getContext().getResources();
        alertDialog.setPositiveButton(resources5.getString(R.string.ok), new StatusOkListener(18, selectedStatus, this));
        Resources resources6 = AppContext.getAccess().getContext().getResources();
        alertDialog.setNegativeButton(resources6.getString(R.string.cancel), new CancelClickListener(17));
        Dialog dialog = alertDialog.create();
        // Taps outside the dialog do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Cancelling the pick does nothing; the current picture stays.
     */
    @Override
    public final void pickCancelled(int i) {
    }

    @Override
    public final void onImagePicked(final Uri imageUri, int i) {
        // A null uri is ignored. Otherwise the picked file is shown at once and uploaded from its
        // path while the uploading indicator is visible; PictureUploadListener receives this
        // activity and the uri.
        if (imageUri != null) {
            ((LinearLayout) _$_findCachedViewById(ViewIds.profileImageUploadingProgress)).setVisibility(View.VISIBLE);
            ImageUtil.setImageButDefaultOnException(this, imageUri.getPath(), (RoundedImageView) _$_findCachedViewById(ViewIds.ivProfileImage), R.drawable.person);
            ProfileApi.uploadProfilePicture(imageUri.getPath(), new PictureUploadListener(this, imageUri, 1));
        }
    }

    /**
     * Every menu item is reported as handled, but only home acts, going through the same exit
     * check as the back key.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onExitRequested();
        }
        return true;
    }

    /**
     * super is not called, so back never closes the screen by itself; closing goes through
     * onExitRequested.
     */
    @Override
    public final void onBackPressed() {
        onExitRequested();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before populateProfile or any cached lookup, since lookups use
        // findViewById.
        setContentView(R.layout.edit_profile_activity_salute);
        String string = getString(R.string.editProfile);
        TitleBar.setUp(this, string, true);
        // The picker gets this activity both as its host and as its ImagePickListener.
        this.imagePicker = new ImagePickerWithCrop(this, this);
        populateProfile();
        ((RadioGroup) _$_findCachedViewById(ViewIds.rgGender)).setOnCheckedChangeListener(new RadioCheckedListener(this, 2));
        ((Button) _$_findCachedViewById(ViewIds.btSave)).setOnClickListener(new ButtonClickListener(this, 25));
        ((EditText) _$_findCachedViewById(ViewIds.etUserFullName)).addTextChangedListener(new ProfileTextWatcher(this, 0));
        ((EditText) _$_findCachedViewById(ViewIds.etEmailAddress)).addTextChangedListener(new ProfileTextWatcher(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Every result is handed to the picker, whatever the request code.
        this.imagePicker.handleResult(requestCode, resultCode, resultData);
    }

    @Override
    public final void onPause() {
        super.onPause();
        Timer timer = this.statusTimer;
        if (timer != null) {
            timer.cancel();
            this.statusTimer = null;
            this.isTimerRunning = false;
        }
    }

    /**
     * Reapplying the stored UI status restarts a countdown when that status has one. It also
     * re-sends the dialer signal and a PresenceUpdateTask on every resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        String presenceStatus = PreferenceDataManager.getPresenceStatusUI();
        applyPresenceStatus(presenceStatus);
    }

    /**
     * Returns the View for an id, looking it up once and then serving it from viewCache. A null
     * result is not cached, so a missing id is searched for again on each call and null is
     * returned.
     */
    @Override
    public final View _$_findCachedViewById(int i) {
        Object obj;
        LinkedHashMap linkedHashMap = this.viewCache;
        Integer valueOf = Integer.valueOf(i);
        Object obj2 = linkedHashMap.get(valueOf);
        if (obj2 == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                obj = null;
            } else {
                linkedHashMap.put(valueOf, findViewById);
                obj = findViewById;
            }
            obj2 = obj;
        }
        return (View) obj2;
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }
}
