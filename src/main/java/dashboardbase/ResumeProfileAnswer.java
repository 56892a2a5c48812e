package dashboardbase;

import com.solnetro.base.data.api.RCellApi;

import timber.log.Timber;

/** The answer of the profile request that a screen makes on resume: the fresh profile is kept by RCellApi, this only logs. */
public final class ResumeProfileAnswer implements RCellApi.RCellApiListener {
    @Override
    public void onSuccess(String response) {
        Timber.d("RCellApi-Profile onSuccess response: %s", response);
    }

    @Override
    public void onFailed(String response) {
        Timber.d("RCellApi-Profile onFailed response: %s", response);
    }
}
