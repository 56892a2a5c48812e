/*
 * Loads the status rows of one message once, at construction, through Executor, and splits them
 * into the two live lists that the status screen observes.
 */
package com.elvalio.itelmobiledialer.chat.chatWindow.messageStatus;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.MessageStatus;
import com.solnetro.base.data.db.repo.MessageStatusRepo;

import java.util.ArrayList;
import java.util.List;

/** The receivers of the message of callId: those it was delivered to, and those who saw it. */
public class MessageStatusViewModel extends ViewModel {
    public final MutableLiveData<List<MessageStatus>> deliveredUsersLive = new MutableLiveData<>();
    public final MutableLiveData<List<MessageStatus>> seenUsersLive = new MutableLiveData<>();

    public MessageStatusViewModel(String callId) {
        Executor.ex(() -> {
            List<MessageStatus> delivered = new ArrayList<>();
            List<MessageStatus> seen = new ArrayList<>();
            // Seen wins: a row with a seenTime goes only to the seen list, even with a delivery
            // time, and a row with neither time above zero is left out of both.
            for (MessageStatus status : MessageStatusRepo.get().getByCallId(callId)) {
                if (status.seenTime > 0) {
                    seen.add(status);
                } else if (status.deliveredTime > 0) {
                    delivered.add(status);
                }
            }
            // postValue, unlike setValue, may be called from the executor's thread; each load
            // posts new lists.
            deliveredUsersLive.postValue(delivered);
            seenUsersLive.postValue(seen);
        });
    }
}
