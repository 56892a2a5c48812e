package tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.elvalio.revechatsdk.message.processor.ResponseProcessor;
import com.google.android.gms.internal.mlkit_vision_face.s7_2;

import org.json.JSONObject;

/** Parses one server frame off the main thread, then dispatches it on the main thread. */
public final class ResponseTask extends AsyncTask<Void, Void, JSONObject> {
    private final ResponseProcessor processor;
    private final String response;
    private final Context context;

    public ResponseTask(ResponseProcessor processor, String response, Context context) {
        this.processor = processor;
        this.response = response;
        this.context = context;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        try {
            return new JSONObject(response);
        } catch (Exception e) {
            s7_2.v("not a frame: " + response);
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject frame) {
        if (frame == null) {
            return;
        }
        try {
            ResponseProcessor.handleResponse(processor, context, frame);
        } catch (Exception e) {
            s7_2.v("process: " + e + " in " + response);
        }
    }
}
