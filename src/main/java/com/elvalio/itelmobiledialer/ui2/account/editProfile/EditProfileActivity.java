/*
 * Runs the standard profile editing screen, and start() sends builds using the Amber GUI to
 * AmberEditProfileActivity instead. onCreate finds the views, shares the image and email views
 * with an EditProfileHelper and fills the rest. onResume refreshes the designation and office name
 * and syncs profile info. The save button stores a presence note on non-PBX builds and asks the
 * helper to update the profile. On PBX builds the presence note carries a hash of name, picture
 * path, designation, office name and email: onCreate captures the hash, and
 * sendPresenceNoteIfChanged publishes a new one only when those fields have changed since then.
 */
package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.solnetro.base.util.KeyBoard;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.itelmobiledialer.types.GuiType;

import ag.ActivityDialogListener;

import config.AppConfig;
import app.settings.AppFlags2;

import il.InputDialog;

import dialogs.DialogFactory;

import sk.ButtonClickListener;

import timber.log.Timber;

import app.settings.FeatureFlags;
import callbacks.VoiceMailCallback;
import currency.DashboardPanelHelpers;

public class EditProfileActivity extends BaseActivity implements View.OnClickListener, ProfileView {

    public EditProfileHelper presenter;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, EditProfileActivity.class);
        // The standard intent is built either way but is started only when the GUI type is not
        // Amber.
        context.startActivity(AppConfig.guiType == GuiType.Amber
                ? new Intent(context, AmberEditProfileActivity.class)
                : intent);
    }

    public FloatingActionButton saveButton;
    public EditText statusEditText, nameEditText;
    public TextView designationView, officeNameView, phoneNumberView, emailView;
    public ImageView profileImageView;

    /**
     * As a static final field, it is evaluated once at class initialization, so later changes to
     * AppFlags2.dialerType do not reach it.
     */
    public static final boolean isPbx = AppFlags2.dialerType == DialerType.Pbx;

    /**
     * Both stay empty on non-PBX builds, where neither hash method computes anything.
     */
    public String initialInfoHash= "", currentInfoHash="";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_profile_layout);

        presenter = new EditProfileHelper(this);

        TitleBar.setUp(EditProfileActivity.this, getString(R.string.editProfile), true);

        // When the status feature is off, both this container and the status field itself are
        // hidden.
        if (FeatureFlags.statusEnabled)
            findViewById(R.id.tilStatus).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.tilStatus).setVisibility(View.GONE);

        statusEditText = findViewById(R.id.etStatus);
        phoneNumberView = findViewById(R.id.phoneNumber);
        profileImageView = findViewById(R.id.ivProfileImage);
        presenter.profileImageView = profileImageView;
        nameEditText = findViewById(R.id.tvProfileName);
        emailView = findViewById(R.id.mail);
        // Only the image and email views go to the helper; onClick reads the name and status
        // straight from their views.
        presenter.emailView = emailView;
        saveButton = findViewById(R.id.button);

        View mailPlaceHolder = findViewById(R.id.mail_layout);

        TextView virtualphoneNumberView = findViewById(R.id.virtualphoneNumber);
        TextView activeSalamOutView = findViewById(R.id.activeSalamOut);
        TextView activationText = findViewById(R.id.activationText);

        // Tapping the email row goes to onClick, which opens the email dialog.
        mailPlaceHolder.setOnClickListener(this);

        final View designationLayout = findViewById(R.id.designationLayout);

        if (!FeatureFlags.statusEnabled)
            statusEditText.setVisibility(View.GONE);

        // Non-PBX builds hide the designation row after a null check. PBX builds attach a click
        // listener without that check, so there the layout must contain the row.
        if (AppFlags2.dialerType != DialerType.Pbx)
        {
            if (designationLayout != null)
            {
                designationLayout.setVisibility(View.GONE);
            }
        }
        else
        {
            designationLayout.setOnClickListener(new ButtonClickListener(this, 24));
        }

        // These two views are filled in onResume, not here, so they refresh every time the screen
        // comes back.
        designationView = findViewById(R.id.tvDesignation);
        officeNameView = findViewById(R.id.tvOfficeName);

        phoneNumberView.setText(presenter.phoneNumber);

        ImageUtil.setImageButDefaultOnException(EditProfileActivity.this, presenter.profileImagePath, profileImageView, R.drawable.person);
        nameEditText.setText(presenter.fullName);

        // Puts the cursor after the last character; for "Ann" that is position 3.
        nameEditText.setSelection(nameEditText.getText().length());

        statusEditText.setText(presenter.presenceNote);
        emailView.setText(presenter.email);

        saveButton.setOnClickListener(this);

        // Hash of the profile fields, compared later to decide whether a presence note update is needed
        if (isPbx)
        {
            initialInfoHash = DashboardPanelHelpers.hash(PreferenceDataManager.getFullName() + ProfilePictureDataProvider.getOwnProfilePicturePath() + PreferenceDataManager.getDesignation() + PreferenceDataManager.getOfficeName()
                    + PreferenceDataManager.getEmail());

            Timber.i("initialPresenceNoteAsInfoHash = " + initialInfoHash);
        }

        // Right after this call, currentInfoHash equals initialInfoHash, so nothing counts as
        // changed until the stored fields change.
        updateCurrentInfoHash();
    }


    /**
     * Reads the five fields from preferences, not from the views, so unsaved edits on screen do
     * not affect the hash.
     */
    public final void updateCurrentInfoHash()
    {
        if (isPbx)
        {
            currentInfoHash = DashboardPanelHelpers.hash(PreferenceDataManager.getFullName() + ProfilePictureDataProvider.getOwnProfilePicturePath() + PreferenceDataManager.getDesignation() + PreferenceDataManager.getOfficeName()
                    + PreferenceDataManager.getEmail());

            Timber.i("currentPresenceNoteAsInfoHash = " + currentInfoHash);
        }
    }

    /**
     * Recomputes the hash and, if it differs from the onCreate value, stores it as the presence
     * note and signals the dialer. Does nothing on non-PBX builds.
     */
    public final void sendPresenceNoteIfChanged()
    {
        if (isPbx)
        {
            Timber.i("onAllChangeDone called");

            updateCurrentInfoHash();

            if (!initialInfoHash.equals(currentInfoHash))
            {
                Timber.i("hash does not match");

                Timber.i("sending update over presence note");

                // Skips the write when the stored note already holds this hash, for example after
                // an earlier call with the same changes. An empty hash is written even when the
                // stored note is already empty.
                if (!PreferenceDataManager.getPresenceNote().equals(currentInfoHash) || currentInfoHash.equals(""))
                {
                    PreferenceDataManager.setPresenceNote(currentInfoHash);
                    SimpleBroadcaster.sendSignalToDialer("changestatus");
                }
            }
            else
            {
                Timber.i("hash is same");
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (designationView != null)
        {
            designationView.setText(PreferenceDataManager.getDesignation());
        }

        if (officeNameView != null)
        {
            officeNameView.setText(PreferenceDataManager.getOfficeName());
        }

        // Syncs on every resume, not only the first; the callback receives this activity.
        ProfileApi.syncUserProfileInfo(new VoiceMailCallback(this, 8));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.button)
        {
            KeyBoard.hideKeyBoard(view);
            // When offline, only an alert is shown and no save is attempted.
            if (!Util.hasConnection(this)) {
                androidx.appcompat.app.AlertDialog.Builder dlgAlert1 = DialogFactory.getDialogBuilder(this);
                dlgAlert1.setTitle(getString(R.string.no_internet_title));
                dlgAlert1.setMessage(getString(R.string.no_internet_message));
                dlgAlert1.setNegativeButton(getString(R.string.ok), new ActivityDialogListener(this, 19));
                dlgAlert1.create().show();
            }
            else
            {
                // The dialog cannot be cancelled and is kept on the helper rather than locally.
                presenter.progressDialog = new ProgressDialog(this);
                presenter.progressDialog.setMessage(getString(R.string.updating));
                presenter.progressDialog.setCancelable(false);
                presenter.progressDialog.show();

                // PBX builds skip this step because their presence note holds the info hash
                // managed by sendPresenceNoteIfChanged, not user text.
                if (!isPbx)
                {
                    String displayStatus = statusEditText.getText().toString().trim();
                    // Writes when the text differs from the stored note or is empty. Stored "hi"
                    // with new "hi" sends nothing; stored "" with new "" still sends
                    // "changestatus".
                    if (!PreferenceDataManager.getPresenceNote().equals(displayStatus) || displayStatus.equals(""))
                    {
                        PreferenceDataManager.setPresenceNote(displayStatus);
                        SimpleBroadcaster.sendSignalToDialer("changestatus");
                    }
                }

                // Runs for both dialer types after any presence note step; the name is trimmed
                // first.
                presenter.updateProfile(nameEditText.getText().toString().trim());
            }
        }
        else if (id == R.id.mail_layout)
        {
            Activity activity = presenter.activity;
            InputDialog dialog = new InputDialog(activity);
            dialog.title = activity.getString(R.string.email);
            // Re-reads the stored email into the helper and the dialog. Index 2 goes to all three
            // listeners, distinct from the 0 and 1 used for NID and name.
            dialog.text = presenter.email = PreferenceDataManager.getEmail();
            dialog.inputType = "mail";
            dialog.setOnDismissListener(new InputDialogDismissListener(dialog, 2));
            dialog.positiveButtonText = activity.getString(R.string.ok);
            dialog.positiveListener = new InputDialogConfirmListener(presenter, dialog, 2);
            dialog.negativeButtonText = activity.getString(R.string.neverMind);
            dialog.negativeListener = new InputDialogCancelListener(dialog, 2);
            dialog.show();
        }
    }

    public void changeImage(View view)
    {
        // Passes the profile-picture type to the helper, which handles the pick. Its result
        // returns through onActivityResult.
        presenter.changeImage(ImageUploadType.PROFILE_PICTURE);
    }
}
