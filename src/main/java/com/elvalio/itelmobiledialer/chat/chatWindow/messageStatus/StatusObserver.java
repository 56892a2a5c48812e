/*
 * Copies one live list of receivers into the details screen's matching backing list and refreshes
 * that list view. For the delivered list it also fetches the message by callId through Executor,
 * then hands it to the screen's paging adapter through Gui.
 */
package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus;

import android.widget.BaseAdapter;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.MessageStatus;
import com.solnetro.base.data.db.repo.MessageRepo;

import java.util.Collections;
import java.util.List;

/** Fills the screen's delivered (kind 0) or seen (kind 1) list; the delivered list's answer also shows the message. */
public final class StatusObserver implements Observer<List<MessageStatus>> {
    private final MessageStatusDetailsActivity activity;
    private final int kind;

    public StatusObserver(MessageStatusDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onChanged(List<MessageStatus> users) {
        // The screen's fields are raw lists, hence the suppressed warning; refilling in place lets
        // an adapter built on that list see the new rows.
        java.util.ArrayList list = kind == 0 ? activity.deliveredUsers : activity.seenUsers;
        list.clear();
        list.addAll(users);
        BaseAdapter adapter = (BaseAdapter) (kind == 0 ? activity.deliveredListView : activity.seenListView).getAdapter();
        // The list view may have no adapter yet, so a null one is skipped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (kind == 0) {
            String callId = activity.callId;
            Executor.ex(() -> {
                com.solnetro.base.data.db.entities.message.Message message = MessageRepo.get().getMessageByCallId(callId);
                // With no stored message, the paging adapter keeps what it had.
                if (message != null) {
                    // The single message becomes a one-item PagingData, submitted against the
                    // screen's lifecycle.
                    Gui.get().run(() -> activity.messagesAdapter.submitData(activity.getLifecycle(),
                            PagingData.from(Collections.singletonList(com.solnetro.base.data.util.Message.from(message)))));
                }
            });
        }
    }
}
