/*
 * Builds paged message streams from MessageRepo and hands them to a chat activity. The getter
 * methods wrap repository paging sources in Pager flows, and the view-model variants cache them in
 * the view model's scope. The check methods collect the view model's flows while the activity is
 * at least STARTED and pass each PagingData to a CWHelperListener.
 */
package com.solnetro.base.im.theWindow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.im.theWindow.jetPack.ChatWindowViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ChatWindowKTHelper
{
    companion object
    {

        @JvmStatic
        fun checkFlow(viewModel: ChatWindowViewModel, chatWindowActivity: ChatWindowActivity, listener: CWHelperListener)
        {
            chatWindowActivity.lifecycleScope.launch {

                // Collection restarts each time the activity reaches STARTED and is cancelled when
                // it drops below, so the listener can receive PagingData again after a stop and
                // start.
                chatWindowActivity.repeatOnLifecycle(Lifecycle.State.STARTED)
                {

                    // collectLatest cancels the previous block when a newer PagingData arrives, so
                    // only the latest emission is delivered if a new one overtakes it.
                    viewModel.specificMessageFlow.collectLatest {
                        // Deliveries are serialized on the lifecycle-bound scope
                        synchronized(this@repeatOnLifecycle) {
                            listener.onCollect(it)
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun checkFutureFlow(viewModel: ChatWindowViewModel, chatWindowActivity: ChatWindowActivity, listener: CWHelperListener)
        {
            chatWindowActivity.lifecycleScope.launch {

                chatWindowActivity.repeatOnLifecycle(Lifecycle.State.STARTED)
                {

                    viewModel.specificFutureMessageFlow.collectLatest {
                        // Deliveries are serialized on the lifecycle-bound scope
                        synchronized(this@repeatOnLifecycle) {
                            listener.onCollect(it)
                        }
                    }
                }
            }
        }





        @JvmStatic
        fun getSpecificMessageFlow(
            model: ChatWindowViewModel,
            isGroup: Boolean,
            isEncrypted: Boolean,
            target: String,
            messageType: List<Int>
        )
        : Flow<PagingData<*>>
        {
            // Group and one-to-one chats use different repository queries; the paging settings are
            // identical.
            return if (isGroup)
                // The first load is 200 items, later pages are 100, and a page is fetched once the
                // list is within 50 items of a loaded edge. The factory runs again on each
                // invalidation, so every refresh gets a new PagingSource.
                Pager(config = PagingConfig(pageSize = 100, prefetchDistance = 50, initialLoadSize = 200, enablePlaceholders = true),
                    pagingSourceFactory = { MessageRepo.get().getAllRegularLivedPagedGroupMessage(target, isEncrypted, messageType) }).flow.cachedIn(
                    model.viewModelScope)
            else
                Pager(config = PagingConfig(pageSize = 100, prefetchDistance = 50, initialLoadSize = 200, enablePlaceholders = true),
                    pagingSourceFactory = { MessageRepo.get().getAllRegularLivedPagedSingleMessage(target, isEncrypted, messageType) }).flow.cachedIn(
                    model.viewModelScope)
        }

        @JvmStatic
        fun getSpecificFutureMessageFlow(
            model: ChatWindowViewModel,
            isGroup: Boolean,
            isEncrypted: Boolean,
            target: String,
            messageType: List<Int>
        )
        : Flow<PagingData<*>>
        {
            // The group flag goes to the repository instead of selecting a query here.
            return Pager(config = PagingConfig(pageSize = 100, prefetchDistance = 50, initialLoadSize = 200, enablePlaceholders = true),
                pagingSourceFactory = { MessageRepo.get().getSpecificFutureMessages(target, isEncrypted, isGroup, messageType) }).flow.cachedIn(
                model.viewModelScope)
        }


        @JvmStatic
        fun getAllMessagesFlow(mode: ViewModel): Flow<PagingData<*>>
        {
            // With no prefetchDistance or initialLoadSize given, PagingConfig defaults them to 100
            // and 300. Each call creates a new, uncached Pager.
            return Pager(config = PagingConfig(pageSize = 100, enablePlaceholders = false), pagingSourceFactory = { MessageRepo.get().getAllPagingSource() }).flow
        }

        @JvmStatic
        fun getAllMessagesLiveData(mode: ViewModel): LiveData<PagingData<*>>
        {
            // asLiveData keeps the upstream flow running for a short timeout after the last
            // observer goes inactive.
            return Pager(config = PagingConfig(pageSize = 100, enablePlaceholders = false), pagingSourceFactory = { MessageRepo.get().getAllPagingSource() }).flow
                .asLiveData()
        }
    }

    interface CWHelperListener
    {
        // Called once for each PagingData that the collector receives.
        fun onCollect(item: PagingData<*>)
    }
}
