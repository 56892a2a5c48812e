/*
 * Each invoke asks CallLogRepo for a call-log paging source built from this instance's fixed
 * search filter, missed-call flag and grouping flag, so the instance can serve as a zero-argument
 * source factory.
 */
package com.elvalio.itelmobiledialer.contact.list

import androidx.paging.PagingSource

import com.solnetro.base.data.db.entities.callLog.QueryItemCallLogListAsGroup
import com.solnetro.base.data.db.repo.CallLogRepo

internal class FilteredCallLogItems(
    private val searchFilter: String?,
    private val isMissedCall: Boolean,
    private val shouldGroupCalls: Boolean,
) : Function0<PagingSource<Int, QueryItemCallLogListAsGroup>> {
    override fun invoke(): PagingSource<Int, QueryItemCallLogListAsGroup> {
        return CallLogRepo.get().getPagedCallLog(
            searchFilter, isMissedCall, shouldGroupCalls
        )
    }
}
