/*
 * Builds the data sources for one chat window, keyed by a target and by whether that target is a
 * group. The constructor fixes a list of message types and creates four LiveData sources once,
 * which the getters at the end return unchanged. The other query methods ask the repositories
 * again on each call, choosing the group or single variant by isGroup and filtering by isEncrypted
 * and the message type list. Kotlin helpers receive this view-model to build the paged flows, and
 * the expired future message update is handed to Executor.
 */
package com.solnetro.base.im.theWindow.jetPack;

import app.settings.FeatureFlags;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.BurnTimerRepo;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.im.theWindow.ChatWindowKTHelper;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import paging.PagingLiveDataUtil;

import timber.log.Timber;

/**
 * WHY = VIEW MODEL CLASS FOR CHAT WINDOW
 */
public class ChatWindowViewModel extends ViewModel {


    private final LiveData unDecryptedMessages;
    private final LiveData futureMessages;
    private final LiveData isBurnMessageEnabled;
    private final LiveData pendingSms;
    private final MessageType type;
    private final boolean isGroup;
    private final String target;
    private boolean isSMSChat;
    private final boolean isEncrypted;
    /**
     * Filled only in the constructor, then passed to every query that filters by type, so all
     * those queries see the same set.
     */
    private final List<Integer> messageType = new ArrayList<>();

    public ChatWindowViewModel(MessageType message_type, String target, boolean isGroup, boolean isSMSChat, boolean isEncrypted) {

        Timber.d("currentThread: %s", Thread.currentThread().getName());

        type = message_type;
        this.target = target;
        this.isGroup = isGroup;
        this.isSMSChat = isSMSChat;
        this.isEncrypted = isEncrypted;

        /*+
         # ALL MESSAGE TYPES ARE COLLECTED SO EACH QUERY GETS THE WHOLE LIST AT ONCE
         */
        if (isSMSChat) {
            messageType.add(3);
            messageType.add(4);
            messageType.add(5);
        } else {
            // The three extra types are added when either flag is off and left out only when both
            // are on. For example, with SFCS_STATUS_MESSAGE on and SFCS_NEW_GROUP_FILE_API off,
            // the list ends up as 3, 4, 5, 1, 0, 2.
            if(!FeatureFlags.SFCS_STATUS_MESSAGE || !FeatureFlags.SFCS_NEW_GROUP_FILE_API) {
                messageType.add(3);
                messageType.add(4);
                messageType.add(5);
            }

            messageType.add(1);
            messageType.add(0);
            messageType.add(2);
        }


        // These calls read target and isGroup, so the field assignments above must come first.
        futureMessages = loadFutureMessages();
        isBurnMessageEnabled = BurnTimerRepo.get().isBurnTimeAlreadyExistsForTarget(target);
        // The encryption flag is passed here as 1 or 0, while the other queries take the boolean
        // itself.
        unDecryptedMessages = MessageRepo.get().getUnDecryptedMessages(target,isEncrypted?1:0);
        pendingSms = MessageRepo.get().getPendingSMS(target);

    }

    /**
     * Picks the group or single future message factory and wraps it in a Pager. PagingConfig(100,
     * 100, false, 200) means pages of 100 rows, a new page fetched when the view is within 100
     * items of an edge, no placeholders, and a first load of 200 rows. The flow is turned into
     * LiveData and passed to PagingLiveDataUtil.cachedIn with this view-model's scope.
     */
    private LiveData loadFutureMessages() {

        DataSource.Factory dataSourceFactory;

        if(isGroup){
            dataSourceFactory = MessageRepo.get().getAllRegularLivedPagedGroupFutureMessage(target);
        }
        else {
            dataSourceFactory = MessageRepo.get().getAllRegularLivedPagedSingleFutureMessage(target);

        }

        return PagingLiveDataUtil.cachedIn(androidx.lifecycle.FlowLiveDataConversions.asLiveData(
                new Pager(new PagingConfig(100, 100, false, 200),
                        dataSourceFactory.asPagingSourceFactory()).getFlow()),
                PagingLiveDataUtil.getViewModelScope(this));

    }

    /**
     * Queries the repository again on each call instead of returning a stored source.
     */
    public LiveData getAllMessageContents() {
        if (isGroup) {
            return MessageRepo.get().getAllRegularGroupMessageContents(target, isEncrypted, messageType);
        } else {
            return MessageRepo.get().getAllRegularSingleMessageContents(target, isEncrypted, messageType);
        }
    }

    /**
     * Passes this view-model itself, so the helper works from its state.
     */
    public LiveData getAllMessagesLiveData() {
        return ChatWindowKTHelper.getAllMessagesLiveData(this);
    }

    public Flow getAllMessagesLiveFlow() {
        return ChatWindowKTHelper.getAllMessagesFlow(this);
    }

    public LiveData getAllMimeType() {
        if (isGroup) {
            return MessageRepo.get().getAllRegularGroupMessageMimeType(target, isEncrypted, messageType);
        } else {
            return MessageRepo.get().getAllRegularSingleMessageMimeType(target, isEncrypted, messageType);
        }
    }

    public LiveData getAllOCID() {
        if (isGroup) {
            return MessageRepo.get().getAllRegularGroupMessageOCID(target, isEncrypted, messageType);
        } else {
            return MessageRepo.get().getAllRegularSingleMessageOCID(target, isEncrypted, messageType);
        }
    }

    /**
     * One repository method serves both chat kinds here, taking isGroup as an argument, and it
     * does not filter by messageType.
     */
    public LiveData getFutureMessagesCounter() {
        return MessageRepo.get().getFutureMessageCount(target, isGroup, isEncrypted);
    }

    public LiveData getLiveSubscriberInfo() {
        return SubscriberRepo.get().getLiveSubscriberInfo(target);
    }

    public LiveData getProfilePictureOfChatWindow() {
        if (isGroup) {
            return GroupRepo.get().getLiveGroupImage(target);
        } else {
            return ContactRepo.get().getLiveProfileImage(target);
        }
    }

    /**
     * Passes the chat's fields explicitly along with the view-model.
     */
    public Flow<androidx.paging.PagingData<?>> getSpecificFutureMessageFlow() {
        return ChatWindowKTHelper.getSpecificFutureMessageFlow(this, isGroup, isEncrypted, target, messageType);
    }

    public Flow<androidx.paging.PagingData<?>> getSpecificMessageFlow() {
        return ChatWindowKTHelper.getSpecificMessageFlow(this, isGroup, isEncrypted, target, messageType);
    }

    public LiveData getUnSeenMessageMap() {
        if (isGroup) {
            return MessageRepo.get().getAllRegularGroupUnSeenMessageMap(target, isEncrypted, messageType);
        } else {
            return MessageRepo.get().getAllRegularSingleUnSeenMessageMap(target, isEncrypted, messageType);
        }
    }

    public LiveData groupLiveData(String groupId) {
        return GroupRepo.get().getGroupLiveData(groupId);
    }

    /**
     * The parameter hides the target field, so the argument is checked, not this chat's own
     * target.
     */
    public LiveData isNumberBlocked(String target) {
        return ContactRepo.get().isBlockedContactLive(target);
    }

    public LiveData isUserIsSubscriber(String sip) {
        return SubscriberRepo.get().isSubscriberLiveData(sip);
    }

    /**
     * The log shows the calling thread, while the repository update runs through Executor.ex.
     * currentTime is passed to the repository unchanged.
     */
    public void updateAllExpiredFutureMessages(long currentTime) {

        Timber.d("currentThread: %s", Thread.currentThread().getName());
        Executor.ex(() -> MessageRepo.get().updateAllExpiredFutureMessages(currentTime));
    }

    /**
     * Returns the paged source built once in the constructor, so every observer shares the same
     * instance.
     */
    public LiveData getFutureMessages() {
        return futureMessages;
    }

    public LiveData getIsBurnMessageEnabled() {
        return isBurnMessageEnabled;
    }

    public LiveData getPendingSms() {
        return pendingSms;
    }

    public LiveData getUnDecryptedMessages() {
        return unDecryptedMessages;
    }
}
