/*
 * Takes content shared in from other apps, or messages picked for forwarding, and sends it to
 * every recipient held in the MessageForwardSelectedItems singleton. handleDataFromOtherApps reads
 * the launching intent and fills textToSend and filePathList through prepareFileUri and
 * copyToTempSendFile. shareAndExit then reads those two fields, so it must run after
 * handleDataFromOtherApps on the same instance. forwardMessage instead resends what
 * MessageSelection holds, on a background Executor thread, then restores the chat session that was
 * current before it started. Several helpers broadcast an intent with the dialer GUI action to
 * reach other parts of the app.
 */
package com.solnetro.base.im.forward

import android.app.Activity
import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Parcelable
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.util.Log
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster
import com.solnetro.base.apputil.utils.AppUtil
import com.solnetro.base.apputil.utils.number.NumberUtil
import com.solnetro.base.apputil.utils.services.MessageBag
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.entities.chat.MessageForwardSingleItem
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.im.chat_window.memory.MessageSelection
import com.solnetro.base.im.chat_window.messageSender.CustomizableSender
import com.solnetro.base.im.theWindow.ChatWindowActivity
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerUtil
import com.elvalio.itelmobiledialer.util.ChatSessionHolder
import com.elvalio.itelmobiledialer.util.AppConstants

import app.dashboard.DashboardActivity

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.lang.reflect.Field
import java.util.Locale

import app.messagelog.FileMessageParams

import timber.log.Timber

/**
 * Holds mutable per-instance state, so one instance should serve both the intake and the sending
 * step of a share.
 */
class ShareFromExternalAppActivityHelper {
    var textToSend: String = ""

    /**
     * Null until handleDataFromOtherApps replaces it with a fresh empty list on each call; appends
     * through ?. are silently skipped while it is null.
     */
    var filePathList: ArrayList<String>? = null

    /**
     * Acts only when the search view is expanded. selectedContactCount is used as the format
     * string, e.g. "%d selected" with 3 picked contacts gives "3 selected"; unused extra arguments
     * such as queryText are ignored by String.format.
     */
    fun clearSearchIfExists(
        queryText: String?, searchView: SearchView?,
        toolbar: Toolbar, selectedContactCount: String
    ) {
        if (searchView != null && !searchView.isIconified) {
            // Passing false clears the text without submitting it as a query.
            searchView.setQuery("", false)
            searchView.setIconified(true)
            val subTitle = String.format(
                Locale.ENGLISH,
                selectedContactCount,
                ContactPickerUtil.getSelectedCount(),
                queryText
            )
            toolbar.subtitle = subTitle
        }
    }

    /**
     * Returns the MediaStore DATA column of the first row. An absent column throws from
     * getColumnIndexOrThrow, and an empty cursor throws from getString; prepareFileUri catches
     * both and falls back to copying the content.
     */
    fun getRealPathFromURI(contentUri: Uri?, activity: Activity): String {
        val proj = arrayOf<String?>(MediaStore.Images.Media.DATA)
        val cursor = activity.managedQuery(contentUri, proj, null, null, null)
        val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
        cursor.moveToFirst()
        return cursor.getString(column_index)
    }

    /**
     * Needs at least one selected recipient, otherwise it only shows a toast. The two branches
     * differ in two ways: the file branch first requests downloads of undownloaded files, and it
     * treats only a null groupId as a direct chat, whereas the other branch also treats "" as
     * direct.
     */
    fun forwardMessage(
        activity: AppCompatActivity,
        couldNotResolveKeys: String,
        resolvingEndToEndEncryptionKeys: String,
        sorry_file_sending_failed: String
    ) {
        Timber.d(
            "Forwarding " + MessageForwardSelectedItems.getInstance().getSelectedItemList()
        )
        if (MessageForwardSelectedItems.getInstance().getSelectedItemList().size > 0) {
            if (MessageSelection.containsFile()) {
                downloadUnDownloadedFile()
                val progressDialog = ProgressDialog(activity)
                progressDialog.setTitle("Forwarding message...")
                progressDialog.setCancelable(false)
                progressDialog.show()
                // Captured before the loop so that the UI-thread block can restore this session
                // after all sends are done.
                val chatSession = ChatSessionHolder.getInstance().currentSession
                // Runs off the main thread; each recipient is sent every message currently held by
                // MessageSelection.
                Executor.ex {
                    for (item: MessageForwardSingleItem in MessageForwardSelectedItems.getInstance()
                        .getSelectedItemList()) {
                        if (item.groupId == null) {
                            // Strips one leading plus, e.g. "+15551234" becomes "15551234". The
                            // item in the singleton list is changed in place, so later readers
                            // also see the stripped number.
                            if (item.number.startsWith("+")) {
                                item.number = item.number.substring(1)
                            }
                            // The third argument is true only when encryptMessage equals 1.
                            MessageSelection.sendSelectedMessages(item.number, false, item.encryptMessage == 1)
                        } else {
                            MessageSelection.sendSelectedMessages(item.groupId, true, item.encryptMessage == 1)
                        }
                    }
                    // The dialog, the toast and finish() must run on the main thread, so this work
                    // is posted back to it; finish comes last, after the session is restored.
                    activity.runOnUiThread {
                        progressDialog.dismiss()
                        Toast.makeText(activity, "Message forwarded", Toast.LENGTH_LONG).show()
                        MessageSelection.exitSelection()
                        // Put back the chat session that was current before forwarding
                        ChatSessionHolder.getInstance().restoreSession(chatSession)
                        activity.finish()
                    }
                }
            } else {
                val progressDialog = ProgressDialog(activity)
                progressDialog.setTitle("Forwarding message...")
                progressDialog.setCancelable(false)
                progressDialog.show()
                val chatSession = ChatSessionHolder.getInstance().currentSession
                Executor.ex {
                    for (item: MessageForwardSingleItem in MessageForwardSelectedItems.getInstance()
                        .getSelectedItemList()) {
                        // isEmpty is true for both null and "", so either one sends to item.number
                        // as a direct chat.
                        if (TextUtils.isEmpty(item.groupId)) {
                            if (item.number.startsWith("+")) {
                                item.number = item.number.substring(1)
                            }
                            MessageSelection.sendSelectedMessages(item.number, false, item.encryptMessage == 1)
                        } else {
                            MessageSelection.sendSelectedMessages(item.groupId, true, item.encryptMessage == 1)
                        }
                    }
                    activity.runOnUiThread {
                        progressDialog.dismiss()
                        Toast.makeText(activity, "Message forwarded", Toast.LENGTH_LONG).show()
                        MessageSelection.exitSelection()
                        ChatSessionHolder.getInstance().restoreSession(chatSession)
                        activity.finish()
                    }
                }
            }
        } else {
            Toast.makeText(
                activity,
                "No one is selected to forward this message", Toast.LENGTH_LONG
            ).show()
        }
    }

    fun handleDataFromOtherApps(activity: AppCompatActivity, sorry_file_sending_failed: String) {
        val intent = activity.intent
        val action = intent.action
        val type = intent.type
        filePathList = ArrayList<String>()
        Timber.tag("ShareExternalData").d("handleDataFromOtherApps: Type :" + type)

        if (Intent.ACTION_SEND == action && type != null) {
            if (type.startsWith("text/") && intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) == null) {
                Timber.tag("ShareExternalData")
                    .d("handleDataFromOtherApps:  Text: " + intent.getStringExtra(Intent.EXTRA_TEXT))
                // A missing EXTRA_TEXT becomes "", which makes shareAndExit skip sending text.
                textToSend = intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""
            } else {
                downloadUnDownloadedFile()
                val fileUri = intent.getParcelableExtra<Parcelable?>(Intent.EXTRA_STREAM) as Uri?

                prepareFileUri(fileUri, activity, sorry_file_sending_failed)
            }
        } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
            downloadUnDownloadedFile()
            try {
                // A non-Uri element makes the cast throw. The catch below then stops processing,
                // so later URIs in the list are skipped.
                val fileUris =
                    intent.getParcelableArrayListExtra<Parcelable?>(Intent.EXTRA_STREAM) as ArrayList<Parcelable?>?
                if (fileUris != null) {
                    for (i in fileUris.indices) {
                        val fileUri = fileUris.get(i) as Uri?
                        prepareFileUri(fileUri, activity, sorry_file_sending_failed)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns true only when the first task reported has exactly one activity and its top activity
     * is of this activity's class. For example, one activity whose class matches gives true, and
     * two activities give false whatever the top is.
     */
    fun ifLastTask(activity: AppCompatActivity): Boolean {
        val am =
            activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Deprecated platform call; recent Android versions return only the caller's own tasks.
        val taskInfo: MutableList<ActivityManager.RunningTaskInfo?> = am.getRunningTasks(10)
        val numActivities = taskInfo.get(0)!!.numActivities

        if (numActivities == 1) {
            val currentCls = taskInfo.get(0)!!.topActivity?.className
            val clsName = activity.javaClass.name
            return currentCls == clsName
        }

        return false
    }

    /** Copies the shared content of fileUri into a temporary file, whose path is listed to be sent. */
    private fun copyToTempSendFile(cw: ContextWrapper, fileUri: Uri) {
        // Queries the provider only to read the display name; use closes the cursor even if
        // reading throws.
        val returnCursor = cw.getContentResolver().query(fileUri, null, null, null, null)
        val fileName = returnCursor.use {
            val nameIndex = returnCursor?.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            returnCursor?.moveToFirst()
            // A null cursor makes nameIndex!! throw a NullPointerException, which is caught by the
            // callers in prepareFileUri.
            displayNameToFileName(returnCursor?.getString(nameIndex!!))
        }

        // use closes the stream after copying, including on failure.
        val inputStream = cw.getContentResolver().openInputStream(fileUri)

        inputStream.use {
            val file = ProfilePicUploadDownloadHelper.getTempSendFile(fileName)

            val outputStream: OutputStream = FileOutputStream(file)
            outputStream.use {
                // Copies in 1024-byte chunks until read returns -1; a null stream makes the !!
                // throw before anything is written.
                val bytes = ByteArray(1024)
                var len: Int
                while ((inputStream?.read(bytes)!!.also { len = it }) != -1) {
                    outputStream.write(bytes, 0, len)
                }
            }
            // The path is appended only after the whole copy succeeds, so a failed copy adds
            // nothing to the list.
            filePathList?.add(file.absolutePath)
            Timber.tag("ShareExternalData")
                .d("handleDataFromOtherApps: generated file path: %s", file.absolutePath)
        }
    }

    fun prepareFileUri(
        fileUri: Uri?, shareFromExternalAppActivity: AppCompatActivity,
        sorry_file_sending_failed: String
    ) {
        try {
            val cw = ContextWrapper(shareFromExternalAppActivity.getApplicationContext())
            // A null fileUri prints as "null", so it takes this branch; the !! in the fallback
            // below then throws, and the toast-and-finish path runs.
            if (!fileUri.toString().startsWith("content://")) {
                try {
                    var path: String? = null
                    Timber.tag("ShareExternalData")
                        .d("handleDataFromOtherApps: FileURI: %s", fileUri)
                    if (fileUri.toString().startsWith("file://")) {
                        path = fileUri.toString().replace("file://", "")
                        // canonicalPath resolves ".." and symlinks before the prefix test. The
                        // trailing separator stops a sibling such as "/data/user/0/pkgX" from
                        // matching "/data/user/0/pkg/".
                        val dataDir = File(shareFromExternalAppActivity.applicationInfo.dataDir).canonicalPath + File.separator
                        if (File(path).canonicalPath.startsWith(dataDir)) {
                            path = null
                        }
                    } else {
                        path = getRealPathFromURI(
                            fileUri,
                            shareFromExternalAppActivity as Activity
                        )
                    }
                    if (path != null) {
                        filePathList?.add(path)
                    }
                } catch (exception: Exception) {
                    // Reached when path resolution throws, for example on an empty cursor; copying
                    // through the content resolver is tried next.
                    exception.printStackTrace()
                    // Fall back to copying the shared content into a temporary file
                    try {
                        copyToTempSendFile(cw, fileUri!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(
                            shareFromExternalAppActivity, sorry_file_sending_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                        finishActivityAndSendBroadCast(shareFromExternalAppActivity)
                    }
                }
            } else {
                try {
                    copyToTempSendFile(cw, fileUri!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                    Toast.makeText(
                        shareFromExternalAppActivity, sorry_file_sending_failed,
                        Toast.LENGTH_SHORT
                    ).show()
                    finishActivityAndSendBroadCast(shareFromExternalAppActivity)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(
                shareFromExternalAppActivity, sorry_file_sending_failed,
                Toast.LENGTH_SHORT
            ).show()
            finishActivityAndSendBroadCast(shareFromExternalAppActivity)
        }
    }

    /**
     * Writes a message-log record and broadcasts a matching upload request. With path "/x/a.jpg"
     * and caption "hi", content becomes "senderSendFILESender:{{{/x/a.jpg:::::hi}}}". The callId
     * is the current time, then the empty number, then NumberUtil.random(), and the same value
     * goes to both the record and the broadcast.
     */
    fun sendFileToGroupViaHTTP(
        filePath: String,
        toGroupId: String?,
        caption: String,
        ctx: AppCompatActivity?
    ) {
        val fileMessageParams = FileMessageParams()
        fileMessageParams.content = "senderSendFILESender:{{{" + filePath + ":::::" + caption + "}}}"

        fileMessageParams.number = ""
        fileMessageParams.time = System.currentTimeMillis()
        fileMessageParams.messageType = 0
        fileMessageParams.seenStatus = 0
        fileMessageParams.deliveryStatus = -1
        fileMessageParams.callId =
            System.currentTimeMillis().toString() + fileMessageParams.number + NumberUtil.random()
        fileMessageParams.filePath = filePath
        fileMessageParams.groupId = toGroupId
        fileMessageParams.imType = 0

        // The insert runs on the Executor while the broadcast below is sent at once, so nothing
        // orders the two.
        Executor.ex { MessageRepo.get().createMessageLog(fileMessageParams) }

        sendIntentMessageFileUploadToDialer(
            toGroupId, filePath,
            fileMessageParams.callId, caption, 0, ctx
        )
    }

    /**
     * The extra is keyed by the first argument, and the second argument is stored as the bag's
     * groupId. Nothing is sent when t is null, and setPackage limits delivery to this app's
     * package.
     */
    fun sendGroupIntentMessageToDialer(
        GroupId: String?,
        GroupName: String?,
        str: String?,
        e2e: Int,
        t: AppCompatActivity?
    ) {
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra(
            GroupId, MessageBag.newBuilder().messageData(str).groupId(GroupName).e2e(e2e)
                .build()
        )
        if (t != null) {
            intent.setPackage(t.packageName)
            t.sendBroadcast(intent)
        }
    }

    /**
     * Always uses the fixed extra key "fileupload". As with the other senders, nothing is
     * broadcast without an activity.
     */
    fun sendIntentMessageFileUploadToDialer(
        GROUPID: String?, data: String?, CALL_ID: String?,
        caption: String?, e2e: Int, t: AppCompatActivity?
    ) {
        Log.d("Abhi", "File TransfersendIntentMessageFileUploadToDialer")
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra(
            "fileupload",
            MessageBag.newBuilder().groupId(GROUPID).filePath(data).callId(CALL_ID)
                .caption(caption).e2e(e2e).build()
        )
        if (t != null) {
            intent.setPackage(t.packageName)
            t.sendBroadcast(intent)
        }
    }

    /**
     * Same shape as the group variant, but the bag carries number instead of groupId, and the
     * extra key is supplied by the caller.
     */
    fun sendIntentMessageToDialer(
        KEY: String?,
        number: String?,
        str: String?,
        e2e: Int,
        t: AppCompatActivity?
    ) {
        val intent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        intent.putExtra(
            KEY,
            MessageBag.newBuilder().messageData(str).number(number).e2e(e2e).build()
        )
        if (t != null) {
            intent.setPackage(t.packageName)
            t.sendBroadcast(intent)
        }
    }

    /**
     * SRC_IN replaces each icon's colour with the accent while keeping its alpha. The cursor
     * drawable is set by reflection on TextView's private field; where that field cannot be
     * accessed, the exception is printed and the cursor stays as it was.
     */
    fun setSearchCursorColorToAccent(
        activity: Context, searchImage: ImageView?,
        closeIcon: ImageView?, R_attr_colorAccent: Int,
        searchEditText: AutoCompleteTextView?, cursor: Int
    ) {
        if (searchImage != null) {
            searchImage.setColorFilter(
                AppUtil.getAttributeColor(
                    activity,
                    R_attr_colorAccent
                ), PorterDuff.Mode.SRC_IN
            )
        }

        if (closeIcon != null) {
            closeIcon.setColorFilter(
                AppUtil.getAttributeColor(
                    activity,
                    R_attr_colorAccent
                ),
                PorterDuff.Mode.SRC_IN
            )
        }
        try {
            val f: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            f.setAccessible(true)
            f.set(searchEditText, cursor)
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * For each recipient, sends the text (if any) and opens its chat window. Then every file goes
     * to every recipient, file name as the second argument and an empty caption, e.g. 2 files and
     * 3 recipients give 6 file sends. With no recipients nothing is sent, and the activity is
     * still finished.
     */
    fun shareAndExit(activity: AppCompatActivity) {
        Timber.tag("ShareExternalData").d("shareAndExit ++ %s", textToSend)
        Timber.d("OtherAppIntent " + MessageForwardSelectedItems.getInstance().getSelectedItemList())
        if (MessageForwardSelectedItems.getInstance().getSelectedItemList().size > 0) {
            for (singleItem: MessageForwardSingleItem in MessageForwardSelectedItems.getInstance()
                .getSelectedItemList()) {
                if (textToSend.length > 0) {
                    // Only a null group id counts as a direct chat here, so an empty group id
                    // takes the group route, unlike the isEmpty check in forwardMessage.
                    if (singleItem.getGroupId() != null) {
                        CustomizableSender.sendMessage(
                            textToSend,
                            singleItem.groupId, true,
                            (singleItem.encryptMessage == 1)
                        )
                        ChatWindowActivity.simpleTestStart(
                            activity.applicationContext,
                            null,
                            singleItem.groupId, false, false,
                            singleItem.encryptMessage == 1, null
                        )
                    } else {
                        CustomizableSender.sendMessage(
                            textToSend,
                            singleItem.number, false,
                            (singleItem.encryptMessage == 1)
                        )
                        ChatWindowActivity.simpleTestStart(
                            activity.applicationContext,
                            singleItem.number, null, false, false,
                            singleItem.encryptMessage == 1, null
                        )
                    }
                }
            }
            if (filePathList != null && filePathList!!.size > 0) {
                downloadUnDownloadedFile()
                for (filePath in filePathList!!) {
                    for (singleItem: MessageForwardSingleItem in MessageForwardSelectedItems.getInstance()
                        .getSelectedItemList()) {
                        if (singleItem.getGroupId() != null) {
                            CustomizableSender.sendFileMessageWithCaption(
                                filePath,
                                File(filePath).name, "", singleItem.groupId, true,
                                (singleItem.encryptMessage == 1)
                            )
                            ChatWindowActivity.simpleTestStart(
                                activity.applicationContext,
                                null, singleItem.groupId, false, false,
                                singleItem.encryptMessage == 1, null
                            )
                        } else {
                            CustomizableSender.sendFileMessageWithCaption(
                                filePath,
                                File(filePath).name, "", singleItem.number, false,
                                (singleItem.encryptMessage == 1)
                            )
                            ChatWindowActivity.simpleTestStart(
                                activity.applicationContext,
                                singleItem.number, null, false, false,
                                singleItem.encryptMessage == 1, null
                            )
                        }
                    }
                }
            }
            // With the dashboard inactive and more than one recipient, the app's launch task is
            // restarted with the chat tab selected. Otherwise a dashboard broadcast asks for the
            // IM history page.
            if (!DashboardActivity.isActive && MessageForwardSelectedItems.getInstance()
                    .getSelectedItemList().size > 1
            ) {
                Timber.i("move to chat history page1")
                val packageManager = activity.packageManager
                val intent =
                    packageManager.getLaunchIntentForPackage(activity.packageName)
                // makeRestartActivityTask clears the existing task and starts its root activity
                // fresh.
                val mainIntent = Intent.makeRestartActivityTask(intent?.component)
                mainIntent.putExtra("chatTabSelected", true)
                activity.startActivity(mainIntent)
            } else {
                Timber.i("move to chat history page2")
                val context = activity.applicationContext
                val dashboardIntent = Intent("com.elvalio.itelmobiledialer.dashboardintent")
                dashboardIntent.putExtra("show_im_history_page", "")
                dashboardIntent.setPackage(context.packageName)
                context.sendBroadcast(dashboardIntent)
            }
        }
        activity.finish()
        Timber.i("shareAndExit --")
    }

    /**
     * The last_activity_share broadcast goes out only when this activity is alone in its task, and
     * the activity is finished in both cases.
     */
    fun finishActivityAndSendBroadCast(activity: AppCompatActivity) {
        if (ifLastTask(activity)) {
            activity.sendBroadcast(
                AppConstants.buildActionIntent(
                    activity.packageName,
                    "last_activity_share"
                )
            )
        }
        activity.finish()
    }

    /**
     * Requests processing of undownloaded files through SimpleBroadcaster, not through an
     * activity's sendBroadcast with setPackage as in the senders above.
     */
    fun downloadUnDownloadedFile() {
        val downloadUnDownloadedFileIntent = Intent("com.elvalio.itelmobiledialer.dialerguiintent")
        downloadUnDownloadedFileIntent.putExtra(
            "process_un_downlad_file_lack_of_storage_permission",
            true
        )
        SimpleBroadcaster.broadcast(downloadUnDownloadedFileIntent)
    }

    /**
     * Keeps only the last path segment, so "dir/b.pdf" becomes "b.pdf"; null stays null.
     */
    private fun displayNameToFileName(displayName: String?): String? {
        return displayName?.let { File(it).name }
    }
}
