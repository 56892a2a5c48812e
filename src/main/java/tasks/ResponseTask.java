/*
 * execute posts the task to the main looper's queue, so frames posted one after another run in
 * that order. run parses the text as JSON and hands it to ResponseProcessor.
 */
package tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvalio.revechatsdk.message.processor.ResponseProcessor;
import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;

import org.json.JSONObject;

/** Hands one server frame from the socket's thread to the main thread, in the order they came. */
public final class ResponseTask implements Runnable {
    private final ResponseProcessor processor;
    private final String response;
    private final Context context;

    public ResponseTask(ResponseProcessor processor, String response, Context context) {
        this.processor = processor;
        this.response = response;
        this.context = context;
    }

    public void execute() {
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        // A frame that is not valid JSON, or that throws while handled, is logged with its text
        // and skipped, so the frames queued after it still run.
        try {
            ResponseProcessor.handleResponse(processor, context, new JSONObject(response));
        } catch (Exception e) {
            ChatSdkLog.error("process: " + e + " in " + response);
        }
    }
}
