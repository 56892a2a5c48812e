/*
 * Shows a pickable list of group members for mentioning someone in a group chat, with an "All"
 * entry at the top. On each resume, loadData reads the current group's numbers on a background
 * executor. It skips the own user name and numbers already in MentionedMembers, then passes the
 * list to the adapter on the GUI thread. The adapter keeps a full list and a filtered list.
 * updateMemberList filters by a case-insensitive name substring, and an empty result asks the
 * hosting ChatWindowActivity to hide the picker.
 */
package com.solnetro.base.im.theWindow.mention

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.ProfilePictureDataProvider
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.im.R
import com.solnetro.base.im.databinding.FragmentMemberListDialogBinding
import com.solnetro.base.im.databinding.FragmentMemberListDialogItemBinding
import com.solnetro.base.im.theWindow.ChatWindowActivity
import com.solnetro.base.other.helper_chat.ChatProperties
import com.solnetro.base.other.helper_chat.Target
import com.solnetro.base.util.ImageUtil
import dialog.BaseDialogFragment
import timber.log.Timber
import java.util.Locale

class GroupMemberMentionFragment : BaseDialogFragment() {

    companion object {
        const val tag = "MentionFragment"

        /**
         * One instance is built when the companion is initialized; because it is a var, it can be
         * replaced.
         */
        @JvmStatic
        var fragment: GroupMemberMentionFragment = GroupMemberMentionFragment()
    }

    lateinit var binding: FragmentMemberListDialogBinding


    var memberClickListener: Listener? = null

    /**
     * An inner class, so it can reach this fragment's activity and memberClickListener.
     */
    var adapter: MemberAdapter = MemberAdapter()

    /**
     * Reused across loads: it is cleared at the start of each executor task and then copied by
     * refresh, so the adapter never holds this list object.
     */
    private var members: ArrayList<Member> = ArrayList()

    fun attachListener(memberClickListener: Listener?) {
        this.memberClickListener = memberClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_member_list_dialog,
            container,
            false
        )


        binding.adapter = adapter
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    private fun loadData() {


        // Outside group chats nothing is loaded, and the adapter keeps whatever it last showed.
        if (!ChatProperties.isGroupChat) {
            return
        }

        val groupId = Target.target

        // An empty group id ends the hosting activity.
        if (TextUtils.isEmpty(groupId)) {
            val activity = activity
            activity?.finish()
        }


        Executor.ex {
            members.clear()

            // entry that mentions the whole group
            val memberAll = Member("All", "-1", "group_avatar")

            // Added before any real member, so "All" is first in the unfiltered list.
            members.add(memberAll)

            // The !! throws inside the executor task if the repo returns null.
            val numberList = GroupRepo.get().getGroupNumbers(groupId)!!

            for (number in numberList) {
                // Both checks use the raw number as stored in the group, before Member translates
                // it.
                if (PreferenceDataManager.getUserName() != number && !MentionedMembers.contains(number)) {
                    members.add(Member(number))
                }
            }

            // refresh calls notifyDataSetChanged, so it is posted to the GUI thread rather than
            // run here.
            Gui.get().run { adapter.refresh(members) }
        }
    }

    /**
     * If filtering throws, the empty key is used instead, which shows the full list.
     */
    fun updateMemberList(searchKey: String) {
        try{
            (adapter).filter.filter(searchKey)
        }catch (e:Exception){
            (adapter).filter.filter("")
        }
    }

    inner class MemberAdapter : RecyclerView.Adapter<MemberAdapter.ViewHolder>(), Filterable {

        /**
         * data holds every loaded member, while dataFilter is what getItemCount and onBind read.
         */
        val data: ArrayList<Member> = ArrayList()

        var dataFilter: ArrayList<Member> = ArrayList()

        /**
         * Overwritten by each new holder; each ViewHolder keeps its own binding.
         */
        lateinit var binding: FragmentMemberListDialogItemBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.fragment_member_list_dialog_item,
                parent,
                false
            )
            val holder = ViewHolder(binding)
            return holder
        }

        override fun getItemCount(): Int {
            return dataFilter.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.onBind(position)
        }

        /**
         * Both lists are replaced, so any filter in effect before is dropped until the next filter
         * call.
         */
        fun refresh(newData: ArrayList<Member>) {
            Timber.d("refresh data called...")
            data.clear()
            data.addAll(newData)
            dataFilter.clear()
            dataFilter.addAll(newData)

            notifyDataSetChanged()

        }

        override fun getFilter(): Filter {
            return object : Filter() {
                /**
                 * For example, key "AN" is lowercased to "an" and matches names such as "Dan" or
                 * "Anna", and key "al" matches the "All" entry.
                 */
                override fun performFiltering(charSequence: CharSequence): FilterResults {
                    Timber.d("performFiltering: $charSequence")
                    val charString = charSequence.toString()
                    // An empty key returns the data list itself, so after publishing, dataFilter
                    // and data are the same object.
                    val result = if (charString.isEmpty()) {
                        data
                    } else {
                        val filteredList: ArrayList<Member> = ArrayList()
                        for (`object` in data) {
                            if (`object`.name.lowercase(Locale.getDefault())
                                    .contains(charString.lowercase(Locale.getDefault()))
                            ) {
                                filteredList.add(`object`)
                            }
                        }
                        filteredList
                    }
                    val filterResults = FilterResults()
                    filterResults.values = result

                    return filterResults
                }

                override fun publishResults(
                    charSequence: CharSequence,
                    filterResults: FilterResults
                ) {
                    // Replaces the shown list with the filter's result.
                    dataFilter = filterResults.values as ArrayList<Member>

                    // The cast needs the host to be a ChatWindowActivity, and the picker is hidden
                    // whenever no name matches.
                    if(dataFilter.size == 0){
                        (activity as ChatWindowActivity).chatWindowEditTextManager.hideMentionMemberPickerFragment()
                    }

                    notifyDataSetChanged()
                }
            }
        }


        inner class ViewHolder(val binding: FragmentMemberListDialogItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun onBind(position: Int) {
                val m: Member = dataFilter[position]

                binding.tvName.text = m.name


                // The name is passed along with the image path, since entries without a picture
                // keep an empty imagePath.
                ImageUtil.setImageButTextImageOnException(
                    m.imagePath,
                    binding.ivProfilePicture,
                    m.name
                )

                binding.root.setOnClickListener {
                    // Sends the Member at this position of the filtered list, not the full one.
                    memberClickListener?.onMemberClicked(m)
                }
            }
        }
    }

  /**
   * name is what the list shows and filters on, and imagePath stays empty when no path is found.
   */
  public class Member {
        var name: String = ""
        var processedNumber: String = ""
        var imagePath: String = ""

        constructor() {}
        constructor(number: String?) {
            // "" + number turns a null number into the text "null" before translation.
            this.processedNumber = PhoneNumberUtil.translateNumber("" + number)
            this.name = NameResolver.getContactNameFromNumberOrEmail(this.processedNumber)
            val imagePath = ProfilePictureDataProvider.getProfilePicturePath(this.processedNumber)
            if (imagePath != null) {
                this.imagePath = imagePath
            }
        }

        constructor(name: String, number: String, imagePath: String?) {
            this.name = name
            this.processedNumber = number

            if (imagePath != null) {
                this.imagePath = imagePath
            }
        }

    }

    /**
     * Called with the tapped Member, which may be the "All" entry with number "-1".
     */
    interface Listener {
        fun onMemberClicked(m: Member?)
    }

}
