/*
 * Supplies the SMS chats to the chat list screen in the forms that ChatListViewModel asks for. The
 * LiveData form is filtered through DashBoardKTHelper for the SMS type, and the paged form reads
 * pages from MessageRepo. No Flow form is given.
 */
package com.solnetro.base.im.chatList;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingLiveData;

import com.solnetro.base.data.db.repo.MessageRepo;

/**
 * The chat list of SMS chats, filtered by the search pattern.
 */
public class ChatListViewModelSMS extends ChatListViewModel {

    @Override
    public kotlinx.coroutines.flow.Flow getFilteredData(String filterString) {
        // Callers get null here and must use one of the LiveData forms.
        return null;
    }

    @Override
    public LiveData getFilteredDataLive(String filterString) {
        return DashBoardKTHelper.getFilteredDataLive(filterString, this, MessageRepo.ListMessageType.SMS);
    }

    @Override
    public LiveData prepareFilteredData(String filterString) {
        // Loads 10 rows per page from a new SMS paging source whenever the data is invalidated.
        // Pages are cached in the view model's scope, so they survive a new observer.
        return PagingLiveData.cachedIn(PagingLiveData.getLiveData(new Pager<>(new PagingConfig(10),
                () -> MessageRepo.get().getPagedChatHistoryListWithFilterPagingSource(filterString, MessageRepo.ListMessageType.SMS))),
                ViewModelKt.getViewModelScope(this));
    }
}
