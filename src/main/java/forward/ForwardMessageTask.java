package forward;

import android.app.Activity;
import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.util.ChatSession;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;
import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem;
import com.solnetro.base.im.chat_window.memory.MessageSelection;
import com.solnetro.base.im.forward.MessageForwardSelectedItems;

import java.util.ArrayList;

/**
 * A forward, run off the main thread: the selected messages go to each picked recipient (a group
 * by its id, a user by the number without '+'); then the chat session of before is put back and
 * the screen closes. The two cases (0: a file among the messages, 1: texts only) forward alike.
 */
public final class ForwardMessageTask implements Runnable {
    private final Activity activity;
    private final ProgressDialog dialog;
    private final ChatSession session;

    public ForwardMessageTask(String resolvingKeys, Activity activity, String couldNotResolveKeys, ProgressDialog dialog,
                              ChatSession session, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.session = session;
    }

    @Override
    public void run() {
        for (MessageForwardSingleItem item : new ArrayList<>(MessageForwardSelectedItems.getInstance().getSelectedItemList())) {
            if (TextUtils.isEmpty(item.groupId)) {
                String number = item.number.startsWith("+") ? item.number.substring(1) : item.number;
                MessageSelection.sendSelectedMessages(number, false, item.encryptMessage == 1);
            } else {
                MessageSelection.sendSelectedMessages(item.groupId, true, item.encryptMessage == 1);
            }
        }
        activity.runOnUiThread(() -> {
            dialog.dismiss();
            Toast.makeText(activity, "Message forwarded", Toast.LENGTH_LONG).show();
            MessageSelection.exitSelection();
            ChatSessionHolder.getInstance().restoreSession(session);
            activity.finish();
        });
    }
}
