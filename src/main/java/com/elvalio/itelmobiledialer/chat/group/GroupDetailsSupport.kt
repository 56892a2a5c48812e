package com.elvalio.itelmobiledialer.chat.group

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.nurutalk.app.R
import com.solnetro.base.apputil.dialer.EventData
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.Gui
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.websocketim.fileExchange.E2EFileUploadListener
import java.io.File

/** The "Task" extra with which the group details open the add-member screen. */
const val ADD_GROUP_MEMBER_TASK = 1

/** A shared media item of the group details: a stored chat message with a file. */
typealias DataMessage = com.solnetro.base.data.util.Message

/** Drops the separator that follows the last value: "A,B," becomes "A,B". */
fun String.stringRevereTokenizer(separator: Char): String = removeSuffix(separator.toString())

/** One member row of the group details: name, number, role, and the visibility of its updating mark. */
class StatusHolder(val GName: String, val GUserName: String, val group_status: String, var isMember: Int)

/** Asks the dialer to take the user out of the group. */
class GroupExitRequestData(val groupId: String, val isEncrypted: Boolean) : EventData()

/**
 * Mode 0 hears the message intents: the group picture's upload result (GROUP_CHAT_GROUP_IMAGE_PATH,
 * "FAILED" or the uploaded file's name). Mode 1 hears that a group was created or changed on the
 * server: the stored groups are read again, which redraws the screen.
 */
class GroupIntentReceiver(private val mode: Int, private val activity: GroupDetailsKTActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (mode == 1) {
            Executor.ex { MessageRepo.get().notifyChatListChanged() }
            return
        }
        val path = intent.getStringExtra("GROUP_CHAT_GROUP_IMAGE_PATH") ?: return
        if (path == "FAILED") GroupDetailsAction(0, activity).run() else activity.loadGroupImage()
    }
}

/** Shows the group picture's upload progress (value in percent). */
class ProgressUpdate(private val activity: GroupDetailsKTActivity, private val value: Int, private val mode: Int) : Runnable {
    override fun run() {
        activity.groupImageUploadingProgress.isIndeterminate = false
        activity.groupImageUploadingProgress.progress = value
        activity.tvGroupImageUploadingStatus.text = "$value%"
    }
}

/** Mode 0: the group picture's upload failed: the progress goes and the stored picture shows again. Mode 1: shows the shared media list. */
class GroupDetailsAction(private val mode: Int, private val activity: GroupDetailsKTActivity) : Runnable {
    override fun run() {
        if (mode == 1) {
            Gui.get().run { activity.rvSharedMedia.visibility = View.VISIBLE }
            return
        }
        activity.groupImageUploadingProgress.visibility = View.GONE
        activity.tvGroupImageUploadingStatus.visibility = View.GONE
        activity.loadGroupImage()
        Toast.makeText(activity, R.string.failed, Toast.LENGTH_SHORT).show()
    }
}

/** The group picture's upload listener: the uploaded file's name comes back as a file of the group image folder. */
abstract class ImageUploadCallback(private val activity: GroupDetailsKTActivity) : E2EFileUploadListener {
    abstract fun onSuccessUploading(resultFile: File, connectionId: String, mediaType: String, extra: String?)

    abstract fun onFailureUploading(cause: String)

    override fun onUploadFailed(error: String, id: String) = onFailureUploading(error)

    override fun onUploadProgress(progress: String, id: String) {
        val value = progress.trimEnd('%').toIntOrNull() ?: return
        Gui.get().run(ProgressUpdate(activity, value, 0))
    }

    override fun onUploadSuccessful(uploadedName: String, id: String) =
        onSuccessUploading(File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), uploadedName), id, "image", null)
}

/** The attachment data of an encrypted upload as the group update carries it. */
fun String.getE2eMediaAttachmentsWithEmbedMark(context: Context): String = this

/** An encrypted group's picture can be referred to once the group has its key: else it fails. */
fun makeGroupEncryptedRef(connectionId: String, activity: GroupDetailsKTActivity, onSuccessUpload: () -> Unit, onFailure: () -> Unit) {
    Executor.ex {
        val keyed = GroupRepo.get().getGroupById(activity.groupKey())?.publicKey != null
        Gui.get().run { if (keyed) onSuccessUpload() else onFailure() }
    }
}

fun copyFile(source: File, destination: File) {
    source.copyTo(destination, true)
}
