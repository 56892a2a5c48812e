package callbacks;

import com.solnetro.base.data.api.RCellApi;

import timber.log.Timber;

/**
 * The listener of the shared DataManager's profile refresh. RCellApi stores the fetched profile
 * itself (RCellApi.getProfileData, the "profileData" preference), so the outcome is only logged
 * here, tagged with the request code the DataManager was created with.
 */
public final class DataManagerCallback implements RCellApi.RCellApiListener {
    public final int requestCode;

    public DataManagerCallback(int requestCode) {
        this.requestCode = requestCode;
    }

    @Override
    public void onSuccess(String response) {
        Timber.d("DataManager[%d] profile refresh: %s", requestCode, response);
    }

    @Override
    public void onFailed(String response) {
        Timber.e("DataManager[%d] profile refresh failed: %s", requestCode, response);
    }
}
