/*
 * Asks for group info for every group id stored in GroupRepo by dispatching one
 * RequestToFetchGroupInfo event per id. fetchAllGroupInfo returns at once and leaves the work to
 * Executor; the worker waits 2 s, then dispatches the events 100 ms apart.
 */
package com.elvalio.itelmobiledialer.chat.group.sync

import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.GroupRepo

class GroupInfoFetcher {

    companion object {

        fun fetchAllGroupInfo() {
            Executor.ex { fetchAllGroupInfoWorker() }
        }

        private fun fetchAllGroupInfoWorker() {
            Thread.sleep(2_000)
            val ids = GroupRepo.get().allUniqueGroupIds()
            for (id in ids) {
                val evh = DialerEventHook.getInstance()
                evh.dispatchEvent(DialerEvent.RequestToFetchGroupInfo, GroupInfoFetchRequestData(id))
                Thread.sleep(100/*ms*/)
            }
        }
    }
}
