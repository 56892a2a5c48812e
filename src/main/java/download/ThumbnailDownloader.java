/*
 * Downloads a thumbnail to a local file on a new thread, retrying up to attempts times. On success
 * it replaces the chat line's text with the local path and posts the line to the chat screen's
 * handler with what 8. Failures are only logged.
 */
package download;

import android.content.Context;
import android.os.Message;

import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;
import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import model.AgentChatLine;

/**
 * Fetches the thumbnail of a picture that the agent sent into destPath, off the main thread, then
 * hands the line to the chat screen (what=8).
 */
public final class ThumbnailDownloader implements Runnable {
    private final Context context;
    private final String sourceUrl;
    private final String destPath;
    private final AgentChatLine notification;
    private final int attempts;

    public ThumbnailDownloader(Context context, String sourceUrl, String destPath, AgentChatLine notification, int attempts) {
        this.context = context;
        this.sourceUrl = sourceUrl;
        this.destPath = destPath;
        this.notification = notification;
        this.attempts = attempts;
    }

    @Override
    public void run() {
        // run only starts the thread, so whatever calls it, such as a handler on the main thread,
        // is not held up by network or file work.
        new Thread(this::download).start();
    }

    private void download() {
        // With attempts at 0 or below, nothing is downloaded or posted.
        for (int attempt = 1; attempt <= attempts; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(sourceUrl).openConnection();
                File dest = new File(destPath);
                dest.getParentFile().mkdirs();
                // Each attempt opens a new connection, and FileOutputStream truncates the file, so
                // a partial write from a failed attempt is overwritten on retry.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                notification.text = destPath;
                // If the chat screen has no handler, the file stays saved but nothing is posted.
                if (ReveChatActivity.mainHandler != null) {
                    Message.obtain(ReveChatActivity.mainHandler, 8, notification).sendToTarget();
                }
                return;
            } catch (Exception e) {
                ChatSdkLog.error("downloadThumbNail: attempt " + attempt + ": " + e.getMessage());
            }
        }
    }
}
