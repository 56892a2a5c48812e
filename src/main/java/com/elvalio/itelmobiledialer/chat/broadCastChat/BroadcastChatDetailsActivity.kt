/*
 * Shows and edits the details of one broadcast list, identified by the GROUP_ID intent extra.
 * onCreate wires the member list, name-editing icons and group observer, then asks the dialer
 * event hook to fetch the group's info. The activity registers itself as a dialer listener in
 * onCreate and removes itself in onDestroy. While registered, a successful group update for this
 * list triggers a fresh fetch, and a failed one hands a failure runnable to Gui.
 */
package com.elvalio.itelmobiledialer.chat.broadCastChat

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.appcompat.widget.o2_2
import androidx.camera.camera2.internal.b0_2
import androidx.camera.camera2.internal.g_2
import androidx.recyclerview.widget.RecyclerView

import dialog.ActionClickListener

import com.google.android.gms.internal.mlkit_vision_face.TitleBar
import com.google.common.reflect.u_2
import com.nurutalk.app.R
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.DialerListener
import com.solnetro.base.apputil.dialer.EventData
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData
import com.solnetro.base.apputil.eventlistener.GroupUpdateResponseData
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.data.db.repo.GroupRepo
import com.elvalio.itelmobiledialer.base.BaseActivity
import com.elvalio.itelmobiledialer.contact.list.ContactType
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity

import webrtc.WebRTCPeerObserver

import views.ViewIds

import config.FeatureFlags

import groupdetails.GroupDetailsViewModel

import broadcast.AmountListAdapter
import broadcast.GroupNameClickListener
import broadcast.GroupUpdateFailedRunnable

/**
 * Implements DialerListener so that performOnEvent receives group update results while the screen
 * is alive.
 */
class BroadcastChatDetailsActivity : BaseActivity(), DialerListener {
    lateinit var groupId :String
    lateinit var group : Group
    lateinit var adapter: AmountListAdapter

    companion object {
        const val defaultFlag = 0
    }

    /**
     * Starts empty and is filled only by code outside this file.
     */
    val groupMembers=ArrayList<String>()
    var recipients: List<String> = ArrayList()
    var groupName=""
    var editedGroupName=""

    /**
     * The positive button gets an ActionClickListener built with this activity and code 2. The
     * negative button has no listener, so choosing it only closes the dialog.
     */
    fun deleteBroadcastList(view: View) {
        val builder= WebRTCPeerObserver.alertDialogBuilder(this)
        builder.setMessage(getString(R.string.do_you_want_to_delete_this_conversation))
        builder.setPositiveButton(R.string.yes, ActionClickListener(this,2 ))
        builder.setNegativeButton(R.string.neverMind,null)
        builder.create().show()
    }

    /**
     * Pre-selects every current recipient plus, where NameResolver returns one, its processed
     * number. For example, two recipients with one resolvable number give three preselected
     * entries. A recipient whose processed number equals its raw form appears twice.
     */
    fun editRecipients(view: View) {
        val selectedContacts=ArrayList<String>()
        selectedContacts.addAll(recipients)
        for(id in recipients){
            if(NameResolver.getProcessedNumberByPhoneNumber(id)!=null){
                selectedContacts.add(NameResolver.getProcessedNumberByPhoneNumber(id))
            }
        }
        ContactPickerActivity.start(this,ContactType.APP,selectedContacts, FeatureFlags.contactPickerFlag,false,false,g_2(this,13))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_broad_cast_chat_details_layout)
        // Without a group id the screen cannot work, so it finishes and returns before any
        // listener, adapter or observer is set up.
        groupId= intent.getStringExtra("GROUP_ID")?:run {
            finish()
            return
        }
        adapter= AmountListAdapter(this, defaultFlag)

        // Assigns the activity's adapter to the RecyclerView's adapter property, qualified because
        // both are named adapter.
        findViewById<RecyclerView>(ViewIds.rvGroupMember).apply {  adapter= this@BroadcastChatDetailsActivity.adapter}

        val groupNameForToolbar = getString(R.string.broadcast_group_details_title)


        TitleBar.setUp(this, groupNameForToolbar, true)
        // All three icons share the same listener class and are told apart only by the integer
        // code 0, 1 or 2.
        findViewById<ImageView>(ViewIds.ivEditGroupName).setOnClickListener(GroupNameClickListener(this,0))
        findViewById<ImageView>(ViewIds.ivCancelGroupNameEdit).setOnClickListener(GroupNameClickListener(this,1))
        findViewById<ImageView>(ViewIds.ivConfirmGroupName).setOnClickListener(GroupNameClickListener(this,2))
        findViewById<EditText>(ViewIds.etGroupName).addTextChangedListener(o2_2(this,5))
        // Registration comes before the fetch request so that group update events for this list
        // can reach performOnEvent.
        registerDialerListener()
        DialerEventHook.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, GroupInfoFetchRequestData(groupId))
        val viewModel = u_2(this).n(
            GroupDetailsViewModel::class.java)
        GroupRepo.get().getGroupLiveData(groupId).observe(this,
            b0_2(
                this,
                3
            )
        )

    }
    override fun onDestroy() {
        // Removes the listener before the superclass teardown. This pairs with
        // registerDialerListener so the hook no longer calls into a destroyed activity.
        DialerEventHook.getInstance().removeListener(this)
        super.onDestroy()
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        // Any item other than Up is left unhandled, so normal menu processing continues.
        return false
    }

    override fun registerDialerListener() {
        DialerEventHook.getInstance().addListener(this)
    }
    override fun performOnEvent(event: DialerEvent?, data: EventData?): Boolean {
        if (event == DialerEvent.GroupUpdateData) {
            // The cast requires that every GroupUpdateData event carries a non-null
            // GroupUpdateResponseData. Any other payload throws.
            val nuanser = data as GroupUpdateResponseData
            // Updates for other groups are ignored because the hook delivers all events to every
            // listener.
            if (nuanser.groupId == groupId) {
                if (nuanser.isSucceed) {
                    // On success the group info is requested again rather than applied from the
                    // response.
                    DialerEventHook.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, GroupInfoFetchRequestData(groupId))
                } else {
                    Gui.get().run(GroupUpdateFailedRunnable(this,0))
                }
            }
        }
        // Returns false for every event, whether or not it was handled.
        return false
    }
}
