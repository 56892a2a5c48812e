// Stand-in for LightCompressor's VideoCompressor (R8 name k_2), which Maven Central does not serve. It cannot transcode: it copies the source video to the destination unchanged and reports that as a success.
package com.abedelazizshe.lightcompressorlibrary;

import android.content.Context;
import android.net.Uri;

import com.abedelazizshe.lightcompressorlibrary.config.Configuration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Starts the "compression" of one video file on the calling thread. */
public final class k_2 {

    private k_2() {
    }

    public static void a(Context context, Uri srcUri, CompressionListener listener,
            Configuration configuration, String srcPath, String destPath) {
        listener.onStart();
        File source = srcPath != null ? new File(srcPath) : new File(String.valueOf(srcUri.getPath()));
        File dest = new File(destPath);
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            long total = source.length();
            long done = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0) {
                    listener.onProgress(100f * done / total);
                }
            }
        } catch (IOException e) {
            listener.onFailure(String.valueOf(e.getMessage()));
            return;
        }
        listener.onSuccess();
    }
}
