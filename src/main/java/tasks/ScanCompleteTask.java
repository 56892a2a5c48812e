package tasks;

import androidx.loader.app.LoaderManager;

import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity;

/**
 * Runs once the media scanner has had time to take a new file in. Case 21: the gallery picker
 * reads the media store again, so the photo just taken shows in its grid.
 */
public final class ScanCompleteTask implements Runnable {
    private final FullScreenImageGalleryActivity activity;
    private final int mode;

    public ScanCompleteTask(FullScreenImageGalleryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 21 && !activity.isFinishing()) {
            activity.filePaths.clear();
            activity.mimeTypes.clear();
            LoaderManager.getInstance(activity).restartLoader(0, null, activity);
        }
    }
}
