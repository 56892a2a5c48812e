/*
 * Immutable event payload reporting a success flag together with a file path.
 */
package com.solnetro.base.apputil.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;

public final class GroupProfilePictureResponseData extends EventData {

    private final String filePath;

    private final boolean success;

    /**
     * The flag comes first, the reverse of field order. The path is stored as given, even when
     * success is false.
     */
    public GroupProfilePictureResponseData(boolean success, String filePath) {
        this.success = success;
        this.filePath = filePath;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final boolean getSuccess() {
        return this.success;
    }
}
