package com.elvalio.itelmobiledialer.contact.list

import androidx.paging.k3_2

import com.solnetro.base.data.db.repo.CallLogRepo

internal class FilteredCallLogItems(
    private val searchFilter: String?,
    private val isMissedCall: Boolean,
    private val shouldGroupCalls: Boolean,
) : Function0<k3_2> {
    /**
     * Each call asks the repo anew, so every invocation yields a fresh source with the same
     * filters.
     */
    override fun invoke(): k3_2 {
        return CallLogRepo.get().getPagedCallLog(
            searchFilter, isMissedCall, shouldGroupCalls
        )
    }
}
