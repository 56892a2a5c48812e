package drivebackup;

/** A chat backup on the drive: when it was made (epoch ms) and its size in bytes. */
public final class BackupInfo {
    public final long time;
    public final long size;

    public BackupInfo(long time, long size) {
        this.time = time;
        this.size = size;
    }
}
