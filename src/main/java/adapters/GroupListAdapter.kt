/*
 * A paging adapter whose groups arrive as PagingData. diffCallback lets it match rows by groupId
 * and skip redraws when the shown fields are unchanged. selected holds the ids of marked groups
 * across binds, and each row's activated state reflects whether its group is in that set.
 */
package adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.nurutalk.app.R
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.im.chat_window.Switcher
import com.solnetro.base.util.ImageUtil

/**
 * Paged list of chat groups: each row shows the group's picture, name and member count. A tap
 * opens the group's chat; with selectable set, a tap marks or unmarks the group instead (selected).
 */
class GroupListAdapter(private val activity: Activity, private val selectable: Boolean) :
    PagingDataAdapter<Group, GroupListAdapter.GroupViewHolder>(diffCallback) {

    /**
     * Ids of marked groups. The set outlives scrolling and rebinding, and this code changes it
     * only through taps while selectable.
     */
    val selected = HashSet<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder =
        GroupViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.group_list_single_item, parent, false))

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        // A null item, meaning a placeholder not yet loaded, leaves the row as it was.
        val group = getItem(position) ?: return
        holder.name.text = group.groupName
        // The member count is the number of non-blank parts of number split on ';'. "a;b;;c;"
        // gives 3, and a null number gives 0.
        val members = group.number?.split(';')?.count { it.isNotBlank() } ?: 0
        holder.members.text = activity.resources.getQuantityString(R.plurals.group_member_count, members, members)
        ImageUtil.setImageButDefaultOnException(group.groupImage, holder.picture, R.drawable.ic_calls_group, true)
        // Activation is set on every bind, so a recycled row never keeps another group's mark.
        holder.itemView.isActivated = selectable && selected.contains(group.groupId)
        holder.itemView.setOnClickListener {
            if (selectable) {
                // remove returns false when the id was absent, and then the id is added, so each
                // tap toggles the mark.
                if (!selected.remove(group.groupId)) {
                    selected.add(group.groupId)
                }
                // bindingAdapterPosition is read at tap time, so the right row refreshes even if
                // rows have moved since binding.
                notifyItemChanged(holder.bindingAdapterPosition)
            } else {
                Switcher.switchToChatWindow(activity, group.groupId, true, false, false, group.isEncryptedGroup)
            }
        }
    }

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val picture: ImageView = view.findViewById(R.id.groupPicture)!!
        val name: TextView = view.findViewById(R.id.groupName)!!
        val members: TextView = view.findViewById(R.id.groupMembers)!!
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Group>() {
            override fun areItemsTheSame(oldItem: Group, newItem: Group): Boolean = oldItem.groupId == newItem.groupId

            // Only name, number and image count as content, so a change to any other field, such
            // as isEncryptedGroup, does not redraw the row.
            override fun areContentsTheSame(oldItem: Group, newItem: Group): Boolean =
                oldItem.groupName == newItem.groupName && oldItem.number == newItem.number &&
                    oldItem.groupImage == newItem.groupImage
        }
    }
}
