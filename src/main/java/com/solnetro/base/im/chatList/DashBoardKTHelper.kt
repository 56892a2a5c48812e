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
import app.util.CoroutineLauncher
import flows.FlowCollectors
import paging.PagingLiveDataUtil
import scopes.LifecycleScopes

class DashBoardKTHelper {
    interface DashBoardListListener {
        fun onCollect(value: PagingData<Any>)
    }

    companion object{
        @JvmStatic
        fun checkFlow(viewModel: ChatListViewModel, activity: BaseActivity, listener: DashBoardListListener){
            CoroutineLauncher.launch(LifecycleScopes.scopeOf(activity)){
                // Collection runs only while the activity is at least STARTED. It is cancelled on
                // stop and restarted on the next start, so the listener may get the current paging
                // data again.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED){
                    FlowCollectors.collectLatest(viewModel.flowData.asFlow()){value->
                        // Deliveries are serialized on the repeatOnLifecycle scope
                        synchronized(this){
                            listener.onCollect(value)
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
            MessageRepo.get().getPagedChatHistoryListWithFilterPagingSource(model.searchFilterLiveData, MessageRepo.ListMessageType.IM)
        }.flow.cachedIn(PagingLiveDataUtil.viewModelScope(model))

        @JvmStatic
        fun getFilteredDataLive(filter: String, model: ChatListViewModel, type: MessageRepo.ListMessageType)=PagingLiveDataUtil.cachedIn(Pager(
            config = PagingConfig(
                pageSize = 100,
                prefetchDistance = 50,
                enablePlaceholders = true,
                initialLoadSize = 200
            )
        ){
            MessageRepo.get().getPagedChatHistoryListWithFilterPagingSource(filter, type )
        }.flow.asLiveData(), PagingLiveDataUtil.viewModelScope(model))
    }
}
