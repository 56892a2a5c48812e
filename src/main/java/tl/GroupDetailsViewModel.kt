package tl

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.data.db.repo.GroupRepo

/** The group details screens' view model: the stored group, read again after each change. */
class GroupDetailsViewModel : ViewModel() {
    fun getGroupModelLiveData(groupId: String): LiveData<Group> = GroupRepo.get().getGroupLiveData(groupId)
}
