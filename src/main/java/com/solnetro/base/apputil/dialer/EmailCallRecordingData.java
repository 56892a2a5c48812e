/*
 * Immutable event payload holding a call time string and the Uri of a recording file, both set
 * once in the constructor.
 */
package com.solnetro.base.apputil.dialer;

import android.net.Uri;

public final class EmailCallRecordingData extends EventData {

    private final String callTime;

    private final Uri fileUri;

    public EmailCallRecordingData(String callTime, Uri fileUri) {
        this.callTime = callTime;
        this.fileUri = fileUri;
    }

    public final String getCallTime() {
        return this.callTime;
    }

    public final Uri getFileUri() {
        return this.fileUri;
    }
}
