package callbacks;

import com.solnetro.base.data.preference.PreferenceDataManager;

import org.json.JSONObject;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import timber.log.Timber;

/**
 * Takes the data of the referral link that brought the user to the app (the links come from the
 * billing server, see ReferralActivity). The referral id and the inviting number are kept, and the
 * dashboard reports the referral once the user has signed up.
 */
public final class ReferralInitListener implements Branch.BranchReferralInitListener {
    public static final String KEY_REFERRAL_ID = "referral_id";
    public static final String KEY_REFERRAL_SENDER = "referral_sender";

    @Override
    public void onInitFinished(JSONObject referringParams, BranchError error) {
        if (error != null) {
            Timber.e("referral init failed: %s", error.getMessage());
            return;
        }
        Timber.d("referringParams: %s", referringParams);
        // Only a session opened from a referral link carries referral data.
        if (referringParams == null || !referringParams.optBoolean("+clicked_branch_link", false)) {
            return;
        }
        String referralId = referringParams.optString(KEY_REFERRAL_ID, "");
        if (!referralId.isEmpty()) {
            PreferenceDataManager.setReferralId(referralId);
            PreferenceDataManager.setReferralSender(referringParams.optString(KEY_REFERRAL_SENDER, ""));
        }
    }
}
