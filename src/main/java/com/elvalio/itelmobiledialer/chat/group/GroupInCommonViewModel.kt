package com.elvalio.itelmobiledialer.chat.group

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.data.db.repo.GroupRepo

/**
 * The groups shared with one number (set before the first search), filtered by the search text;
 * each search posts a new page set to groups.
 */
class GroupInCommonViewModel : ViewModel() {

    lateinit var number: String

    val groups = MutableLiveData<PagingData<Group>>()

    fun search(query: String) {
        val number = this.number
        Executor.ex {
            groups.postValue(PagingData.from(GroupRepo.get().getGroupsInCommon(number, query)))
        }
    }
}
