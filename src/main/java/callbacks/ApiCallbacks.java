package callbacks;

import com.elvalio.itelmobiledialer.profile.MyProfileFragment;
import com.solnetro.base.data.preference.PreferenceDataManager;

import callback.ApiCallback;

/**
 * Answers of HTTP API requests, by case number. 2: MyProfileFragment's profile update. The
 * progress dialog closes; on success (statusCode 0) the sent name, email and birth date are kept
 * in the preferences, which the profile shows when it opens again, and saving is disabled until the
 * next change; otherwise the server's message is shown.
 */
public final class ApiCallbacks implements ApiCallback {
    public final Object target;
    public final int caseNo;

    public ApiCallbacks(Object target, int caseNo) {
        if (caseNo != 2) {
            throw new IllegalArgumentException("ApiCallbacks: unknown case " + caseNo);
        }
        this.target = target;
        this.caseNo = caseNo;
    }

    @Override
    public void onSuccess(String response) {
        MyProfileFragment fragment = (MyProfileFragment) target;
        closeProgress(fragment);
        String refusal = ApiCallback.refusal(response);
        if (refusal != null) {
            onFailed(refusal);
            return;
        }
        PreferenceDataManager.setFullName(fragment.name);
        PreferenceDataManager.setEmail(fragment.emailValue);
        PreferenceDataManager.setDOB(fragment.dobInput);
        fragment.fullName = fragment.name;
        fragment.email = fragment.emailValue;
        fragment.dob = fragment.dobInput;
        fragment.saveButton.setEnabled(false);
    }

    @Override
    public void onFailed(String error) {
        MyProfileFragment fragment = (MyProfileFragment) target;
        closeProgress(fragment);
        if (fragment.getActivity() != null) {
            MyProfileFragment.showMessageDialog(fragment.getActivity(), error);
        }
    }

    private static void closeProgress(MyProfileFragment fragment) {
        if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }
}
