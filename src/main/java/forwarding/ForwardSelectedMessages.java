package forwarding;

import android.app.ProgressDialog;

import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;

import chatcore.FileHelper;
import forward.ForwardMessageTask;

/**
 * The forward screen's work: a ForwardMessageTask of the selected messages to the picked
 * recipients. The two cases (0: storage permission granted, 1: not) forward alike.
 */
public final class ForwardSelectedMessages implements Runnable {
    private final ForwardMessageTask task;

    public ForwardSelectedMessages(MessageForwardActivity activity, ProgressDialog dialog, FileHelper fileHelper, int mode) {
        task = new ForwardMessageTask(null, activity, null, dialog, ChatSessionHolder.getInstance().getCurrentSession(), mode);
    }

    @Override
    public void run() {
        task.run();
    }
}
