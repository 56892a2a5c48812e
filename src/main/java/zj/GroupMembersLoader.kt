package zj

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elvalio.itelmobiledialer.chat.group.StatusHolder
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.data.preference.PreferenceDataManager

/** The member rows of the group that the group details show, kept as the group changes. */
class GroupMembersLoader : ViewModel() {
    var groupId: String? = null
    val members = MutableLiveData<List<StatusHolder>>(emptyList())

    /** The user's own row first, then the others; group_status is "admin" for an admin. */
    fun setGroup(group: Group?) {
        val me = PreferenceDataManager.getUserName()
        val admins = group?.groupAdmin.orEmpty().split(";").map { it.trim() }
        val numbers = group?.number.orEmpty().split(";").map { it.trim() }.filter { it.isNotEmpty() }
        members.value = numbers.sortedBy { it != me }.map {
            StatusHolder(NameResolver.getContactNameFromNumberOrEmail(it), it, if (it in admins) "admin" else "", 8)
        }
    }
}
