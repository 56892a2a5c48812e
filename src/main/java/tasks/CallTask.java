package tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.elvalio.revechatsdk.service.CallIntentReceiver;
import com.elvalio.revechatsdk.ui.UIManager;

/**
 * Hangs up the call from its notification (mode 0 voice, 1 video, 2 screen sharing): the bye or
 * reject goes to the agent off the main thread, then the chat shows again.
 */
public final class CallTask extends AsyncTask<Void, Void, Void> {
    private static final String[] MODES = {"voice", "video", "screen"};
    private final CallIntentReceiver receiver;
    private final Context context;
    private final int mode;

    public CallTask(CallIntentReceiver receiver, Context context, int mode) {
        this.receiver = receiver;
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Log.d("CallTask", "hang up " + MODES[mode] + " call from the notification");
        receiver.webRtcHandler.hangupCall();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        UIManager.INSTANCE.showChattingInterface();
    }
}
