/*
 * Supplies data for the all-chats list. Live data comes from DashBoardKTHelper with the ALL
 * message type. prepareFilteredData builds a paging LiveData from a DataSource.Factory, maps each
 * page to ChatListItem objects and posts the page size to totalCount. getFilteredData returns no
 * flow.
 */
package com.solnetro.base.im.chatList;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;

import com.solnetro.base.data.db.entities.chat.QueryItemChatList;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.util.ChatListItem;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.ViewModelKt;
import androidx.paging.PagingLiveData;
import timber.log.Timber;

public class ChatListViewModelAll extends ChatListViewModel {

    @Override
    public kotlinx.coroutines.flow.Flow getFilteredData(String filterString) {
        return null;
    }

    @Override
    public LiveData getFilteredDataLive(String filterString) {
        return DashBoardKTHelper.getFilteredDataLive(filterString, ChatListViewModelAll.this, MessageRepo.ListMessageType.ALL);
    }

    @Override
    public LiveData prepareFilteredData(String filterString) {
        long time = System.currentTimeMillis();
        DataSource.Factory<Integer, QueryItemChatList> factory;

        // The exact string "%%" selects the unfiltered history query; any other filter uses the
        // IMS-with-contact query.
        if (filterString.equals("%%")) {
            factory = MessageRepo.get().getPagedChatHistoryListWithFilter(filterString);
        } else {
            factory = MessageRepo.get().getPagedChatHistoryListWithFilterIMSWithContact(filterString);
        }

        // These times cover only building the factory and the mapping; the pages load later, when
        // paging requests them.
        long time1 = System.currentTimeMillis();
        DataSource.Factory<Integer, ChatListItem> mappedFactory = factory.mapByPage(ChatListViewModelAll.this::toChatItems);
        long time2 = System.currentTimeMillis();
        Timber.d("Chat List Load Time : total time : " + (time2 - time) + " query time: " + (time1 - time) + " processing time: " + (time2 - time1));
        // Pages hold 10 items, and cachedIn keeps loaded pages in viewModelScope across observers
        // until the view model is cleared.
        return PagingLiveData.cachedIn(FlowLiveDataConversions.asLiveData(new Pager<>(new PagingConfig(10), mappedFactory.asPagingSourceFactory()).getFlow()), ViewModelKt.getViewModelScope(ChatListViewModelAll.this));
    }

    private List<ChatListItem> toChatItems(List<QueryItemChatList> data) {
        List<ChatListItem> chats = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            chats.add(ChatListItem.fromQuery(data.get(i)));
        }
        // Posts the size of this page, not the overall total; for example, a page of 10 rows posts
        // 10. postValue can be called from a background thread.
        totalCount.postValue(chats.size());
        return chats;
    }



}
