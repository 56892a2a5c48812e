package tl;

import com.elvalio.itelmobiledialer.ui2.bdNIDVerify.ProfileInfoUpdateWithNidActivity;
import com.solnetro.base.data.api.profile.ProfileInfoSyncListener;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * The stored profile, fetched when ProfileInfoUpdateWithNidActivity opens (kind 10): the waiting
 * dialog closes, and the name and NID that the server holds fill the fields that the NID's reading
 * left empty.
 */
public final class StoredProfileAnswer implements ProfileInfoSyncListener {
    private final ProfileInfoUpdateWithNidActivity activity;
    private final int kind;

    public StoredProfileAnswer(ProfileInfoUpdateWithNidActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDone(Exception e) {
        if (kind != 10) {
            throw new IllegalStateException("StoredProfileAnswer: unknown kind " + kind);
        }
        activity.runOnUiThread(() -> {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            if (e != null) {
                return;
            }
            if (activity.binding.nameInput.getText().length() == 0 && PreferenceDataManager.getFullName() != null) {
                activity.binding.nameInput.setText(PreferenceDataManager.getFullName());
            }
            if (activity.binding.nidInput.getText().length() == 0 && PreferenceDataManager.getNid() != null) {
                activity.binding.nidInput.setText(PreferenceDataManager.getNid());
            }
        });
    }
}
