/*
 * Lists group members as single text rows and lets the user start removing other members. At
 * construction the adapter observes the activity's GroupMembersLoader and, on each change,
 * replaces its list and redraws every row. A row shows the member's name, or the admin string
 * built from that name when group_status is not empty. A tap asks for confirmation and, on yes,
 * broadcasts a remove request.
 */
package vi

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity
import com.elvalio.itelmobiledialer.chat.group.StatusHolder
import com.nurutalk.app.R
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.data.preference.PreferenceDataManager
import pk.DialogHelper
import zj.GroupMembersLoader

/**
 * Mode 4: the group details' member list, a row per member of the screen's GroupMembersLoader.
 * While the user is a member, tapping another member offers to remove them from the group.
 */
class GroupMemberListAdapter(private val activity: GroupDetailsKTActivity, private val mode: Int) :
    RecyclerView.Adapter<GroupMemberListAdapter.Holder>() {
    private var members: List<StatusHolder> = emptyList()

    init {
        // ViewModelProvider(activity) returns the loader scoped to the activity, so a setGroup
        // made on that instance reaches these rows. The observer follows the activity's lifecycle.
        ViewModelProvider(activity)[GroupMembersLoader::class.java].members.observe(activity) {
            members = it
            notifyDataSetChanged()
        }
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun getItemCount() = members.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val member = members[position]
        // GroupMembersLoader sets group_status to "admin" for admins, so an admin named A shows as
        // group_member_admin with A as its argument. An empty status shows just A.
        holder.text.text = if (member.group_status.isEmpty()) member.GName
        else activity.getString(R.string.group_member_admin, member.GName)
        holder.text.setOnClickListener {
            // Both conditions are checked at tap time, not bind time. A tap does nothing when the
            // user is not a member or the row is the user's own.
            if (activity.isMember && member.GUserName != PreferenceDataManager.getUserName()) remove(member)
        }
    }

    /**
     * Removes nothing directly. Yes broadcasts the intent with removegroupmember set to the
     * two-element array [group key, user name]. The rows change only when the loader publishes a
     * new list.
     */
    private fun remove(member: StatusHolder) {
        DialogHelper.createDialogBuilder(activity)
            .setMessage(activity.getString(R.string.remove_member_from_group, member.GName))
            .setPositiveButton(R.string.yes) { _, _ ->
                SimpleBroadcaster.broadcast(Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                    .putExtra("removegroupmember", arrayOf(activity.groupKey(), member.GUserName)))
            }
            .setNegativeButton(R.string.neverMind, null)
            .show()
    }
}
