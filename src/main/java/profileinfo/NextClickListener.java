/*
 * Checks the name and NID typed into the profile step and, when both pass, sends them to the
 * server. Both fields are trimmed first. The first failing check (empty name, empty NID, NID too
 * long) shows its message through the helper's messenger, and nothing is sent. When every check
 * passes, the bottom bar switches to its loading state before the request. ProfileUpdateCallback
 * is given the same views and the NID, and it ends that loading state.
 */
package profileinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.profile.ProfileApi;

/** Next of the bottom bar: sends the name and NID typed to the server as the user's profile. */
public final class NextClickListener implements View.OnClickListener {
    private final EditText etName;
    private final EditText etNid;
    private final ProfileInfoUpdateHelper helper;
    private final ProgressBar progressBar;
    private final TextView tvUpdating;
    private final TextView tvNext;

    public NextClickListener(EditText etName, EditText etNid, ProfileInfoUpdateHelper helper,
                             ProgressBar progressBar, TextView tvUpdating, TextView tvNext) {
        this.etName = etName;
        this.etNid = etNid;
        this.helper = helper;
        this.progressBar = progressBar;
        this.tvUpdating = tvUpdating;
        this.tvNext = tvNext;
    }

    @Override
    public void onClick(View view) {
        String name = etName.getText().toString().trim();
        String nid = etNid.getText().toString().trim();
        if (name.isEmpty()) {
            helper.messenger.showError(helper.context.getString(R.string.enter_profile));
        } else if (nid.isEmpty()) {
            helper.messenger.showError(helper.context.getString(R.string.enter_nid_text));
        } else if (!ProfileInfoUpdateHelper.isNidValid(nid)) {
            helper.messenger.showError(helper.context.getString(R.string.nid_too_long_text));
        } else {
            ProfileInfoUpdateHelper.setLoading(progressBar, tvUpdating, tvNext);
            // The three middle arguments are passed as null; this step supplies only the name and
            // the NID.
            ProfileApi.updateUserProfileInfo(name, null, null, null, nid,
                    new ProfileUpdateCallback(helper, progressBar, tvUpdating, tvNext, nid));
        }
    }
}
