package callbacks;

import com.elvalio.itelmobiledialer.ui2.account.editProfile.EditProfileActivity;
import com.elvalio.itelmobiledialer.ui2.account.editProfile.ProfileInfoUpdateActivityRussianChat;
import com.solnetro.base.data.api.profile.ProfileInfoSyncListener;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.data.preference.PreferenceDataManager;

import timber.log.Timber;
import voicemail.VoiceMailActivityViewModel;

/**
 * Answers of the voicemail and profile APIs, picked by case number; owner is the view model or
 * screen they go to. Case 5: the current voicemail status for the voicemail screen. Case 8: the
 * profile sync that EditProfileActivity starts on resume; the designation and office name it
 * stored are shown. Case 9: the profile sync that ProfileInfoUpdateActivityRussianChat starts when
 * it opens; its progress is hidden and its fields and photo show what the sync stored.
 */
public final class VoiceMailCallback implements VoiceMailApi.VoiceMailCurrentStatusListener, ProfileInfoSyncListener {
    public final Object owner;
    public final int caseNo;

    public VoiceMailCallback(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void voiceMailStatus(boolean success, boolean enable, boolean forwardToEmail) {
        switch (caseNo) {
            case 5: {
                VoiceMailActivityViewModel viewModel = (VoiceMailActivityViewModel) owner;
                Timber.d("voicemail status: success %s, enabled %s, to email %s", success, enable, forwardToEmail);
                // A failed request keeps the status unknown; the screen only learns it was loaded.
                if (success) {
                    viewModel.status.postValue(enable ? VoiceMailActivityViewModel.STATUS_ON : VoiceMailActivityViewModel.STATUS_OFF);
                    viewModel.forwardToEmail.postValue(forwardToEmail);
                }
                viewModel.statusLoaded.postValue(Boolean.TRUE);
                break;
            }
            default:
                throw new IllegalStateException("VoiceMailCallback: unknown case " + caseNo);
        }
    }

    @Override
    public void onDone(Exception e) {
        switch (caseNo) {
            case 8: {
                EditProfileActivity activity = (EditProfileActivity) owner;
                if (e != null) {
                    Timber.w(e, "profile sync failed");
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (activity.designationView != null) {
                        activity.designationView.setText(PreferenceDataManager.getDesignation());
                    }
                    if (activity.officeNameView != null) {
                        activity.officeNameView.setText(PreferenceDataManager.getOfficeName());
                    }
                });
                break;
            }
            case 9: {
                ProfileInfoUpdateActivityRussianChat activity = (ProfileInfoUpdateActivityRussianChat) owner;
                if (e != null) {
                    Timber.w(e, "profile sync failed");
                }
                activity.runOnUiThread(() -> {
                    activity.hideProgress();
                    ProfileInfoUpdateActivityRussianChat.setTextAndMoveCursor(activity.nameEditText, PreferenceDataManager.getFullName());
                    ProfileInfoUpdateActivityRussianChat.setTextAndMoveCursor(activity.userNameEditText, PreferenceDataManager.getUserName());
                    ProfileInfoUpdateActivityRussianChat.setTextAndMoveCursor(activity.emailEditText, PreferenceDataManager.getEmail());
                    ProfileInfoUpdateActivityRussianChat.setTextAndMoveCursor(activity.nidEditText, PreferenceDataManager.getNid());
                    if (activity.designationText != null) {
                        activity.designationText.setText(PreferenceDataManager.getDesignation());
                    }
                    if (activity.officeNameText != null) {
                        activity.officeNameText.setText(PreferenceDataManager.getOfficeName());
                    }
                    ProfileInfoUpdateActivityRussianChat.loadProfilePicture(activity);
                });
                break;
            }
            default:
                throw new IllegalStateException("VoiceMailCallback: unknown case " + caseNo);
        }
    }
}
