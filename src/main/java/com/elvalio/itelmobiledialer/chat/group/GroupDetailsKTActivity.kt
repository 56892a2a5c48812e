/*
 * Shows and edits one chat group's details: its name, image, members, shared media and the exit or
 * delete actions. onCreate reads the group id from the launching intent, registers as a dialer
 * listener, requests group info, observes the group from the repository and wires the click
 * handlers, while onResume and onPause add and remove a second local-broadcast receiver. Name and
 * image changes go out as dialer events whose payload joins the group name and a second value with
 * "_:::*:::_", and progress, upload responses and group-update results come back through
 * performOnEvent. A picked image is copied into the group image folder and uploaded through the
 * encrypted or plain upload API, chosen by the isEncrypted extra.
 */
package com.elvalio.itelmobiledialer.chat.group

import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.o2_2
import androidx.camera.camera2.internal.i_2
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.mlkit_vision_face.TitleBar
import com.nurutalk.app.R
import com.solnetro.base.apputil.dialer.DialerEvent
import com.solnetro.base.apputil.dialer.DialerEventHook
import com.solnetro.base.apputil.dialer.DialerListener
import com.solnetro.base.apputil.dialer.EventData
import com.solnetro.base.apputil.eventlistener.GroupInfoFetchRequestData
import com.solnetro.base.apputil.eventlistener.GroupProfilePictureResponseData
import com.solnetro.base.apputil.eventlistener.GroupUpdateResponseData
import com.solnetro.base.apputil.eventlistener.ProgressData
import com.solnetro.base.apputil.utils.file.FileUtil
import com.solnetro.base.data.api.UploadDownloadApi
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.entities.Group
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseActivity
import com.elvalio.itelmobiledialer.ui.activity.setting_chats_background.ChatBackgroundActivity
import com.elvalio.itelmobiledialer.ui.activity.settings_notification_tone.NotificationSettingsActivity
import hh.SharedMediaAdapter
import java.io.File
import sl.ImagePickListener
import sl.ImagePickerWithCrop
import tl.GroupDetailsViewModel
import tp.GroupDetailsBinding
import vi.GroupMemberListAdapter
import cj.ChatHelper
import ol.GroupNameChangeRequest
import pk.DialogHelper
import mj.GroupMembersViewModel
import zj.GroupMembersLoader

class GroupDetailsKTActivity : BaseActivity(), DialerListener, ImagePickListener {

    /**
     * Absolute path of the image picked in onImagePicked; loadGroupImage falls back to it while
     * the named group image file is not yet present locally.
     */
    private var profilePicPath: String? = null
    /**
     * Set by the LiveData observer only when the repository value is non-blank; loadGroupImage
     * treats the literal string "null" the same as a missing value.
     */
    private var groupImageName: String? = null
    /**
     * Chooses the branch in exitOrDeleteGroup: false offers to delete the conversation, true
     * offers to leave the group.
     */
    var isMember = false
    private var isAdmin = false
    /**
     * Read once from the "is_encrypted_group" extra; it selects the upload API in onImagePicked
     * and travels with every name-change and exit request.
     */
    private var isEncrypted = false

    private lateinit var sharedMediaAdapter: SharedMediaAdapter
    private lateinit var groupMemberAdapter: GroupMemberListAdapter

    private lateinit var imagePickerWithCrop: ImagePickerWithCrop

    /**
     * lateinit, so currentGroup throws UninitializedPropertyAccessException if it is called before
     * this is assigned.
     */
    lateinit var group: Group
    /**
     * Assigned in onCreate from the "GROUP_ID" extra; groupKey() reads it, so any call before that
     * assignment throws.
     */
    private lateinit var groupId: String

    private var intentFilter: IntentFilter? = null

    /**
     * onImagePicked ignores every pick result whose request code is not 101.
     */
    private val imagePickRequestCode = 101

    private var groupMembers: List<Any> = ArrayList()
    /**
     * Each element is cast to StatusHolder when the add-member click builds its extras, so any
     * other element type throws ClassCastException there.
     */
    private var selectedMembers: List<Any> = ArrayList()
    /**
     * When a GroupUpdateData event for this group reports failure, each entry's isMember is set to
     * 8 and the member list is refreshed.
     */
    private val statusHolders = ArrayList<StatusHolder>()
    /**
     * Last known non-blank group name; it is the text fallback for the group image and the first
     * half of name-change payloads.
     */
    private var groupName = ""

    private var mediaList: ArrayList<DataMessage> = ArrayList()
    /**
     * requestStoragePermission shows at most this many items from mediaList.
     */
    private val sharedMediaPreviewCount = 11

    /**
     * Registered for the message and progress actions from onCreate to onDestroy;
     * groupCreatedReceiver below is registered only between onResume and onPause.
     */
    private val intentReceiver = GroupIntentReceiver(0,this)

    private val groupCreatedReceiver = GroupIntentReceiver(1,this)

    // The layout's views (formerly kotlinx.android.synthetic properties).
    val rvSharedMedia: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvSharedMedia)!! }
    /**
     * Each lookup runs on first access, so none of these may be read before the layout is set in
     * onCreate; the !! throws if the id is missing from the layout.
     */
    val rvGroupMember: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvGroupMember)!! }
    val addMemberToGroup: View by lazy { findViewById<View>(R.id.addMemberToGroup)!! }
    val ivEditGroupName: View by lazy { findViewById<View>(R.id.ivEditGroupName)!! }
    val btnBack: View by lazy { findViewById<View>(R.id.btnBack)!! }
    val ivCancelGroupNameEdit: View by lazy { findViewById<View>(R.id.ivCancelGroupNameEdit)!! }
    val ivConfirmGroupName: View by lazy { findViewById<View>(R.id.ivConfirmGroupName)!! }
    val etGroupName: EditText by lazy { findViewById<EditText>(R.id.etGroupName)!! }
    val tvGroupName: TextView by lazy { findViewById<TextView>(R.id.tvGroupName)!! }
    val changeGroupImage: View by lazy { findViewById<View>(R.id.changeGroupImage)!! }
    val ivGroupImage: ImageView by lazy { findViewById<ImageView>(R.id.ivGroupImage)!! }
    val groupImageUploadingProgress: ProgressBar by lazy { findViewById<ProgressBar>(R.id.groupImageUploadingProgress)!! }
    val tvGroupImageUploadingStatus: TextView by lazy { findViewById<TextView>(R.id.tvGroupImageUploadingStatus)!! }
    val noStoragePermissionView: View by lazy { findViewById<View>(R.id.noStoragePermissionView)!! }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.group_details_layout_alaap_kt)

        val binding = DataBindingUtil.setContentView<GroupDetailsBinding>(
            this,
            R.layout.group_details_layout_alaap_kt
        )
        binding.setActivity(this)

        val intent = intent
        // Without a "GROUP_ID" extra the activity finishes at once and skips all later setup,
        // including listener and receiver registration.
        val groupId = intent.getStringExtra("GROUP_ID") ?: run { finish(); return }

        // Registered before the fetch request below is dispatched, so a response to it can reach
        // performOnEvent.
        registerDialerListener()


        intent?.extras?.let {
            // A missing key leaves isEncrypted false, and the indicator is only ever switched on
            // here, never off.
            if (it.containsKey("is_encrypted_group")){
                isEncrypted = it.getBoolean("is_encrypted_group")

                if (isEncrypted){
                    binding.encryptionIndicator.visibility = View.VISIBLE
                }


            }
        }


        imagePickerWithCrop = ImagePickerWithCrop(this, this)

        // groupKey() reads this field, so it must be set before the Executor task, the fetch
        // dispatch and the adapters below use it.
        this.groupId = groupId

        Executor.ex(i_2(this, 19, groupId, binding))

        // Asks for fresh group info; a successful GroupUpdateData event for this group repeats the
        // same request.
        DialerEventHook.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, GroupInfoFetchRequestData(groupKey()))

        sharedMediaAdapter = SharedMediaAdapter(null, groupKey())
        rvSharedMedia.adapter = sharedMediaAdapter

        groupMemberAdapter = GroupMemberListAdapter(this, 4)
        rvGroupMember.layoutManager = LinearLayoutManager(this)
        rvGroupMember.adapter = groupMemberAdapter

        // the view model is created for this activity; the group itself is observed from the repository
        ViewModelProvider(this)[GroupDetailsViewModel::class.java]
        val groupLiveData = GroupRepo.get().getGroupLiveData(groupKey())
        // Runs on every repository change for this group and copies only non-blank values into the
        // fields, so the last good name and image survive blank updates.
        groupLiveData.observe(this) {

            val groupImageName: String?
            val groupName: String?

            if (it == null) {
                // For a missing group the placeholder name is non-blank and becomes the action bar
                // title, while the empty image name is blank, so loadGroupImage is not called.
                groupName = "<room not available>"
                groupImageName = ""
            } else {
                groupName = it.groupName

                groupImageName = it.groupImage
            }

            if (!groupName.isNullOrBlank()) {
                this.groupName = groupName

                supportActionBar?.title = groupName
            }

            if (!groupImageName.isNullOrBlank()) {
                this.groupImageName = groupImageName
                loadGroupImage()
            }
        }


        val viewModel2 = ViewModelProvider(this)[GroupMembersLoader::class.java]

        Executor.ex(GroupMembersViewModel(15,this,viewModel2))

        // Opens the group-creation screen in add-member mode with the selected members as
        // comma-joined lists, then finishes this activity.
        addMemberToGroup.setOnClickListener {
            val intent1 = Intent(this@GroupDetailsKTActivity,com.elvalio.itelmobiledialer.chat.groupcreation.CreateGroupActivity::class.java)
            intent1.putExtra("GROUP_ID",groupId)
            intent1.putExtra("Task",ADD_GROUP_MEMBER_TASK)

            var names = ""
            var usernames = ""
            var status = ""

            // For members A and B this builds names as "A,B," before each list is passed through
            // stringRevereTokenizer.
            selectedMembers.forEach {
                val statusHolder = it as StatusHolder
                names += "${statusHolder.GName},"
                usernames += "${statusHolder.GUserName},"
                status += "${statusHolder.group_status},"

            }

            names = names.stringRevereTokenizer(',')
            usernames = usernames.stringRevereTokenizer(',')
            status = status.stringRevereTokenizer(',')

            intent1.putExtra("names",names)
            intent1.putExtra("usernames",usernames)
            intent1.putExtra("status",status)
            startActivity(intent1)
            finish()
        }



        // Enters edit mode by swapping five views and prefilling the field with the current name;
        // the cancel handler below reverses exactly these swaps.
        ivEditGroupName.setOnClickListener {
            btnBack.visibility = View.GONE
            ivEditGroupName.visibility = View.GONE

            ivCancelGroupNameEdit.visibility = View.VISIBLE
            ivConfirmGroupName.visibility = View.VISIBLE

            etGroupName.setText(groupName)
            etGroupName.visibility = View.VISIBLE

            tvGroupName.visibility = View.GONE
        }

        ivCancelGroupNameEdit.setOnClickListener {
            btnBack.visibility = View.VISIBLE
            ivEditGroupName.visibility = View.VISIBLE

            ivCancelGroupNameEdit.visibility = View.GONE
            ivConfirmGroupName.visibility = View.GONE

            etGroupName.visibility = View.GONE

            tvGroupName.visibility = View.VISIBLE
        }

        ivConfirmGroupName.setOnClickListener {
            val groupName = etGroupName.text.toString()

            // The predicate strips spaces and control characters from both ends, so "   " counts
            // as empty; "  Team " gives gName "Team", but the untrimmed text is what gets stored
            // and sent.
            val gName = groupName.trim { it <= ' ' }

            if (gName.isNotEmpty()){
                this.groupName = groupName

                // groupName was assigned just above, so input "Team" yields the payload
                // "Team_:::*:::_Team".
                val removedGroupName = "${this.groupName}_:::*:::_$groupName"

                DialerEventHook.getInstance().dispatchEvent(DialerEvent.RequestToUpdateProfilePhotoGroup,
                    GroupNameChangeRequest(groupKey(),removedGroupName,isEncrypted)
                )



                // The view mode is restored only for a non-empty name; an empty entry shows the
                // toast and leaves edit mode open.
                btnBack.visibility = View.VISIBLE
                ivEditGroupName.visibility = View.VISIBLE

                ivCancelGroupNameEdit.visibility = View.GONE
                ivConfirmGroupName.visibility = View.GONE

                etGroupName.visibility = View.GONE

                tvGroupName.visibility = View.VISIBLE

            }else{
                Toast.makeText(this,getString(R.string.enter_a_name_for_this_room),
                    Toast.LENGTH_SHORT).show()
            }

        }


        etGroupName.addTextChangedListener(o2_2(this, 9))
        TitleBar.setUp(this,getString(R.string.group_info),true)

        changeGroupImage.setOnClickListener {
            // The result returns through onActivityResult to the picker, which then calls
            // onImagePicked or pickCancelled.
            imagePickerWithCrop.pick()
        }




        // Both actions go to intentReceiver for the whole lifetime of the activity.
        intentFilter = IntentFilter()
        intentFilter!!.addAction("com.elvalio.itelmobiledialer.messageintent")
        intentFilter!!.addAction("com.elvalio.itelmobiledialer.progressintent")

        LocalBroadcastManager.getInstance(this).registerReceiver(
            intentReceiver, intentFilter!!
        )
    }

    /**
     * Prefers the file named groupImageName in the group image folder, then the freshly picked
     * image at profilePicPath, and otherwise a text image drawn from groupName.
     */
    fun loadGroupImage() {


        if (groupImageName != null && groupImageName != "null") {
            val mediaFile = File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), groupImageName)
            // The downloaded file is used only once checkIfImageAvailable accepts it; until then
            // the picked local copy, if any, is shown.
            if (ProfilePicUploadDownloadHelper.checkIfImageAvailable(mediaFile)) {
                ImageUtil.setImageButTextImageOnException(
                    this,
                    mediaFile.absolutePath,
                    ivGroupImage,
                    groupName
                )
            } else if (profilePicPath != null) {
                // On failure the loader animation is shown, so an unreadable picked path looks
                // like an upload still in progress.
                ImageUtil.setImageButDefaultOnException(
                    this,
                    profilePicPath,
                    ivGroupImage,
                    R.drawable.loader_animation
                )
            } else {
                ImageUtil.setImageButTextImageOnException(
                    this,
                    null,
                    ivGroupImage,
                    groupName
                )
            }
        } else {

            ImageUtil.setImageButTextImageOnException(
                this,
                null,
                ivGroupImage,
                groupName
            )


        }


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the picker; onImagePicked then accepts only request code
        // 101.
        imagePickerWithCrop.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        // Removes the listener added in registerDialerListener and the receiver registered in
        // onCreate.
        DialerEventHook.getInstance().removeListener(this)

        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            intentReceiver
        )

        // groupCreatedReceiver is registered in onResume and unregistered in onPause. Unregistering
        // a receiver that is not registered has no effect.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(
            groupCreatedReceiver
        )

        super.onDestroy()
    }

    /**
     * Handles picture-upload progress, picture-upload responses and group-update results, and
     * returns false in every case.
     */
    override fun performOnEvent(event: DialerEvent?, data: EventData?): Boolean {

        if (event == DialerEvent.ProgressEvent) {
            val progressData = data as ProgressData

            // The prefix match is case-sensitive, so progress events from other uploads fall
            // through without touching the UI.
            if (progressData.callerID.startsWith("GROUP_PROFILE_PICTURE_INDICATOR", false)) {

                val text =
                    "Group image changed  ProgressData : ${progressData.callerID} ${progressData.progress}"
                println(text)
                try {
                    // Drops the last character: "45%" becomes "45", and 45 is posted to the GUI
                    // thread. A non-numeric remainder, or an empty string where substring(0, -1)
                    // throws, lands in the catch, which makes the bar indeterminate and shows the
                    // raw text.
                    val progressInt =
                        progressData.progress.substring(0, progressData.progress.length - 1)

                    val value = Integer.parseInt(progressInt)

                    Gui.get().run(ProgressUpdate(this,value,0))


                } catch (e: Exception) {
                    groupImageUploadingProgress.isIndeterminate = true

                    tvGroupImageUploadingStatus.text = progressData.progress
                }
            }


        }else if (event == DialerEvent.GroupProfilePictureResponse){
            val groupProfilePictureResponseData = data as GroupProfilePictureResponseData
            val text2 =
                "Group image changed  groupProfilePictureResponseData : ${groupProfilePictureResponseData.filePath} ${groupProfilePictureResponseData.success}"
            println(text2)

            // A failed picture upload runs GroupDetailsAction(0) on the GUI thread; a success
            // sends a name-change request that pairs the current name with the returned file path.
            if (!groupProfilePictureResponseData.success){


               Gui.get().run (GroupDetailsAction(0,this))
            }else{
                val removedGroupName = "${groupName}_:::*:::_${groupProfilePictureResponseData.filePath}"

                DialerEventHook.getInstance().dispatchEvent(DialerEvent.GroupNameChangeRequest,
                    GroupNameChangeRequest(groupKey(),removedGroupName,isEncrypted)
                )
            }


        }else if (event == DialerEvent.GroupUpdateData){
            println("Group image changed  ProgressData : DialerEvent.GroupUpdateData")
            val groupUpdateResponseData = data as GroupUpdateResponseData

            // Only updates for this group count: success re-fetches the group info, and failure
            // marks each status holder and redraws the member list.
            if (groupUpdateResponseData.groupId == groupKey()){
                if (groupUpdateResponseData.isSucceed){
                    DialerEventHook.getInstance().dispatchEvent(DialerEvent.RequestToFetchGroupInfo, GroupInfoFetchRequestData(groupKey()))
                }else{
                    for (statusHolder in statusHolders){
                        statusHolder.isMember = 8
                    }

                    groupMemberAdapter.notifyDataSetChanged()
                }

            }
        }

        return false
    }

    fun requestStoragePermission(view: View) {
        rvSharedMedia.visibility = View.VISIBLE
        // subList throws IndexOutOfBoundsException when mediaList holds fewer than 11 items, and
        // the catch then shows the whole list: 5 items show all 5, while 20 show the first 11 as a
        // view backed by mediaList.
        val smallMediaList = try {
            mediaList.subList(0, sharedMediaPreviewCount)
        } catch (e: Exception) {
            mediaList
        }

        sharedMediaAdapter.mediaList = smallMediaList
        sharedMediaAdapter.notifyDataSetChanged()


        noStoragePermissionView.visibility = View.GONE
    }

    fun clearChat(v: View){
        // Uses the same flags as the call made after leaving a group in exitOrDeleteGroup.
        ChatHelper.clearChat(this,groupKey(),true,false,false)
    }



    override fun onResume() {
        super.onResume()
        // This receiver is registered while the activity is resumed and removed in onPause, so
        // those broadcasts reach it only while it is in the foreground.
        val intentFilter1 = IntentFilter()
        intentFilter1.addAction("web_socket_group_created")
        intentFilter1.addAction("web_socket_group_created")


        // LocalBroadcastManager.getInstance returns one instance per application, so the
        // application context here and the activity context in onDestroy reach the same manager.
        val lbm = LocalBroadcastManager.getInstance(applicationContext)
        lbm.registerReceiver(groupCreatedReceiver, intentFilter1)


    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(groupCreatedReceiver)
        super.onPause()
    }


    /**
     * Only picks with request code 101 and a non-null Uri are handled; everything else returns
     * without changing the UI.
     */
    override fun onImagePicked(selectedImage: Uri?, requestCode: Int) {
        if (requestCode == imagePickRequestCode && selectedImage != null) {

            // A Uri without a path returns silently, before the progress views are shown.
            val path = selectedImage.path ?: return

            val mediaFile = File(path)
            val groupImagePath = mediaFile.absolutePath
            val text6 = "Group image changed  image picked : $groupImagePath"
            println(text6)

            // file name of the picked image
            val hidePath = groupImagePath.substring(groupImagePath.lastIndexOf("/") + 1)

            // Resets the bar to determinate, 0 of 100, with the uploading label; later values
            // arrive as ProgressEvent in performOnEvent.
            val uploadProgress = groupImageUploadingProgress
            uploadProgress.progress = 0

            val tvGroupImageUploadingStatus = tvGroupImageUploadingStatus
            tvGroupImageUploadingStatus.visibility = View.VISIBLE

            uploadProgress.isIndeterminate = false
            tvGroupImageUploadingStatus.text = getString(R.string.uploading)
            uploadProgress.max = 100
            uploadProgress.visibility = View.VISIBLE


            // Stored so that loadGroupImage can keep showing the picked image until the uploaded
            // file exists in the group image folder.
            profilePicPath = groupImagePath


            ImageUtil.setImageButTextImageOnException(
                this,
                groupImagePath,
                ivGroupImage,
                groupName
            )

            // For a pick at ".../abc.jpg" this gives "/abc.jpg", and File(folder, "/abc.jpg")
            // resolves to folder/abc.jpg.
            var builder = java.lang.StringBuilder()
            builder = builder.append(File.separator).append(hidePath)

            val destPath = File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), builder.toString())

            val text =
                "Group image changed  mediaFile : ${destPath.absolutePath}"
            println(text)

            val imagePath = destPath

            // Copies from the Uri into the group folder; both uploads below still read the
            // original mediaFile path, not this copy.
            FileUtil.copyFile(this, selectedImage, imagePath)


            if (isEncrypted){

                // The encrypted path uploads first, then needs makeGroupEncryptedRef to succeed
                // before any name-change request is sent.
                UploadDownloadApi.e2eFileUploadApi("", groupKey() ,"", mediaFile.absolutePath,
                    false, null,object : ImageUploadCallback(this){
                        override fun onSuccessUploading(
                            resultFile: File,
                            connectionId: String,
                            mediaType: String,
                            extra: String?
                        ) {

                            // Attachment data comes from the upload's extra string and is null
                            // when extra is null; it is passed along with the name-change request.
                            val mediaAttachments = extra?.getE2eMediaAttachmentsWithEmbedMark(this@GroupDetailsKTActivity)

                            // The success callback hides the progress views, sends the name-change
                            // request with the uploaded file's name and stores the file locally;
                            // the failure callback runs the same GUI action as a failed upload.
                            makeGroupEncryptedRef(connectionId,this@GroupDetailsKTActivity,
                                onSuccessUpload = {

                                    ImageUtil.setImageButTextImageOnException(
                                        this@GroupDetailsKTActivity,
                                        groupImagePath,
                                        ivGroupImage,
                                        groupName
                                    )

                                    groupImageUploadingProgress.visibility = View.GONE

                                    this@GroupDetailsKTActivity.tvGroupImageUploadingStatus.visibility = View.GONE

                                    val removedGroupName = "${groupName}_:::*:::_${resultFile.name}"


                                    DialerEventHook.getInstance().dispatchEvent(DialerEvent.GroupNameChangeRequest, GroupNameChangeRequest(groupKey(),removedGroupName,isEncrypted,mediaAttachments))

                                    val mediaSavingPath = resultFile.absolutePath

                                    val lastMediaFile = File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), resultFile.name)

                                    if (mediaSavingPath != lastMediaFile.absolutePath){

                                        // Copies the uploaded file into the group image folder
                                        // under its returned name unless it is already there, so
                                        // loadGroupImage can find it by groupImageName.
                                        copyFile(File(mediaSavingPath), lastMediaFile)
                                    }

                                },
                                onFailure = {
                                    Gui.get().run(GroupDetailsAction(0,this@GroupDetailsKTActivity))

                                })

                        }

                        override fun onFailureUploading(cause: String) {
                            // The failure cause is not shown; GroupDetailsAction(0) runs on the
                            // GUI thread, as it does for the other upload failures.
                            Gui.get().run (GroupDetailsAction(0,this@GroupDetailsKTActivity))

                        }
                    })

            }else{
                // Same steps as the encrypted branch but without the extra reference step and
                // without attachment data.
                UploadDownloadApi.wsFileUploadApi("", groupKey() ,"", mediaFile.absolutePath, false,
                    object : ImageUploadCallback(this){
                        override fun onSuccessUploading(
                            resultFile: File,
                            connectionId: String,
                            mediaType: String,
                            extra: String?
                        ) {

                            ImageUtil.setImageButTextImageOnException(
                                this@GroupDetailsKTActivity,
                                groupImagePath,
                                ivGroupImage,
                                groupName
                            )

                            groupImageUploadingProgress.visibility = View.GONE

                            this@GroupDetailsKTActivity.tvGroupImageUploadingStatus.visibility = View.GONE

                            // For the name "Team" and an uploaded file "img1.jpg" the payload is
                            // "Team_:::*:::_img1.jpg".
                            val removedGroupName = "${groupName}_:::*:::_${resultFile.name}"


                            DialerEventHook.getInstance().dispatchEvent(DialerEvent.GroupNameChangeRequest, GroupNameChangeRequest(groupKey(),removedGroupName,isEncrypted))

                            val mediaSavingPath = resultFile.absolutePath

                            val lastMediaFile = File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), resultFile.name)

                            if (mediaSavingPath != lastMediaFile.absolutePath){

                                // Keeps a copy under the returned name in the group image folder
                                // so later loads of groupImageName find it locally.
                                copyFile(File(mediaSavingPath), lastMediaFile)
                            }



                        }

                        override fun onFailureUploading(cause: String) {

                            Gui.get().run (GroupDetailsAction(0,this@GroupDetailsKTActivity))

                        }
                    })
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action-bar up button closes this screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> false
        }
    }


    fun changeBackgroundImage(view: View){
        val intent = Intent(this, ChatBackgroundActivity::class.java)
        // The background screen receives the group id as the chat it picks a background for.
        intent.putExtra("KEY_CHAT_BACKGROUND_PICK_FOR", groupKey())
        startActivity(intent)
    }

    fun showMediaDetails(v:View){
        // GroupDetailsAction(1) runs on the Executor only when there is shared media; otherwise a
        // toast is shown.
        if (mediaList.isNotEmpty()){
            Executor.ex(GroupDetailsAction(1,this))

        }else{
            Toast.makeText(this,getString(R.string.no_media_shared),Toast.LENGTH_SHORT).show()
        }


    }

    fun exitOrDeleteGroup(view: View){
        // A non-member can only delete the local conversation; a member is asked to leave, which
        // sends the exit request and then clears the chat.
        if (!isMember){

            val builder = DialogHelper.createDialogBuilder(this)
            builder.setMessage(getString(R.string.do_you_want_to_delete_this_conversation))
            builder.setPositiveButton(R.string.yes) { _, _ ->
                ChatHelper.clearChat(this,groupKey(),true,true,true)
            }
            builder.setNegativeButton(R.string.neverMind, null)
            builder.create().show()

        }else{
            val builder = DialogHelper.createDialogBuilder(this)
            builder.setMessage(getString(R.string.areyouSureToLeaveGroup))
            builder.setPositiveButton(R.string.yes) { _, _ ->

                DialerEventHook.getInstance().dispatchEvent(DialerEvent.RequestToExitGroup,
                    GroupExitRequestData(groupKey(),isEncrypted))

                ChatHelper.clearChat(this,groupKey(),true,false,false)
            }
            builder.setNegativeButton(R.string.neverMind, null)
            builder.create().show()
        }

    }

    override fun registerDialerListener() {
        // Paired with removeListener in onDestroy, so events stop after the activity is destroyed.
        DialerEventHook.getInstance().addListener(this)
    }

    /**
     * Nothing to undo: the progress views are only shown after a successful pick in onImagePicked.
     */
    override fun pickCancelled(code: Int) {

    }

    fun handleCustomNotification(view: View){

        // The settings screen gets the group id, the current name and a flag marking the target as
        // a group.
        val intent = Intent(this, NotificationSettingsActivity::class.java)
        intent.putExtra("target_key", groupKey())
        intent.putExtra("target_name_key", groupName)
        intent.putExtra("is_target_group", true)
        startActivity(intent)
    }

    fun groupKey(): String {
        // Throws UninitializedPropertyAccessException if called before onCreate assigns groupId.
        return groupId
    }

    fun currentGroup(): Group {
        // Throws if the lateinit group has not been assigned yet.
        return group
    }

}
