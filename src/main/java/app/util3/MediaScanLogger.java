/*
 * Media-scan completion callback that logs only the resulting URI at info level. The scanned path
 * argument is not used.
 */
package app.util3;

import android.media.MediaScannerConnection;
import android.net.Uri;

import timber.log.Timber;

public final class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        Timber.i("ScanCompleted: %s", uri);
    }
}
