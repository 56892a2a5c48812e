/*
 * Shows and edits the details of one broadcast list: its name, its recipients, its creation time
 * and a delete action. The list is picked by the group id in the launch intent. The screen is
 * driven by events and live data: onCreate registers as a DialerEventHook listener and asks for
 * fresh group info, and a GroupDetailsViewModel live data then delivers the Group row on each
 * change, which refreshes the name, the recipient list and the date. Renames and member changes
 * are only dispatched as dialer events. Their outcome comes back through performOnEvent, which
 * either asks for the group info again or clears the progress views and shows a failure toast.
 */
package com.solnetro.base.im.broadCastChat

import config.AppConfig
import app.settings.FeatureFlags

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.nurutalk.app.R
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.DialerListener
import com.solnetro.base.apputil.dialer.EventData
import dialogs.DialogFactory
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData
import com.solnetro.base.apputil.eventlistener.GroupUpdateResponseData
import com.solnetro.base.apputil.values.ChatConstants
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.ProfilePictureDataProvider
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.im.chat_window.Switcher
import com.solnetro.base.im.databinding.ActivityBroadCastChatDetailsLayoutBinding
import com.solnetro.base.im.databinding.GroupDetailsGroupMemberOptionDialogBinding
import com.solnetro.base.im.databinding.GroupDetailsGroupMemberSingleItemKtBinding
import com.solnetro.base.im.group.AdapterGroupMemberItem
import tl.GroupDetailsViewModel
import com.solnetro.base.other.helper_chat.ChatWindowEventHook
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseActivity
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity
import com.elvalio.itelmobiledialer.types.ChatWindowEvent
import com.elvalio.itelmobiledialer.types.ContactType
import com.solnetro.base.data.db.entities.callLog.QueryContactListItem
import com.elvalio.itelmobiledialer.util.CallUtil

import eventdata.GroupMemberUpdateRequestData
import ol.GroupNameChangeRequest as GroupNameChangeRequestData

import java.text.SimpleDateFormat

import timber.log.Timber

class BroadcastChatDetailsActivity :
    BaseActivity(), DialerListener {
    /**
     * Adapter rows built from memberNumberList by processGroupMemberData; the user's own number is
     * left out, so this can be shorter than memberNumberList.
     */
    private var groupMemberList = ArrayList<AdapterGroupMemberItem>()
    lateinit var binding: ActivityBroadCastChatDetailsLayoutBinding
    lateinit var adapter: MemberAdapter
    lateinit var group: Group
    lateinit var groupId: String
    /**
     * Raw numbers split from group.number, including the user's own; editRecipients diffs the
     * picker result against this list.
     */
    private var memberNumberList: List<String> = ArrayList()
    private var groupDisplayName = ""
    /**
     * Suffix put after the separator when a rename is sent; it stays at this default only if the
     * stored name has no separator.
     */
    private var groupNameEndPart = "multicast=1"
    /**
     * Starts from the global flag and is replaced by the repository's per-group answer; if that
     * lookup throws, the exception is ignored and the flag value stays.
     */
    var isEncrypted = FeatureFlags.encryption


    @SuppressLint("SimpleDateFormat")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            com.solnetro.base.im.R.layout.activity_broad_cast_chat_details_layout
        )

        // A missing extra finishes the activity and returns before any lateinit field is set, so
        // nothing below runs without a group id.
        groupId = intent.getStringExtra("GROUP_ID") ?: run {
            finish()
            return
        }

        Executor.ex {
            try {
                isEncrypted = GroupRepo.get().checkIfEncrypted(groupId)
            } catch (e: Exception) {
            }
        }

        Timber.d("BroadCastGroup id $groupId encrypted $isEncrypted")


        // The adapter must exist before the live data observer runs, because
        // processGroupMemberData calls adapter.notifyDataSetChanged on the lateinit field.
        adapter = MemberAdapter()
        binding.rvGroupMember.adapter = adapter
        handleToolBar()

        handleGroupNameEditControl()
        // Registered before the first fetch request is dispatched; onDestroy removes it again.
        registerDialerListener()
        DialerEventHook.getInstance().dispatchEvent(
            DialerEvent.RequestToFetchGroupInfo,
            GroupInfoFetchRequestData(groupId)
        )

        val mydata =
            ViewModelProvider(this).get(GroupDetailsViewModel::class.java)
        val liveData = mydata.getGroupModelLiveData(groupId)

        // Fires again after every successful update, so the name, the recipient list and the date
        // are all rebuilt from the latest Group row each time.
        liveData.observe(this) { group ->
            if (group == null) return@observe
            this.group = group
            // the stored name is "<display name>_:::*:::_<end part>"
            if (this.group.groupName.contains("_:::*:::_")) {
                // The separator is split as a regex, so the asterisk is escaped; for
                // "Friends_:::*:::_x" element 0 is "Friends".
                groupDisplayName =
                    this.group.groupName.split("_:::\\*:::_".toRegex()).toTypedArray()[0]
                groupNameEndPart = ChatConstants.GROUP_MULTICAST_INDICATOR
            } else {
                groupDisplayName = this.group.groupName
            }
            // Replaces the generic title set by handleToolBar with the group's display name.
            supportActionBar?.setTitle(groupDisplayName)
            // updateView runs before processGroupMemberData, so any rename or member progress
            // views shown earlier are hidden once new data arrives.
            updateView()
            processGroupMemberData()
            Executor.ex {
                // The creation time shown is the date of the oldest message stored for this group,
                // not a field of the Group row.
                val time = MessageRepo.get().getOldestMessageDateForGroup(groupId)
                Gui.get().run {

                    // Pattern gives day, full month name, year and 12-hour time with an AM/PM
                    // marker.
                    val dateFormat = SimpleDateFormat("dd MMMM, yyyy hh:mm aa")
                    binding.creationDate.setText(
                        getString(R.string.created_on) + " " + dateFormat.format(
                            time
                        )
                    )
                }
            }


        }


    }

    /**
     * Switches the name area between display mode (text plus edit icon) and edit mode (field plus
     * confirm and cancel icons). A confirmed rename then shows the typed name and a spinner until
     * the next updateView.
     */
    private fun handleGroupNameEditControl() = binding.run {
        ivEditGroupName.setOnClickListener {
            // Setting the current name fires the TextWatcher with unchanged text, so confirm
            // starts disabled until the user types something different.
            etGroupName.setText(groupDisplayName)
            groupName.visibility = View.GONE
            etGroupName.visibility = View.VISIBLE
            ivEditGroupName.visibility = View.GONE

            ivConfirmGroupName.visibility = View.VISIBLE
            ivCancelGroupNameEdit.visibility = View.VISIBLE
            updatingGroupName.visibility = View.GONE
            etGroupName.requestFocus()
            etGroupName.setSelection(etGroupName.text.length)

        }

        // Cancel restores the last known display name and sends nothing.
        ivCancelGroupNameEdit.setOnClickListener {
            etGroupName.setText(groupDisplayName)
            groupName.visibility = View.VISIBLE
            etGroupName.visibility = View.GONE
            ivEditGroupName.visibility = View.VISIBLE
            ivConfirmGroupName.visibility = View.GONE
            ivCancelGroupNameEdit.visibility = View.GONE
            updatingGroupName.visibility = View.GONE
        }

        ivConfirmGroupName.setOnClickListener {
            val name = etGroupName.text.toString()
            // The typed name is shown at once, before any reply. If the update fails,
            // performOnEvent calls updateView, which puts groupDisplayName back.
            groupName.text = name
            groupName.visibility = View.VISIBLE
            etGroupName.visibility = View.GONE
            ivEditGroupName.visibility = View.GONE
            ivConfirmGroupName.visibility = View.GONE
            ivCancelGroupNameEdit.visibility = View.GONE
            updatingGroupName.visibility = View.VISIBLE

            // Rebuilds the stored form "name_:::*:::_suffix". Typing "Family" with the default
            // suffix sends "Family_:::*:::_multicast=1".
            val groupNameUpdated = name + "_:::*:::_" + groupNameEndPart
            DialerEventHook.getInstance().dispatchEvent(
                DialerEvent.GroupNameChangeRequest,
                GroupNameChangeRequestData(groupId, groupNameUpdated, isEncrypted)
            )
        }

        etGroupName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Confirm is enabled only for non-empty text that differs from the current name:
                // "" or the same name gives alpha 0.4 and disabled.
                if (s.toString().isNotEmpty() && s.toString() != groupDisplayName) {
                    ivConfirmGroupName.alpha = 1F
                    ivConfirmGroupName.isEnabled = true
                } else {
                    ivConfirmGroupName.alpha = 0.4F
                    ivConfirmGroupName.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    /**
     * Binds one row per entry of groupMemberList. Tapping a row opens an options dialog, and
     * removal first asks for confirmation.
     */
    inner class MemberAdapter : RecyclerView.Adapter<MemberViewHolder>() {
        private fun remove(
            item: AdapterGroupMemberItem

        ) {
            // Asks for confirmation, then dispatches a member update for this single number with
            // the add flag false. The same flag is false for removals in editRecipients.
            val builder = DialogFactory.getDialogBuilder(this@BroadcastChatDetailsActivity)
            builder.setTitle(getString(R.string.removeGroupMember))
            val message = String.format(
                getString(R.string.are_you_sure_to_delete_number),
                item.name
            )
            builder.setMessage(message)
            builder.setPositiveButton(getString(R.string.yes)) { dialog, which ->

                val removeMemberList = ArrayList<String>()
                removeMemberList.add(item.phoneNumber)
                DialerEventHook.getInstance().dispatchEvent(
                    DialerEvent.GroupMemberUpdateRequest,
                    GroupMemberUpdateRequestData(groupId, removeMemberList, false, isEncrypted)
                )
                // Shows the row's own progress indicator. A failure reply hides it again, and a
                // success leads to the list being rebuilt by processGroupMemberData.
                item.setUpdatingVisibility(View.VISIBLE)
                notifyDataSetChanged()
                dialog.dismiss()
            }

            // Declining only refreshes the rows and closes the dialog; no event is sent.
            builder.setNegativeButton(getString(R.string.neverMind)) { dialog, _ ->
                notifyDataSetChanged()
                dialog.dismiss()
            }
            builder.setOnCancelListener {
                it.dismiss()

            }
            builder.create().show()
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): MemberViewHolder {
            val binding: GroupDetailsGroupMemberSingleItemKtBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(this@BroadcastChatDetailsActivity),
                    com.solnetro.base.im.R.layout.group_details_group_member_single_item_kt,
                    parent,
                    false
                )
            return MemberViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return groupMemberList.size
        }


        override fun onBindViewHolder(holder: MemberViewHolder, i: Int) {
            val binding = holder.binding
            val item: AdapterGroupMemberItem = groupMemberList[i]
            // The member object is handed to the data-bound layout, so text fields come from the
            // item's own properties.
            binding.setMember(item)
            // Loads the profile picture and falls back to a text image built from the name when
            // loading throws.
            ImageUtil.setImageButTextImageOnException(
                this@BroadcastChatDetailsActivity,
                item.profilePicture,
                binding.ivPhoneContactImage,
                item.name
            )

            // Click listeners are attached only to rows that are not the user's own entry.
            if (!item.isSelfMemberItem) {
                binding.ivPhoneContactImage.setOnClickListener {
                    Switcher.switchToContactDetails(this@BroadcastChatDetailsActivity, item.phoneNumber)
                }
                binding.rootView.setOnClickListener {

                    val dialogBuilder =
                        DialogFactory.getDialogBuilder(this@BroadcastChatDetailsActivity)
                    val inflater =
                        LayoutInflater.from(this@BroadcastChatDetailsActivity)

                    val dialogBinding: GroupDetailsGroupMemberOptionDialogBinding =
                        DataBindingUtil.inflate(
                            inflater,
                            com.solnetro.base.im.R.layout.group_details_group_member_option_dialog,
                            null,
                            false
                        )
                    dialogBuilder.setView(dialogBinding.root)
                    val phoneNumber = item.phoneNumber
                    val alertDialog = dialogBuilder.create()
                    // The shared member options layout also carries admin actions, which are
                    // hidden here, and its remove label is swapped for the broadcast list wording.
                    dialogBinding.makeGroupAdmin.visibility = View.GONE
                    dialogBinding.dismissGroupAdmin.visibility = View.GONE
                    dialogBinding.removeFromGroup.text =
                        getString(R.string.remove_from_broadcast_list)

                    dialogBinding.info.setOnClickListener {
                        Switcher.switchToContactDetails(this@BroadcastChatDetailsActivity, phoneNumber)
                        alertDialog.dismiss()
                    }


                    dialogBinding.audioCall.setOnClickListener {
                        CallUtil.startAudioCall(this@BroadcastChatDetailsActivity, phoneNumber)
                        alertDialog.dismiss()
                    }

                    dialogBinding.videoCall.setOnClickListener {
                        CallUtil.startVideoCall(this@BroadcastChatDetailsActivity, phoneNumber)
                        alertDialog.dismiss()
                    }

                    dialogBinding.sendMessage.setOnClickListener {
                        // Opens a one-to-one chat with the member; the four false flags are passed
                        // unchanged to Switcher.
                        Switcher.switchToChatWindow(this@BroadcastChatDetailsActivity, phoneNumber, false,false,false,false)
                        alertDialog.dismiss()
                    }

                    dialogBinding.removeFromGroup.setOnClickListener {
                        // The options dialog is closed first, so the removal confirmation from
                        // remove() is the only dialog showing.
                        alertDialog.dismiss()
                        remove(item)

                    }
                    alertDialog.show()
                }
            }
        }


    }


    class MemberViewHolder internal constructor(val binding: GroupDetailsGroupMemberSingleItemKtBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun handleToolBar() {
        val title = getString(R.string.broadcast_group_details_title)
        setUpToolbar(title, true)
    }

    /**
     * Installs the layout's toolbar as the action bar, with the home icon and an optional up
     * arrow. The toolbar is returned, but the only caller here ignores it.
     */
    private fun setUpToolbar(title: String, showBackArrow: Boolean): Toolbar {
        val actionBarToolbar: Toolbar = findViewById<Toolbar>(com.solnetro.base.im.R.id.toolbar)!!
        setSupportActionBar(actionBarToolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(showBackArrow)
            actionBar.setTitle(title)
            actionBar.setWindowTitle(title)
        }
        return actionBarToolbar
    }

    /**
     * Resets the name area to display mode and hides every progress view, including the member
     * update spinner shown by editRecipients.
     */
    fun updateView() {
        binding.run {
            groupName.setText(groupDisplayName)
            etGroupName.setText(groupDisplayName)

            etGroupName.visibility = View.GONE
            ivEditGroupName.visibility = View.VISIBLE
            ivConfirmGroupName.visibility = View.GONE
            ivCancelGroupNameEdit.visibility = View.GONE
            updatingGroupName.visibility = View.GONE
            updatingMembersProgress.visibility = View.GONE
            tvUpdating.visibility = View.GONE
            // This checks the global feature flag, not the per-group isEncrypted, and then hides
            // both rename and adding recipients.
            if (FeatureFlags.encryption)
            {
                ivEditGroupName.visibility = View.GONE
                addMemberToGroup.visibility = View.GONE
            }
        }
    }


    override fun onDestroy() {

        DialerEventHook.getInstance().removeListener(this)
        super.onDestroy()
    }

    /**
     * Only GroupUpdateData events for this group id are handled. A success asks for the group info
     * again, so the observer redraws the screen. A failure clears the per-row spinners, restores
     * the view and shows a toast. It always returns false, whether or not the event was handled.
     */
    override fun performOnEvent(event: DialerEvent?, data: EventData?): Boolean {
        if (event == DialerEvent.GroupUpdateData) {
            val updateData =
                data as GroupUpdateResponseData
            if (updateData.groupId == groupId) {
                if (updateData.isSucceed) {
                    DialerEventHook.getInstance().dispatchEvent(
                        DialerEvent.RequestToFetchGroupInfo,
                        GroupInfoFetchRequestData(updateData.groupId)
                    )
                } else {
                    Gui.get().run {
                        for (memberItem in groupMemberList) {
                            memberItem.setUpdatingVisibility(View.GONE)
                        }
                        adapter.notifyDataSetChanged()
                        updateView()
                        Toast.makeText(this, R.string.failed, Toast.LENGTH_LONG).show()
                    }


                }
            }
        }
        return false
    }

    override fun registerDialerListener() {
        DialerEventHook.getInstance().addListener(this)
    }

    /**
     * Only the up arrow is handled, by closing the screen; any other item returns false without
     * calling super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false
    }

    /**
     * Opens the contact picker with the current recipients preselected, then diffs the choice
     * against memberNumberList. Additions and removals go out as separate member update events.
     */
    fun editRecipients(view: View) {
        val selectedContacts: ArrayList<String> = ArrayList<String>()
        // Each raw member number is added, plus its processed form whenever NameResolver returns
        // one, so both forms count as selected. A member can therefore appear twice in this list.
        selectedContacts.addAll(memberNumberList)
        // also preselect the processed form of each member number
        for (number in memberNumberList) {
            if (NameResolver.getProcessedNumberByPhoneNumber(
                    number
                ) != null
            ) {
                selectedContacts.add(
                    NameResolver.getProcessedNumberByPhoneNumber(number)
                )
            }
        }


        ContactPickerActivity.startPicker(
            this@BroadcastChatDetailsActivity,
            ContactType.APP,
            selectedContacts,
            AppConfig.contactPickerLimit,
            false,
            false
        ) { _, contacts ->
            val selectedCons: ArrayList<String> = ArrayList()
            val addList: ArrayList<String> = ArrayList()
            val remList: ArrayList<String> = ArrayList()
            if (contacts != null) {

                for (con in contacts) {
                    if (con != null) {
                        val selectedPlCol = con as QueryContactListItem
                        selectedCons.add(selectedPlCol.number)
                    }
                }
            }
            for (curMem in memberNumberList) {
                // Members not picked are removed, except the user's own number. With members [A,
                // B, own] and picks [B, C], remList becomes [A].
                if (!selectedCons.contains(curMem) && PreferenceDataManager.getUserName() != curMem) {
                    remList.add(curMem)
                }
            }
            for (newCon in selectedCons) {
                // Picks not already members are added; with the same example addList becomes [C].
                if (!memberNumberList.contains(newCon)) {
                    addList.add(newCon)
                }
            }


            // The shared spinner and "updating" text appear only when at least one list is
            // non-empty. Choosing the same set again sends nothing.
            if (addList.size > 0 || remList.size > 0) {
                binding.updatingMembersProgress.visibility = View.VISIBLE
                binding.tvUpdating.visibility = View.VISIBLE
            }


            if (addList.size > 0) {

                // The true flag marks an addition. This request and the removal below are
                // dispatched one after the other, without waiting for a reply in between.
                DialerEventHook.getInstance().dispatchEvent(
                    DialerEvent.GroupMemberUpdateRequest,
                    GroupMemberUpdateRequestData(groupId, addList, true, isEncrypted)
                )
            }
            if (remList.size > 0) {

                DialerEventHook.getInstance().dispatchEvent(
                    DialerEvent.GroupMemberUpdateRequest,
                    GroupMemberUpdateRequestData(groupId, remList, false, isEncrypted)
                )
            }
        }


    }


    /**
     * After confirmation, deletes the group's stored messages through Executor.ex. It also tells
     * the chat window to exit and closes this screen. The group row itself is not touched here.
     */
    fun deleteBroadcastList(view: View) {
        val dialogBuilder = DialogFactory.getDialogBuilder(this@BroadcastChatDetailsActivity)
        dialogBuilder.setMessage(getString(R.string.do_you_want_to_delete_this_conversation))


        dialogBuilder.setPositiveButton(R.string.yes) { dialog: DialogInterface?, which: Int ->
            Executor.ex {
                MessageRepo.get().deleteMessageByGroupId(
                    groupId
                )
            }
            // The exit event and finish() are called right after handing the delete to
            // Executor.ex, without waiting for the delete to complete.
            ChatWindowEventHook.dispatchEvent(ChatWindowEvent.ExitChatWindow)
            finish()
            dialog!!.dismiss()
        }
        dialogBuilder.setNegativeButton(R.string.neverMind, null)
        dialogBuilder.create().show()
    }

    fun processGroupMemberData() {
        // Members are stored as one ";"-joined string. An empty string splits into one empty
        // entry, which becomes a row unless it equals the user name.
        memberNumberList = group.number.split(";")

        // The list is cleared and refilled in place, so the adapter keeps the same list object
        // between updates.
        groupMemberList.clear()


        for (groupMember in memberNumberList) {
            val isSelf =
                (PreferenceDataManager.getUserName() == groupMember)
            // The user's own number never becomes a row and is not counted in the recipient total.
            if (isSelf) {
                continue
            }

            val picturePath =
                if (isSelf) PreferenceDataManager.getProfilePicturePath() else ProfilePictureDataProvider.getProfilePicturePath(
                    this,
                    groupMember
                )

            // Rows show the resolved contact name, and the progress indicators start hidden.
            val contactName: String =
                NameResolver.getContactNameFromNumberOrEmail(groupMember)
            val memberItem = AdapterGroupMemberItem(
                groupMember,
                contactName,
                false,
                picturePath,
                View.GONE,
                isSelf,
                View.GONE
            )
            groupMemberList.add(memberItem)
        }
        // The count excludes the user. 0 or 1 recipients use the singular string, and 2 or more
        // use the plural one, each filled with the size.
        if (groupMemberList.size < 2) binding.tvGroupMemberCount.text =
            String.format(
                getString(R.string.single_recipient),
                groupMemberList.size
            )
        else
            binding.tvGroupMemberCount.text =
                String.format(
                    getString(R.string.multiple_recipients),
                    groupMemberList.size
                )
        adapter.notifyDataSetChanged()


    }
}
