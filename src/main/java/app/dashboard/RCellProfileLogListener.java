/*
 * Debug-logs the RCell profile API's success and failure responses and does nothing else.
 */
package app.dashboard;

import com.solnetro.base.data.api.RCellApi;

import timber.log.Timber;

/**
 * Logs RCell profile API responses without additional app logic.
 */
public final class RCellProfileLogListener implements RCellApi.RCellApiListener {
    @Override
    public void onSuccess(String response) {
        // Wrapping the response in an Object array passes it as the single %s argument.
        Timber.d("RCellApi-Profile onSuccess response: %s", new Object[]{response});
    }

    @Override
    public void onFailed(String response) {
        Timber.d("RCellApi-Profile onFailed response: %s", new Object[]{response});
    }
}
