/*
 * Runs a profile-editing screen that fills form views from PreferenceDataManager, lets the user
 * pick and upload a profile picture and a date of birth, and changes the presence status. A status
 * change goes from the changeStatus dialog's OK listener to setStatusWithDuration, which calls the
 * voicemail API when voicemail is turned on or off and otherwise calls applyPresenceStatus
 * directly. applyPresenceStatus stores the status, updates the icon and label, broadcasts the
 * change, runs a single countdown Timer for away states and queues a sync job. The shared calendar
 * holds the date of birth that the picker edits and onBackPressed checks, and viewCache memoizes
 * view lookups. onCreate must create imagePickerWithCrop before the picture and activity-result
 * paths use it.
 */
package com.elvalio.itelmobiledialer.ui2.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.preference.PresenceStateHelper;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.base.CountdownTask;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.EditMyAccountAccountActivity;
import com.elvalio.itelmobiledialer.ui.feature.packages.IndexedClickListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Timer;

import datepicker.DateOfBirthPicker;
import dialogs.DialogHelper;
import imagepicker.ImagePickListener;
import imagepicker.ImagePickerWithCrop;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import listeners.SelectedStatusListener;
import presence.PresenceIndexes;
import strings.StringHelper;
import toolbar.ToolbarHelper;
import viewids.ViewIds;

/**
 * Implementing ImagePickListener lets imagePickerWithCrop report back through onImagePicked and
 * pickCancelled.
 */
public final class AddaProfileActivityKT extends BaseActivity implements ImagePickListener {
  /**
   * Holds the date of birth: loadProfileFields sets it from the stored value, DateOfBirthPicker
   * gets this same instance, and onBackPressed compares its millis with the stored value.
   */
  public final Calendar calendar = Calendar.getInstance();
  /**
   * Built in loadProfileFields as "dd MMMM yyyy", so 5 March 1990 shows as "05 March 1990" with
   * the default locale's month name.
   */
  public SimpleDateFormat dobDisplayFormat;
  /**
   * Stops a second countdown from starting while one is running; it is set true when the timer
   * starts and false when the timer is cancelled.
   */
  public boolean isTimerRunning;

  /**
   * Non-null only while a countdown runs; applyPresenceStatus and onPause cancel it and set it to
   * null.
   */
  public Timer timer;
  public final String tag = "EditProfileActivityKT";

  /**
   * Created in onCreate, so calling changeProfilePicture or onActivityResult before that would
   * dereference null.
   */
  public ImagePickerWithCrop imagePickerWithCrop;

  /**
   * Maps an Integer view id to its View for _$_findCachedViewById.
   */
  public final LinkedHashMap viewCache = new LinkedHashMap();

  public static final int REQUEST_CODE_PLACEHOLDER = 0;

  // Switches voicemail off, or otherwise goes back online
  public static final void restoreDefaultStatus(AddaProfileActivityKT activity) {
    // Compares case-insensitively with publish entry 3. On a match only the voicemail setting is
    // turned off, and the UI status is not reapplied. Otherwise it sets both notification flags
    // true, as setStatusWithDuration does for UI entry 0, then applies that entry.
    if (StringsKt.equals(PreferenceDataManager.getPresenceStatus(), PresenceStateHelper.statusListForPublish[3], true)) {
      PresenceStateHelper.changeVoiceMailSettings(false);
    } else {
      PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
      PreferenceDataManager.quickPut("show_call_notification", true);
      String onlineStatus = PresenceStateHelper.statusListUI[0];
      activity.applyPresenceStatus(onlineStatus);
    }
  }

  /**
   * Called from onResume, restoreDefaultStatus and setStatusWithDuration. The label is saved
   * before matching, so a label that matches none of the four entries is still stored: the views
   * stay unchanged, isAway stays false and any running countdown is cancelled.
   */
  public final void applyPresenceStatus(String currentStatusUI) {
    PreferenceDataManager.setPresenceStatusUI(currentStatusUI);

    // isAway: busy, sleeping or voicemail, which run the countdown
    boolean isAway = false;
    boolean isSleeping = false;

    // UI entries 0 to 3 are matched ignoring case. Entry 0 publishes statusListForPublish[0], and
    // the other three publish the literal strings below.
    if (StringsKt.equals(currentStatusUI, PresenceStateHelper.statusListUI[0], true)) {
      ImageView view = (ImageView) this._$_findCachedViewById(ViewIds.ivOnlineOfflineStatus);
      view.setImageResource(R.drawable.ic_presence_online);
      PreferenceDataManager.setPresenceStatus(PresenceStateHelper.statusListForPublish[0]);
      TextView tv = (TextView) this._$_findCachedViewById(ViewIds.tvOnlineOfflineStatus);
      tv.setText((CharSequence) currentStatusUI);
    } else if (StringsKt.equals(currentStatusUI, PresenceStateHelper.statusListUI[1], true)) {
      ImageView view = (ImageView) this._$_findCachedViewById(ViewIds.ivOnlineOfflineStatus);
      view.setImageResource(R.drawable.ic_presence_busy);
      PreferenceDataManager.setPresenceStatus("busy");
      ((TextView) this._$_findCachedViewById(ViewIds.tvOnlineOfflineStatus)).setText((CharSequence) currentStatusUI);
      isAway = true;
    } else if (StringsKt.equals(currentStatusUI, PresenceStateHelper.statusListUI[2], true)) {
      ImageView view = (ImageView) this._$_findCachedViewById(ViewIds.ivOnlineOfflineStatus);
      view.setImageResource(R.drawable.ic_presence_sleeping);
      PreferenceDataManager.setPresenceStatus("sleep");
      ((TextView) this._$_findCachedViewById(ViewIds.tvOnlineOfflineStatus)).setText((CharSequence) currentStatusUI);
      isAway = true;
      isSleeping = true;
    } else if (StringsKt.equals(currentStatusUI, PresenceStateHelper.statusListUI[3], true)) {
      ImageView view = (ImageView) this._$_findCachedViewById(ViewIds.ivOnlineOfflineStatus);
      view.setImageResource(R.drawable.ic_presence_voicemail);
      PreferenceDataManager.setPresenceStatus("voicemail");
      ((TextView) this._$_findCachedViewById(ViewIds.tvOnlineOfflineStatus)).setText((CharSequence) currentStatusUI);
      isAway = true;
    }

    // Sent on every call, including when the label matched nothing.
    SimpleBroadcaster.sendSignalToDialer("changestatus");

    // Busy, sleeping and voicemail start a countdown only if none is running, so the repeated call
    // from onResume does not stack timers. Any other status cancels the countdown.
    if (isAway) {
      Log.i("status-test", "startCountDown " + isTimerRunning);
      if (!isTimerRunning) {
        isTimerRunning = true;
        Log.i("status-test", "startCountDown isTimerRunning " + isTimerRunning);
        timer = new Timer();
        long delay = 0;
        // With delay 0 and period 1000, the task runs at once and then about every second on the
        // Timer's own thread, not the UI thread.
        timer.scheduleAtFixedRate(new CountdownTask(this, 10), delay, 1000);
      }
    } else if (timer != null) {
      timer.cancel();
      timer = null;
      isTimerRunning = false;
    }

    // Queues the sync job on Executor with both flags, so it runs apart from this method.
    Executor.ex(new PresenceSyncCallback(isSleeping, isAway, 0));
  }

  /**
   * Runs from onCreate and again from every onResume, so each resume overwrites unsaved form edits
   * with the stored values.
   */
  public final void loadProfileFields() {
    // Shows the stored picture path, with R.drawable.person passed as the fallback drawable.
    ImageUtil.setImageButDefaultOnException(this, 
            PreferenceDataManager.getProfilePicturePath(), 
            (RoundedImageView) this._$_findCachedViewById(ViewIds.ivProfileImage), 
            R.drawable.person);

    EditText etName = (EditText) this._$_findCachedViewById(ViewIds.etUserFullName);
    etName.setText(PreferenceDataManager.getFullName());

    EditText etEmail = (EditText) this._$_findCachedViewById(ViewIds.etEmailAddress);
    etEmail.setText(PreferenceDataManager.getEmail());

    EditText etIptsp = (EditText) this._$_findCachedViewById(ViewIds.etIPTSPnumber);
    etIptsp.setText(PreferenceDataManager.getUserPhoneNo());

    TextView tvGender = (TextView) this._$_findCachedViewById(ViewIds.tvGender);
    tvGender.setText(PreferenceDataManager.getGender());

    // Verification status
    switch (PreferenceDataManager.getClientSignupStatus()) {
      // A signup status of 1 shows "Verified" and 2 shows "Blocked"; every other value, including
      // 0, shows the waiting text.
      default:
        EditText etVerified = (EditText) this._$_findCachedViewById(ViewIds.etVerified);
        etVerified.setText("(Waiting for verification)");
        break;
      case 1:
        EditText etVerified1 = (EditText) this._$_findCachedViewById(ViewIds.etVerified);
        etVerified1.setText("Verified");
        break;
      case 2:
        EditText etVerified2 = (EditText) this._$_findCachedViewById(ViewIds.etVerified);
        etVerified2.setText("Blocked");
        break;
    }

    // Date of Birth
    this.dobDisplayFormat = new SimpleDateFormat("dd MMMM yyyy");
    long dob = PreferenceDataManager.getUserDOB();
    Calendar cal = this.calendar;
    // The calendar takes the stored value even when it is negative. In that case tvDateOfBirth
    // keeps its layout text, but onBackPressed still compares against this value.
    cal.setTimeInMillis(dob);
    long userDOB = PreferenceDataManager.getUserDOB();

    if (userDOB >= 0L) {
      TextView tvDob = (TextView) this._$_findCachedViewById(ViewIds.tvDateOfBirth);
      DateFormat sdf = this.dobDisplayFormat;
      tvDob.setText(sdf.format(cal.getTime()));
    }

    // Gender
    String gender = PreferenceDataManager.getGender();
    // Objects.equals tolerates null. Only the exact string "Male" checks the male button, and any
    // other value, including null or "male", checks female.
    if (Objects.equals(gender, "Male")) {
      RadioButton rbMale = (RadioButton) this._$_findCachedViewById(ViewIds.rbMale);
      rbMale.setChecked(true);
      RadioButton rbFemale = (RadioButton) this._$_findCachedViewById(ViewIds.rbFemale);
      rbFemale.setChecked(false);
    } else {
      RadioButton rbMale = (RadioButton) this._$_findCachedViewById(ViewIds.rbMale);
      rbMale.setChecked(false);
      RadioButton rbFemale = (RadioButton) this._$_findCachedViewById(ViewIds.rbFemale);
      rbFemale.setChecked(true);
    }
    TextView tvGender2 = (TextView) this._$_findCachedViewById(ViewIds.tvGender);
    tvGender2.setText(gender);

    // Status
    String currentStatus = PreferenceDataManager.getPresenceStatus();
    String[] statusList = PresenceStateHelper.statusListForPublish;
    // indexOf returns -1 for a status that is missing or null, which leaves the status views as
    // they were. A match uses the same index into statusListUI and statusImage, so all three
    // arrays must stay in the same order.
    int indexOfCurrentStatus = ArraysKt.indexOf(statusList, currentStatus);
    if (indexOfCurrentStatus >= 0) {
      TextView tvOnlineOfflineStatus = (TextView) this._$_findCachedViewById(ViewIds.tvOnlineOfflineStatus);
      tvOnlineOfflineStatus.setText((CharSequence) PresenceStateHelper.statusListUI[indexOfCurrentStatus]);

      ImageView ivStatus = (ImageView) this._$_findCachedViewById(ViewIds.ivOnlineOfflineStatus);
      ivStatus.setImageResource(PresenceStateHelper.statusImage[indexOfCurrentStatus]);
    }
  }

  /**
   * duration is in milliseconds, and -1 means no expiry is saved. For example, a duration of
   * 3,600,000 at time T stores T + 3,600,000 as the expiry time.
   */
  public final void setStatusWithDuration(long duration, String changeStatus) {
    String currentStatus = PreferenceDataManager.getPresenceStatusUI();
    String currentStatusMessage = StringHelper.concat("setCurrentStatusWithDuration currentStatus ", currentStatus);
    Log.i(this.tag, currentStatusMessage);
    StringBuilder sb2 = new StringBuilder(" setCurrentStatusWithDuration changeStatus ");
    sb2.append(changeStatus);
    sb2.append(" duration ");
    sb2.append(duration);
    Log.i(this.tag, sb2.toString());

    // Choosing the status already shown, ignoring case, returns before any expiry, API call or
    // notification flag is written.
    if (StringsKt.equals(currentStatus, changeStatus, true)) {
      return;
    }

    if (duration != -1) {
      Log.i(this.tag, "presence-test setStatusDurationTime to add duration " + duration);
      long statusDuration = System.currentTimeMillis() + duration;
      Log.i(this.tag, "presence-test setStatusDurationTime to save statusDuration " + statusDuration);
      PreferenceDataManager.setPresenceStatusDuration(statusDuration);
    }

    // Turning voicemail on swaps the button for a progress bar and asks the server to enable
    // voicemail always. The answer object gets the new label, the previous label and mode 0, and
    // applyPresenceStatus is not called on this path.
    if (StringsKt.equals(changeStatus, PresenceStateHelper.statusListUI[3], true)) {
      ImageView statusButton = (ImageView) this._$_findCachedViewById(ViewIds.statusButton);
      statusButton.setVisibility(View.GONE);
      ProgressBar statusProgress = (ProgressBar) this._$_findCachedViewById(ViewIds.statusProgress);
      statusProgress.setVisibility(View.VISIBLE);

      VoiceMailApi.getInstance().setVoiceMailAlways(new AddaVoiceMailStatusAnswer(this, changeStatus, currentStatus, 0));
    } else {
      // Leaving voicemail first asks the server to disable it (mode 1). A change between two
      // non-voicemail statuses is applied locally at once.
      if (StringsKt.equals(currentStatus, PresenceStateHelper.statusListUI[3], true)) {
        ImageView statusButton = (ImageView) this._$_findCachedViewById(ViewIds.statusButton);
        statusButton.setVisibility(View.GONE);
        ProgressBar statusProgress = (ProgressBar) this._$_findCachedViewById(ViewIds.statusProgress);
        statusProgress.setVisibility(View.VISIBLE);

        VoiceMailApi.getInstance().disableVoiceMail(new AddaVoiceMailStatusAnswer(this, changeStatus, currentStatus, 1));
      } else {
        applyPresenceStatus(changeStatus);
      }
    }

    // These flags are written at once, even while a voicemail request is still pending. Online
    // keeps both flags on, busy turns off SHOW_NOTIFICATION but keeps call notifications, sleeping
    // turns both off, and voicemail or any other label turns both on.
    if (StringsKt.equals(changeStatus, PresenceStateHelper.statusListUI[0], true)) {
      PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
      PreferenceDataManager.quickPut("show_call_notification", true);
    } else if (StringsKt.equals(changeStatus, PresenceStateHelper.statusListUI[1], true)) {
      PreferenceDataManager.quickPut("SHOW_NOTIFICATION", false);
      PreferenceDataManager.quickPut("show_call_notification", true);
    } else if (StringsKt.equals(changeStatus, PresenceStateHelper.statusListUI[2], true)) {
      PreferenceDataManager.quickPut("SHOW_NOTIFICATION", false);
      PreferenceDataManager.quickPut("show_call_notification", false);
    } else if (StringsKt.equals(changeStatus, PresenceStateHelper.statusListUI[3], true)) {
      PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
      PreferenceDataManager.quickPut("show_call_notification", true);
    } else {
      PreferenceDataManager.quickPut("SHOW_NOTIFICATION", true);
      PreferenceDataManager.quickPut("show_call_notification", true);
    }
  }

  public final void changeProfilePicture(View view) {
    // ASK_USER is passed to the picker, and the result comes back through onActivityResult to
    // onImagePicked or pickCancelled.
    imagePickerWithCrop.pickImage(ImagePickerType.ASK_USER);
  }

  /**
   * Opens a single-choice dialog that lists only the statuses in PresenceIndexes.indexes, in that
   * order, with the current status preselected.
   */
  public final void changeStatus(View v) {
    AlertDialog.Builder alertDialog = DialogHelper.createAlertBuilder(this);
    alertDialog.setTitle(this.getString(R.string.online_status));

    int checkedItem = 0;
    String currentStatus = PreferenceDataManager.getPresenceStatusUI();
    if (StringsKt.equals(currentStatus, PresenceStateHelper.statusListUI[0], true)) {
      checkedItem = 0;
    } else if (StringsKt.equals(currentStatus, PresenceStateHelper.statusListUI[1], true)) {
      checkedItem = 1;
    } else if (StringsKt.equals(currentStatus, PresenceStateHelper.statusListUI[2], true)) {
      checkedItem = 2;
    } else if (StringsKt.equals(currentStatus, PresenceStateHelper.statusListUI[3], true)) {
      checkedItem = 3;
    }

    // This one-element array is passed to both the item-click listener and the OK listener, so
    // they share one writable slot. hashMap maps each list position to its status index.
    final String[] item = new String[1];
    int index = 0;

    final HashMap hashMap = new HashMap();

    String[] items = new String[PresenceIndexes.indexes.size()];

    Iterator objectIterator = PresenceIndexes.indexes.iterator();

    while (objectIterator.hasNext()) {
      Integer next = (Integer)objectIterator.next();
      Integer num = (Integer)next;

      items[index] = PresenceStateHelper.statusListUI[num.intValue()];
      hashMap.put(index, next);

      // Map the status index to its position in the shown list
      if (checkedItem == num.intValue()) {
        // Example: with indexes [0, 2, 3] and the current status at entry 3, the match happens at
        // position 2, so the dialog preselects row 2.
        checkedItem = index;
      }

      index++;
    }

    alertDialog.setSingleChoiceItems((CharSequence[])items, checkedItem, (DialogInterface.OnClickListener)(new ActionClickListener(item, hashMap, 0)));

    SelectedStatusListener listener = new SelectedStatusListener(14, item, this);

    alertDialog.setPositiveButton(this.getString(R.string.ok), (DialogInterface.OnClickListener)listener);
    alertDialog.setNegativeButton((CharSequence)"Cancel", (DialogInterface.OnClickListener)(new IndexedClickListener(12)));
    Dialog dialog = alertDialog.create();
    // The dialog can only be closed with OK or Cancel, not by a touch outside it.
    dialog.setCanceledOnTouchOutside(false);

    dialog.show();
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every result is forwarded to the picker whatever its requestCode.
    imagePickerWithCrop.handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onBackPressed() {
    TextView tvGender = (TextView) this._$_findCachedViewById(ViewIds.tvGender);
    // The calendar is loaded from the stored date of birth, so this differs only after the picker
    // changes it.
    boolean dateChanged = this.calendar.getTimeInMillis() != PreferenceDataManager.getUserDOB();

    // Gender is read from the tvGender text, not from the radio buttons.
    boolean genderChanged = !Objects.equals(tvGender.getText().toString(), PreferenceDataManager.getGender());

    EditText etName = (EditText) this._$_findCachedViewById(ViewIds.etUserFullName);
    boolean nameChanged = !Objects.equals(etName.getText().toString(), PreferenceDataManager.getFullName());

    EditText etEmail = (EditText) this._$_findCachedViewById(ViewIds.etEmailAddress);
    boolean emailChanged = !Objects.equals(etEmail.getText().toString(), PreferenceDataManager.getEmail());

    boolean contentChanged = dateChanged || genderChanged || nameChanged || emailChanged;

    // A blank name or an invalid e-mail closes without asking to save
    EditText etName2 = (EditText) this._$_findCachedViewById(ViewIds.etUserFullName);
    if (StringsKt.isBlank(etName2.getText().toString())) {
      contentChanged = false;
    }

    EditText etEmail2 = (EditText) this._$_findCachedViewById(ViewIds.etEmailAddress);
    // An empty e-mail is allowed, but a non-empty invalid one makes the screen close without the
    // save prompt, dropping every edit.
    if (etEmail2.getText().toString().length() > 0 && !Util.isValidEmail(etEmail2.getText().toString())) {
      contentChanged = false;
    }

    if (!contentChanged) {
      finish();
    } else {
      AlertDialog.Builder alertDialog = DialogHelper.createAlertBuilder(this);
      alertDialog.setMessage(this.getString(R.string.profile_modification_warning));

      // Index 0 is attached to the Save button and index 1 to the close-without-saving button.
      UnsavedChangesListener saveListener = new UnsavedChangesListener(this, 0);

      AlertDialog.Builder positiveButton = alertDialog.setPositiveButton(R.string.save, (DialogInterface.OnClickListener)saveListener);

      UnsavedChangesListener discardListener = new UnsavedChangesListener(this, 1);

      positiveButton.setNegativeButton(R.string.closeWithOutSaving, (DialogInterface.OnClickListener)discardListener);
      positiveButton.show();
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before loadProfileFields looks up views, and the picker must exist
    // before any picture action.
    this.setContentView(R.layout.profile_activity_adda);
    String title = this.getString(R.string.editProfile);
    ToolbarHelper.setUpToolbar(this, title, true);
    imagePickerWithCrop = new ImagePickerWithCrop(this, this);
    this.loadProfileFields();
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    this.getMenuInflater().inflate(R.menu.edit_profile_menu, menu);
    // Both lookups discard their results, so the menu items keep their defaults from the menu
    // resource.
    menu.findItem(R.id.saveChanges);
    menu.findItem(R.id.edit_account_button);
    return true;
  }

  @Override
  public final void onImagePicked(Uri uri, int requestCode) {
    // A null uri does nothing. Otherwise the progress row shows and the local file previews before
    // the upload, and the callback gets the uri to finish the change.
    if (uri != null) {
      LinearLayout uploadingProgress = (LinearLayout) this._$_findCachedViewById(ViewIds.profileImageUploadingProgress);
      uploadingProgress.setVisibility(View.VISIBLE);

      ImageUtil.setImageButDefaultOnException(this, 
              uri.getPath(), 
              (RoundedImageView) this._$_findCachedViewById(ViewIds.ivProfileImage), 
              R.drawable.person);

      ProfileApi.uploadProfilePicture(uri.getPath(), new ProfilePictureUploadCallback(this, uri, 0));
    }
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Returns true for every item. Home calls finish directly, skipping the unsaved-changes prompt
    // in onBackPressed, and the save item has no branch here.
    int itemId = item.getItemId();

    if (itemId == android.R.id.home) {
      this.finish();
    } else if (itemId == R.id.edit_account_button) {
      this.startActivity(new Intent(this, EditMyAccountAccountActivity.class));
    }

    return true;
  }

  @Override
  public final void onPause() {
    super.onPause();
    // onResume re-applies the stored status, which starts the countdown again.
    if (timer != null) {
      timer.cancel();
      timer = null;
      isTimerRunning = false;
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The stored status is reapplied first, which restarts the countdown that onPause cancelled
    // for away states, and then the form is reloaded.
    String status = PreferenceDataManager.getPresenceStatusUI();
    this.applyPresenceStatus(status);
    this.loadProfileFields();
  }

  @Override
  public final void pickCancelled(int requestCode) {
    // Deliberately empty
  }

  public final void selectDateOfBirth(View view) {
    // The picker gets the shared calendar, so a picked date is what onBackPressed later compares.
    new DateOfBirthPicker(this, new DateOfBirthListener(this, 0), this.calendar).show();
  }

  @Override
  public final void _$_clearFindViewByIdCache() {
    this.viewCache.clear();
  }

  @Override
  public final View _$_findCachedViewById(int id) {
    Integer key = id;
    View cachedView = (View) this.viewCache.get(key);

    if (cachedView == null) {
      View view = this.findViewById(id);
      if (view != null) {
        this.viewCache.put(key, view);
        cachedView = view;
      } else {
        cachedView = null;
      }
    }

    return cachedView;
  }
}
