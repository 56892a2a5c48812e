/*
 * Drives the Amber-style profile editing screen: onCreate binds the layout, gives its views to an
 * EditProfileHelper and fills them from values the helper holds right after construction. The
 * View-taking methods open pickers or input dialogs for the picture, NID image, NID, full name and
 * presence status, and each one routes the result through the shared helper. save() checks
 * connectivity and shows a blocking progress dialog. It then pushes a changed presence status to
 * the dialer and asks the helper to update the profile with the trimmed name.
 */
package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ImageUtil;
import com.solnetro.base.util.KeyBoard;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import java.util.ArrayList;

import ag.ActivityDialogListener;
import il.InputDialog;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem;
import dialogs.DialogFactory;
import tp.EditProfileAmberBinding;

public class AmberEditProfileActivity extends BaseActivity {

    public static final int DEFAULT_CODE = 0;

    public EditProfileHelper presenter;

    public EditProfileAmberBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the helper is wired, because the helper's view fields are
        // taken from it just below.
        binding = DataBindingUtil.setContentView(this, R.layout.edit_profile_layout_amber);

        presenter = new EditProfileHelper(this);

        // Gives the bound views to the helper, which also handles activity results and dialog
        // callbacks, so it can write to them directly.
        presenter.profileImageView = binding.profileImage;
        presenter.fullNameView = binding.fullName;
        presenter.nidView = binding.nid;
        presenter.nidImageView = binding.nidImage;
        presenter.presenceStatusView = binding.presenceStatus;

        TitleBar.setUp(AmberEditProfileActivity.this, getString(R.string.editProfile), true);

        // Initial texts come from the helper's fields, not straight from preferences; the NID and
        // name dialogs re-read preferences when they are opened.
        binding.fullName.setText(presenter.fullName);
        binding.phoneNumber.setText(presenter.phoneNumber);
        binding.secondaryInfo.setText(presenter.secondaryInfo);
        binding.nid.setText(presenter.nid);
        binding.presenceStatus.setText(presenter.presenceStatusLabel);

        // Falls back to the given drawable when loading the stored path throws, so a bad path
        // shows a placeholder.
        ImageUtil.setImageButDefaultOnException(AmberEditProfileActivity.this, presenter.profileImagePath, binding.profileImage, R.drawable.person);
        ImageUtil.setImageButDefaultOnException(AmberEditProfileActivity.this, presenter.nidImagePath, binding.nidImage, R.drawable.ic_nid);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The helper gets each result before the base class does.
        presenter.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen. False is returned in every case, so normal menu handling
        // still goes on after this.
        if (item.getItemId() == android.R.id.home) finish();
        return false;
    }

    public void save(View view)
    {
        KeyBoard.hideKeyBoard(view);
        // When offline, only an alert is shown; nothing is saved or broadcast.
        if (!Util.hasConnection(this)) {
            androidx.appcompat.app.AlertDialog.Builder dlgAlert1 = DialogFactory.getDialogBuilder(this);
            dlgAlert1.setTitle(getString(R.string.no_internet_title));
            dlgAlert1.setMessage(getString(R.string.no_internet_message));
            dlgAlert1.setNegativeButton(getString(R.string.ok), new ActivityDialogListener(this, 18));
            dlgAlert1.create().show();
        }
        else
        {
            // The dialog is kept on the helper rather than locally and cannot be cancelled, so the
            // screen stays blocked until code holding the helper closes it.
            presenter.progressDialog = new ProgressDialog(this);
            presenter.progressDialog.setMessage(getString(R.string.updating));
            presenter.progressDialog.setCancelable(false);
            presenter.progressDialog.show();

            String presenceStatus = presenter.presenceStatus;

            // Writes and signals when the status differs from the stored one, and also whenever it
            // is empty. A stored "" with a new "" still sends "changestatus", while stored "X"
            // with new "X" sends nothing.
            if ((!PreferenceDataManager.getPresenceStatus().equals(presenceStatus)) || presenceStatus.equals(""))
            {
                PreferenceDataManager.setPresenceStatus(presenceStatus);
                SimpleBroadcaster.sendSignalToDialer("changestatus");
            }
            // Runs after the status step whether or not that step fired. The name is trimmed, so "
            // Ann " is sent as "Ann".
            presenter.updateProfile(binding.fullName.getText().toString().trim());
        }
    }

    public void changeImage(View view)
    {
        presenter.changeImage(ImageUploadType.PROFILE_PICTURE);
    }
    
    public void changePresenceStatus(View view)
    {
        // The dialog lists the items in the order they are added here: online, away, busy,
        // offline. The click listener receives the helper, not this activity.
        ArrayList list = new ArrayList<>();
        Context context = presenter.activity;
        list.add(new ImageListItem(context.getString(R.string.online), R.drawable.online_round));
        list.add(new ImageListItem(context.getString(R.string.away), R.drawable.ic_away_round));
        list.add(new ImageListItem(context.getString(R.string.busy), R.drawable.ic_busy_round));
        list.add(new ImageListItem(context.getString(R.string.offline), R.drawable.offline_round));
        ImageListAdapter adapter = new ImageListAdapter(context, list, 1);
        androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.getDialogBuilder(context);
        builder.setAdapter(adapter, new HelperDialogClickListener(presenter, 0));
        builder.create().show();
    }
    
    public void changeNidImage(View view)
    {
        presenter.changeImage(ImageUploadType.NID_IMAGE);
    }

    public void changeNID(View view)
    {
        Activity activity = presenter.activity;
        InputDialog dialog = new InputDialog(activity);
        dialog.title = activity.getString(R.string.enterNid);
        // Re-reads the NID from preferences, stores it on the helper and seeds the dialog with it,
        // so editing starts from the saved value.
        dialog.text = presenter.nid = PreferenceDataManager.getNid();
        dialog.inputType = "number";
        // All three listeners get the same index 0, while editFullName uses 1, so they all act on
        // this dialog as one field.
        dialog.setOnDismissListener(new InputDialogDismissListener(dialog, 0));
        dialog.positiveButtonText = activity.getString(R.string.ok);
        dialog.positiveListener = new InputDialogConfirmListener(presenter, dialog, 0);
        dialog.negativeButtonText = activity.getString(R.string.neverMind);
        dialog.negativeListener = new InputDialogCancelListener(dialog, 0);
        dialog.show();
    }

    public void editFullName(View view)
    {
        Activity activity = presenter.activity;
        InputDialog dialog = new InputDialog(activity);
        dialog.title = activity.getString(R.string.full_name);
        // Follows the same pattern as changeNID, with index 1 and the default input type. The
        // helper's fullName is overwritten with the stored name before the dialog opens.
        dialog.text = presenter.fullName = PreferenceDataManager.getFullName();
        dialog.setOnDismissListener(new InputDialogDismissListener(dialog, 1));
        dialog.positiveButtonText = activity.getString(R.string.ok);
        dialog.positiveListener = new InputDialogConfirmListener(presenter, dialog, 1);
        dialog.negativeButtonText = activity.getString(R.string.neverMind);
        dialog.negativeListener = new InputDialogCancelListener(dialog, 1);
        dialog.show();
    }
}
