package com.solnetro.base.im.preview;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.chat.ImagePreviewInfo;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import timber.log.Timber;

/**
 * The file side of a preview page: it shows the picture once its message's file is on the device
 * (a received file comes down from the server's file side first), and copies it to Downloads.
 */
public class ImagePreviewAndDownloadFragmentHelper {
    /** How often a page waiting for its file looks again, in ms. */
    private static final long RECHECK_MILLIS = 500;

    public interface InitImageViewCallBack {
        void initImageViewWithHelper(String filepath);
    }

    /**
     * Calls back with the file's path when it is on the device; until then the page shows its
     * progress, and neither its open-with button nor its video mark.
     */
    public void checkIfImageReadyToView(View rootView, ImagePreviewInfo info, InitImageViewCallBack callBack, int openWithId,
                                        int videoIndicatorId, Context context, int progressId, int downloadAnywayId) {
        if (info != null && isOnDevice(info.filePath)) {
            callBack.initImageViewWithHelper(info.filePath);
            return;
        }
        rootView.findViewById(progressId).setVisibility(View.VISIBLE);
        rootView.findViewById(openWithId).setVisibility(View.GONE);
        rootView.findViewById(videoIndicatorId).setVisibility(View.GONE);
        rootView.findViewById(downloadAnywayId).setVisibility(View.GONE);
        if (info != null) {
            awaitFile(rootView, info, callBack, context);
        }
    }

    /** Reads the message again until its downloaded file is stored, while the page's screen lives. */
    private void awaitFile(View rootView, ImagePreviewInfo info, InitImageViewCallBack callBack, Context context) {
        Executor.ex(() -> {
            Message message = MessageRepo.get().getMessageByCallId(info.callerId);
            String path = message != null && isOnDevice(message.filePath) ? message.filePath : null;
            rootView.postDelayed(() -> {
                if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                    return;
                }
                if (path == null) {
                    awaitFile(rootView, info, callBack, context);
                } else {
                    info.filePath = path;
                    callBack.initImageViewWithHelper(path);
                }
            }, path == null ? RECHECK_MILLIS : 0);
        });
    }

    private static boolean isOnDevice(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isFile();
    }

    /** Copies the file at path into the device's Downloads folder under name, and says so. */
    public void copyFileToDownloadsDirectory(Context context, String path, String name) {
        try {
            File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            downloads.mkdirs();
            Files.copy(new File(path).toPath(), new File(downloads, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            Toast.makeText(context, R.string.saved_to_downloads, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Timber.e(e);
            Toast.makeText(context, "Could not save to Downloads", Toast.LENGTH_SHORT).show();
        }
    }
}
