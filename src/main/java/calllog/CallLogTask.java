/*
 * Runnable that carries three unrelated jobs, picked by kind, in four generic object slots and two
 * flags. Kind 0 builds the call log options dialog and gives each option's position to a
 * CallLogActionListener; kind 1 stores an outgoing file message's log row and sends it through
 * E2eCallbackHolder; any other kind zips the log files and posts a MessageTask to LogExporter's
 * handler. Each case casts the slots to its own types, so the slots must be filled with matching
 * objects.
 */
package calllog;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter;
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem;
import com.solnetro.base.data.db.SubscriberStatusProvider;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsCallback;
import com.elvalio.itelmobiledialer.util.ChatSession;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import app.signup.SignupHelper;
import logging.LogExporter;
import df.MessageTask;
import app.messagelog.FileMessageParams;

public final class CallLogTask implements Runnable {
    /**
     * Meaning depends on kind: the block or unblock label choice for kind 0, a send argument for
     * kind 1, and a MessageTask argument otherwise.
     */
    public final boolean flag2;
    public final Object third;
    public final Object second;
    public final Object first;
    public final Object fourth;
    /**
     * Meaning depends on kind: hides add contact when true for kind 0, picks group over single
     * send for kind 1, and is a createZipFile argument otherwise.
     */
    public final boolean flag;
    public final int kind;

    /**
     * Arguments fill the slots in order first, second, third, fourth, regardless of their
     * parameter names.
     */
    public CallLogTask(Object second, Object third, boolean flag, Object fourth, Serializable isChat, boolean isGroupChat, int kind) {
        this.kind = kind;
        this.first = second;
        this.second = third;
        this.flag = flag;
        this.third = fourth;
        this.fourth = isChat;
        this.flag2 = isGroupChat;
    }

    @Override
    public final void run() {
        Object fourth = this.fourth;
        Object third = this.third;
        boolean flag = this.flag;
        Object second = this.second;
        Object first = this.first;
        boolean flag2 = this.flag2;
        switch (this.kind) {
            case 0: {
                ArrayList<ImageListItem> itemsList = (ArrayList<ImageListItem>) first;
                CallLogAdapter adapter = (CallLogAdapter) second;
                CallLogItem slackLogItem = (CallLogItem) third;
                boolean isP2PCall = flag;
                AlertDialog.Builder dialogBuilder = (AlertDialog.Builder) fourth;
                Intrinsics.checkNotNullParameter(itemsList, "$itemsList");
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(slackLogItem, "$item");

                // Each option remembers its position in the dialog list, or -1 when it is not shown
                boolean callEnabled = SignupHelper.callEnabled;
                Context context = adapter.activity;
                int callIndex;
                int nextIndex;
                // Positions are handed out in list order, each enabled option taking nextIndex and
                // advancing it. Example: with call, free call, add contact, delete and block shown
                // and video and paid hidden, call gets 0, free call 1, add contact 2, delete 3 and
                // block 4.
                if (callEnabled) {
                    itemsList.add(new ImageListItem(context.getString(R.string.call),
                            R.drawable.ic_call));
                    nextIndex = 1;
                    callIndex = 0;
                } else {
                    callIndex = -1;
                    nextIndex = 0;
                }
                int videoCallIndex;
                if (SignupHelper.videoCallEnabled) {
                    itemsList.add(new ImageListItem(context.getString(R.string.video_call), R.drawable.ic_video_call));
                    videoCallIndex = nextIndex;
                    nextIndex++;
                } else {
                    videoCallIndex = -1;
                }
                int freeCallIndex;
                if (SignupHelper.freeCallEnabled) {
                    itemsList.add(new ImageListItem(context.getString(R.string.free_call), R.drawable.ic_call));
                    freeCallIndex = nextIndex;
                    nextIndex++;
                } else {
                    freeCallIndex = -1;
                }
                int paidCallIndex;
                if (SignupHelper.paidCallEnabled) {
                    itemsList.add(new ImageListItem(context.getString(R.string.paid_call), R.drawable.ic_out_call));
                    paidCallIndex = nextIndex;
                    nextIndex++;
                } else {
                    paidCallIndex = -1;
                }
                int addContactIndex;
                // Add contact is offered only for rows without a groupId and when flag is false.
                if (SignupHelper.addContactEnabled && TextUtils.isEmpty(slackLogItem.groupId) && !isP2PCall) {
                    itemsList.add(new ImageListItem(context.getString(R.string.add_contacts),
                            R.drawable.ic_add_contact));
                    addContactIndex = nextIndex;
                    nextIndex++;
                } else {
                    addContactIndex = -1;
                }
                int deleteIndex;
                if (SignupHelper.deleteEnabled) {
                    itemsList.add(new ImageListItem(context.getString(R.string.delete),
                            R.drawable.ic_delete));
                    deleteIndex = nextIndex;
                    nextIndex++;
                } else {
                    deleteIndex = -1;
                }
                // nextIndex becomes the block/unblock position, or -1 when that option is hidden
                if (SignupHelper.blockEnabled && SubscriberStatusProvider.isSubscriber(slackLogItem.number) && !slackLogItem.isSpecialCall) {
                    itemsList.add(flag2 ? new ImageListItem(context.getString(R.string.unblock), R.drawable.ic_unblock)
                            : new ImageListItem(context.getString(R.string.block), R.drawable.ic_block));
                } else {
                    nextIndex = -1;
                }

                // The list items and the positions come from the same pass, so each index given to
                // the listener matches the row it was computed for.
                dialogBuilder.setAdapter(new ImageListAdapter(context, itemsList, false),
                        new CallLogActionListener(callIndex, adapter, slackLogItem, videoCallIndex, freeCallIndex, paidCallIndex, deleteIndex, nextIndex, addContactIndex));

                dialogBuilder.create().show();
                break;
            }
            case 1: {
                ChatSession session = (ChatSession) first;
                FileMessageParams params = (FileMessageParams) second;
                String extraData = (String) third;
                String str = (String) fourth;
                int sessionState = ChatSession.sessionState;
                // A quote is kept only if its user can be resolved: message type 0 takes this
                // user's own name, other types look up the quoted message's user, and an empty
                // result or any exception clears quotedCallId.
                if (!TextUtils.isEmpty(params.quotedCallId)) {
                    try {
                        MessageRepo messageRepo = MessageRepo.get();
                        int messageType = messageRepo.getMessageTypeFromMessageId(params.quotedCallId);
                        if (messageType == 0) {
                            params.quoteUser = PreferenceDataManager.getUserName();
                        } else {
                            MessageRepo messageRepo3 = MessageRepo.get();
                            String quoteUser = messageRepo3.getQuoteUserFromMessageId(params.quotedCallId);
                            params.quoteUser = quoteUser;
                            if (TextUtils.isEmpty(quoteUser)) {
                                params.quotedCallId = "";
                            }
                        }
                    } catch (Exception e) {
                        params.quotedCallId = "";
                    }
                }
                Timber.d("Created message location %s", params.location);
                // The log row is written before sending, so both send calls refer to a stored
                // params.callId.
                MessageRepo.get().createMessageLog(params);
                // flag selects the group send, which also passes 1 or 0 for whether the session is
                // encrypted; the single send does not use the session.
                if (flag) {
                    E2eCallbackHolder.getInstance().sendGroupMessage(extraData, params.callId, flag2, str, 0, false, session.encrypted ? 1 : 0);
                } else {
                    E2eCallbackHolder.getInstance().sendMessage(extraData, params.callId, str, 0, flag2, false);
                }
                break;
            }
            default: {
                Context context2 = (Context) first;
                String zipPassword = (String) second;
                SettingsCallback callback = (SettingsCallback) third;
                String[] emailAddresses = (String[]) fourth;
                ExecutorService executor = LogExporter.executor;
                Intrinsics.checkNotNullParameter(context2, "$context");
                Intrinsics.checkNotNullParameter(zipPassword, "$zipPassword");
                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(emailAddresses, "$emailAddresses");
                // Zip output goes into a Log folder under the app's external files directory.
                File fileOutputDir = new File(context2.getExternalFilesDir(null), "/Log");
                try {
                    // Any failure while zipping is only logged as a warning, and no MessageTask is
                    // posted then, so the callback is not reached from here.
                    File out = LogExporter.createZipFile(context2, zipPassword, flag, fileOutputDir);
                    // Hands the follow-up to LogExporter.handler rather than running it on this
                    // runnable's thread.
                    LogExporter.handler.post(new MessageTask(callback, emailAddresses, context2, out, flag2, fileOutputDir));
                } catch (Exception e) {
                    Timber.Forest.w(e);
                }
                break;
            }
        }
    }

    /**
     * Kind 0 constructor: fills the slots with the options list, adapter, row and dialog builder,
     * with flag and flag2 as the two booleans.
     */
    public CallLogTask(ArrayList first, CallLogAdapter second, CallLogItem third, boolean flag, boolean flag2, AlertDialog.Builder fourth) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.flag2 = flag2;
        this.fourth = fourth;
    }
}
