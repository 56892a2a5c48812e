/*
 * Each invoke asks ContactRepo for a contact paging source built from this instance's fixed search
 * filter, optional contact type and exceptList, so the instance can serve as a zero-argument
 * source factory.
 */
package com.elvalio.itelmobiledialer.contact.list

import androidx.paging.PagingSource

import com.solnetro.base.data.db.entities.callLog.QueryContactListItem
import com.solnetro.base.data.db.repo.ContactRepo
import com.elvalio.itelmobiledialer.types.ContactType

internal class FilteredContactItems(
    private val searchFilter: String?,
    private val type: ContactType?,
    private val exceptList: List<String?>?,
) : Function0<PagingSource<Int, QueryContactListItem>> {
    override fun invoke(): PagingSource<Int, QueryContactListItem> {
        return ContactRepo.get().getPagedContacts(searchFilter, type, exceptList)
    }
}
