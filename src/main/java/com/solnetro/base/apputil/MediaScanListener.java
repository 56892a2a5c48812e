/*
 * Forwards media-scanner completion callbacks to Util.handleScanCompleted, passing the uri first
 * and then the path.
 */
package com.solnetro.base.apputil;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Util.handleScanCompleted(uri, path);
    }
}
