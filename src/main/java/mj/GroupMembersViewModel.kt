package mj

import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.GroupRepo
import zj.GroupMembersLoader

/** Task 15 of the group details: feeds the member rows from the stored group, now and after each change. */
class GroupMembersViewModel(private val mode: Int, private val activity: GroupDetailsKTActivity,
                            private val loader: GroupMembersLoader) : Runnable {
    override fun run() {
        val groupId = activity.groupKey()
        loader.groupId = groupId
        val group = GroupRepo.get().getGroupLiveData(groupId)
        Gui.get().run { group.observe(activity) { loader.setGroup(it) } }
    }
}
