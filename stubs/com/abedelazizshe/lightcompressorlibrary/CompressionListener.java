// Stand-in for LightCompressor's CompressionListener (com.github.AbedElazizShe:LightCompressor), which Maven Central does not serve; only the members the app's CompressionCallback implements.
package com.abedelazizshe.lightcompressorlibrary;

/** Told how a video compression goes. */
public interface CompressionListener {
    void onStart();

    void onSuccess();

    void onFailure(String failureMessage);

    void onProgress(float percent);

    void onCancelled();
}
