/*
 * Builds paged chat-history streams for a chat list view model and delivers them to a listener
 * while the activity is at least started. Both static factories wrap a MessageRepo paging source
 * in a Pager with the same configuration and cache the result in the view model's scope. checkFlow
 * collects the view model's flowData and hands each PagingData to the listener.
 */
package com.solnetro.base.im.chatList

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solnetro.base.data.db.repo.MessageRepo
import com.elvalio.itelmobiledialer.base.BaseActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class DashBoardKTHelper {
    interface DashBoardListListener {
        fun onCollect(value: PagingData<Any>)
    }

    companion object{
        @JvmStatic
        fun checkFlow(viewModel: ChatListViewModel, activity: BaseActivity, listener: DashBoardListListener){
            activity.lifecycleScope.launch{
                // Collection starts each time the activity reaches STARTED and is cancelled when
                // it drops below that state.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED){
                    // collectLatest cancels an unfinished delivery when a newer PagingData
                    // arrives.
                    viewModel.flowData.asFlow().collectLatest{value->
                        // Deliveries are serialized on the repeatOnLifecycle scope
                        synchronized(this){
                            listener.onCollect(value as PagingData<Any>)
                        }

                    }
                }
            }
        }

        @JvmStatic
        fun getFilteredData(model: ChatListViewModel)=Pager(
            config = PagingConfig(
                pageSize = 100,
                prefetchDistance = 50,
                enablePlaceholders = true,
                initialLoadSize = 200
            )
        ){
            // Each time the data is invalidated, a new paging source is built from the view
            // model's search filter LiveData.
            MessageRepo.get().getPagedChatHistoryListWithFilterPagingSource(model.searchFilterLiveData, MessageRepo.ListMessageType.IM)
        }.flow.cachedIn(model.viewModelScope)

        /**
         * Unlike getFilteredData, this converts the flow to LiveData before caching. The first
         * load is 200 items, later pages are 100, and the next page is fetched within 50 items of
         * the edge.
         */
        @JvmStatic
        fun getFilteredDataLive(filter: String, model: ChatListViewModel, type: MessageRepo.ListMessageType)=Pager(
            config = PagingConfig(
                pageSize = 100,
                prefetchDistance = 50,
                enablePlaceholders = true,
                initialLoadSize = 200
            )
        ){
            MessageRepo.get().getPagedChatHistoryListWithFilterPagingSource(filter, type )
        }.flow.asLiveData().cachedIn(model.viewModelScope)
    }
}
