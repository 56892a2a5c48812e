/*
 * Reads the playback length of a local audio file with Android's MediaMetadataRetriever, either as
 * a formatted string or as a millisecond count. Both methods open the file, hand its descriptor to
 * a new retriever, read the duration key and release the retriever. Each falls back to a default
 * when the path is empty or a step throws.
 */
package com.solnetro.base.apputil.chat.media;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.solnetro.base.apputil.utils.date_time.ChatDateTimeFormatter;

import java.io.FileInputStream;
import java.io.IOException;

import timber.log.Timber;

public final class ChatMediaUtil {

    /**
     * Every method is static, so this instance holds no state.
     */
    public static final ChatMediaUtil INSTANCE = new ChatMediaUtil();

    private ChatMediaUtil() {
    }

    /**
     * Returns "--:--" for a null or empty path, a file that cannot be opened or parsed, or one
     * with no duration entry; otherwise the millisecond value is handed to
     * ChatDateTimeFormatter.getDuration.
     */
    public static final String getAudioFileDuration(String filePath) {
        Timber.Forest.d("filePath: " + filePath);
        String duration = "--:--";
        if (!TextUtils.isEmpty(filePath)) {
            try {
                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                try (FileInputStream inputStream = new FileInputStream(filePath)) {
                    metaRetriever.setDataSource(inputStream.getFD());
                } catch (IllegalArgumentException exc) {
                    Timber.Forest.e("Failed to get duration: " + exc.getMessage());
                    metaRetriever.release();
                    return duration;
                } catch (IOException exc) {
                    // The retriever is not covered by try-with-resources, so it is released here
                    // before rethrowing; the outer catch logs the error and the placeholder is
                    // returned.
                    metaRetriever.release();
                    throw exc;
                }
                String durationString = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                metaRetriever.release();

                if (durationString != null) {
                    // The key holds milliseconds as text, e.g. "215000"; text that does not parse
                    // as an int lands in the outer catch and leaves the placeholder.
                    duration = ChatDateTimeFormatter.getDuration(Integer.parseInt(durationString));
                }
            } catch (Exception exc) {
                Timber.Forest.e("Failed to get duration: " + exc.getMessage());
            }
        }
        return duration;
    }

    /**
     * Same steps as getAudioFileDuration but returns the raw count, e.g. "215000" becomes 215000,
     * and 0 for an empty path or any caught failure.
     */
    public static final long getAudioFileDurationInMs(String filePath) {
        Timber.Forest.d("filePath: " + filePath);
        long duration = 0;
        if (!TextUtils.isEmpty(filePath)) {
            try {
                MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
                try (FileInputStream inputStream = new FileInputStream(filePath)) {
                    metaRetriever.setDataSource(inputStream.getFD());
                } catch (IllegalArgumentException exc) {
                    Timber.Forest.e("Failed to get duration: " + exc.getMessage());
                    metaRetriever.release();
                    return duration;
                } catch (IOException exc) {
                    metaRetriever.release();
                    throw exc;
                }
                String durationString = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                metaRetriever.release();

                if (durationString != null) {
                    duration = Long.parseLong(durationString);
                }
            } catch (Exception exc) {
                Timber.Forest.e("Failed to get duration: " + exc.getMessage());
            }
        }
        return duration;
    }
}
