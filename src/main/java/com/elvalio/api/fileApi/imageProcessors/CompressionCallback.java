package com.elvalio.api.fileApi.imageProcessors;

import android.util.Log;

import com.abedelazizshe.lightcompressorlibrary.CompressionListener;

import java.io.File;

/**
 * Hears how the compression of one video goes and hands the file to upload to the listener: the
 * compressed output when it succeeded and is not empty, otherwise the original file.
 */
public final class CompressionCallback implements CompressionListener {

    public final File videoFile;
    public final CompressionCompleteListener listener;
    public final File uploadingFile;
    public final File outputFile;

    public CompressionCallback(File videoFile, CompressionCompleteListener listener, File uploadingFile,
            File outputFile) {
        this.videoFile = videoFile;
        this.listener = listener;
        this.uploadingFile = uploadingFile;
        this.outputFile = outputFile;
    }

    @Override
    public void onStart() {
        Log.d("ImageVideoCompress", "Compression started: " + videoFile);
    }

    @Override
    public void onSuccess() {
        if (outputFile.exists() && outputFile.length() > 0) {
            listener.onCompressionComplete(outputFile);
        } else {
            listener.onCompressionComplete(uploadingFile);
        }
    }

    @Override
    public void onFailure(String failureMessage) {
        Log.d("ImageVideoCompress", "Compression failed: " + failureMessage);
        listener.onCompressionComplete(uploadingFile);
    }

    @Override
    public void onProgress(float percent) {
        Log.v("ImageVideoCompress", "Compression progress: " + percent);
    }

    @Override
    public void onCancelled() {
        listener.onCompressionComplete(uploadingFile);
    }
}
