package com.elvalio.itelmobiledialer.contact.list

import androidx.paging.k3_2

import com.solnetro.base.data.db.repo.ContactRepo
import com.elvalio.itelmobiledialer.types.ContactType

internal class FilteredContactItems(
    private val searchFilter: String?,
    private val type: ContactType?,
    private val exceptList: List<String?>?,
) : Function0<k3_2> {
    /**
     * Each call asks the repo anew, so every invocation yields a fresh source with the same
     * filters.
     */
    override fun invoke(): k3_2 {
        return ContactRepo.get().getPagedContacts(searchFilter, type, exceptList)
    }
}
