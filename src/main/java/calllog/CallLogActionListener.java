/*
 * Handles a click in the call log options dialog by matching the clicked position against
 * positions stored when the dialog list was built. A match starts a voice, video or dialed call,
 * queues a NewMessageTask, or opens an add-contact or save-contact flow for the row's number, and
 * the dialog is then dismissed whatever was clicked.
 */
package calllog;

import android.app.Activity;
import android.content.DialogInterface;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.util.NativeContactUtil;
import com.solnetro.base.util.DataUtil;
import com.elvalio.itelmobiledialer.signalling.newMessaging.NewMessageTask;
import com.elvalio.itelmobiledialer.util.CallUtil;

import blocking.ContactActionsHelper;

import kotlin.jvm.internal.Intrinsics;

public final class CallLogActionListener implements DialogInterface.OnClickListener {
    public final CallLogAdapter owner;
    public final CallLogItem item;
    /**
     * Each index is a position in the dialog list, or -1 when that option was not added; -1 never
     * equals a clicked position.
     */
    public final int videoCallIndex;
    public final int freeCallIndex;
    public final int paidCallIndex;
    public final int messageIndex;
    public final int contactIndex;
    public final int shareIndex;
    public final int callIndex;

    /**
     * Arguments arrive in a different order from the fields: shareIndex comes before contactIndex.
     */
    public CallLogActionListener(int callIndex, CallLogAdapter callLogAdapter, CallLogItem item, int videoCallIndex, int freeCallIndex, int paidCallIndex, int messageIndex, int shareIndex, int contactIndex) {
        this.callIndex = callIndex;
        this.owner = callLogAdapter;
        this.item = item;
        this.videoCallIndex = videoCallIndex;
        this.freeCallIndex = freeCallIndex;
        this.paidCallIndex = paidCallIndex;
        this.messageIndex = messageIndex;
        this.shareIndex = shareIndex;
        this.contactIndex = contactIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int pos) {
        CallLogAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        CallLogItem item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");

        int callIndex = this.callIndex;
        Activity activity = owner.activity;
        // Checked outside the else-if chain, but since every shown option has its own position, at
        // most one branch still runs.
        if (pos == callIndex) {
            CallUtil.call(activity, item.number);
        }
        if (pos == this.videoCallIndex) {
            CallUtil.videoCall(activity, item.number);
        } else if (pos == this.freeCallIndex) {
            CallUtil.call(activity, item.number);
        } else if (pos == this.paidCallIndex) {
            String number = item.number;
            Intrinsics.checkNotNull(number);
            // A plus sign is prefixed only when DataUtil.shouldAddPlusBeforeNumber says so; a null
            // number throws before anything is dialed.
            CallUtil.dial(activity, (DataUtil.shouldAddPlusBeforeNumber(number) ? "+" : "") + item.number);
        } else if (pos == this.messageIndex) {
            // A single-call row queues kind 5, while grouped rows queue 6 when the adapter's mode
            // is 1 and 7 otherwise. Rows without a callId queue nothing.
            if (item.count <= 1) {
                String callId = item.callId;
                if (callId != null) {
                    Executor.ex(new NewMessageTask(callId, 5));
                }
            } else {
                String callId = item.callId;
                if (callId != null) {
                    if (owner.mode == 1) {
                        Executor.ex(new NewMessageTask(callId, 6));
                    } else {
                        Executor.ex(new NewMessageTask(callId, 7));
                    }
                }
            }
        } else if (pos == this.shareIndex) {
            ContactActionsHelper.instance.addToContacts(activity, item.number);
        } else if (pos == this.contactIndex) {
            NativeContactUtil.saveContact(activity, item.number);
        }
        dialogInterface.dismiss();
    }
}
