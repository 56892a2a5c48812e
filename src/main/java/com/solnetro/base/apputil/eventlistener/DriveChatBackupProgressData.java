package com.solnetro.base.apputil.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;

/**
 * The state of a chat backup upload to the drive: the percentage uploaded so far, whether the
 * upload has completed and whether it failed.
 */
public final class DriveChatBackupProgressData extends EventData {

    private final int progress;

    private final boolean completed;

    private final boolean isFailed;

    public DriveChatBackupProgressData(int progress, boolean completed, boolean isFailed) {
        this.progress = progress;
        this.completed = completed;
        this.isFailed = isFailed;
    }

    public final int getProgress() {
        return this.progress;
    }

    public final boolean getCompleted() {
        return this.completed;
    }

    public final boolean isFailed() {
        return this.isFailed;
    }
}
