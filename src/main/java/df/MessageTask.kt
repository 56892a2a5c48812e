/*
 * Packs one of several deferred jobs into a Runnable for a later thread or executor. Each
 * secondary constructor sets kind and spreads its arguments over the generic slots firstArg to
 * fifthArg plus flag. run() branches on kind and casts those slots back to the types that
 * constructor stored. The jobs send a VoIP SMS, make an API request through requestWithNonce, run
 * a multipart upload, build and dispatch a signalling message, open contact details or an
 * add-contact dialog, mark a stored file message as successfully transferred, and email a log
 * file. Because the slot layout differs for each constructor, a change to one constructor must be
 * matched in its branch of run().
 */
package df

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.work.o_2
import com.nurutalk.app.R
import dialogs.DialogFactory
import com.solnetro.base.data.NameResolver
import com.solnetro.base.data.api.json.JsonFileMessage
import com.solnetro.base.data.api.json.JsonFileStatus
import com.solnetro.base.data.api.json.JsonMessageBuilder
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.mime.MimeType
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.util.ims.IMUtil.VoipSmsRequestUtil
import com.elvalio.api.fileApi.ApiClient
import com.elvalio.api.fileApi.FormDataType
import com.elvalio.api.fileApi.MultipartUploader
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType
import com.elvalio.itelmobiledialer.signalling.message.Message
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessagingHandler
import com.solnetro.utils.bytearray.ByteArray
import com.elvalio.itelmobiledialer.ui.activity.sign_up.DismissDialogClickListener
import com.elvalio.itelmobiledialer.ui.fragment.settings.SettingsCallback
import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder
import app.dialer.events.GroupUpdateListener
import dl.CleanupRunnable
import dl.LogExecutor
import callback.ApiCallback
import transfer.UploadListener
import kotlin.jvm.internal.Ref
import permission.ContactAddListener
import permission.ShowCallLogListener
import timber.log.Timber
import java.io.File

class MessageTask : Runnable {

    /**
     * run() compares kind against the raw numbers, not these names, so the values must stay as
     * they are. SHARE_LOG is 6 and DATA_RECEIVER is 5, and the kind-5 job is handled by the final
     * else.
     */
    companion object {
        private const val SEND_VOIP_SMS = 0
        private const val SERVER_REQUEST_EXECUTE = 1
        private const val UPLOAD_DATA = 2
        private const val NOTIFY_GROUP_LISTENER = 3
        private const val OPEN_CONTACT_DETAILS = 4
        private const val SHARE_LOG = 6
        private const val DATA_RECEIVER = 5
    }

    /**
     * Each property is a val without an initializer, so every constructor must assign all seven of
     * them. The meaning of each slot depends on kind: flag, for example, is isGroup for
     * NOTIFY_GROUP_LISTENER but cleanUpLogs for SHARE_LOG.
     */
    val kind: Int
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val fourthArg: Any?
    val fifthArg: Any?
    val flag: Boolean

    constructor(
        secondArg: String?,
        intent: Intent?,
        flag: Boolean,
        firstArg: String?,
        thirdArg: String?,
        context: Context
    ) {
        // The Context goes into fifthArg and the Intent into fourthArg. run() hands all six values
        // back to sendVoipSms in the order received here.
        this.kind = SEND_VOIP_SMS
        this.secondArg = secondArg
        this.fourthArg = intent
        this.flag = flag
        this.firstArg = firstArg
        this.thirdArg = thirdArg
        this.fifthArg = context
    }

    constructor(
        apiClient: ApiClient,
        str: String,
        map: HashMap<*, *>,
        secondMap: HashMap<*, *>?,
        apiCallback: ApiCallback,
        flag: Boolean
    ) {
        this.kind = SERVER_REQUEST_EXECUTE
        this.firstArg = apiClient
        this.secondArg = str
        this.thirdArg = map
        this.fourthArg = secondMap
        this.fifthArg = apiCallback
        this.flag = flag
    }

    /**
     * The three maps land in firstArg, thirdArg and fourthArg, and the URL string goes into
     * secondArg.
     */
    constructor(
        uploadListener: UploadListener,
        str: String,
        map: HashMap<*, *>,
        secondMap: HashMap<*, *>,
        thirdMap: HashMap<*, *>
    ) {
        this.kind = UPLOAD_DATA
        this.secondArg = str
        this.firstArg = map
        this.thirdArg = secondMap
        this.fourthArg = thirdMap
        this.fifthArg = uploadListener
        // Every UPLOAD_DATA task therefore passes true as the last argument to
        // MultipartUploader.upload.
        this.flag = true
    }

    constructor(
        groupUpdateListener: GroupUpdateListener,
        user: String,
        callId: String,
        isGroup: Boolean,
        messageType: MessageType?,
        messageStatus: MessageStatus?
    ) {
        // messageType and messageStatus may be null. In that case run() leaves them unset on the
        // outgoing message.
        this.kind = NOTIFY_GROUP_LISTENER
        this.thirdArg = groupUpdateListener
        this.secondArg = user
        this.firstArg = callId
        this.flag = isGroup
        this.fourthArg = messageType
        this.fifthArg = messageStatus
    }

    constructor(
        contactId: String?,
        context: Context,
        processedNumber: String,
        userNumber: String?,
        showCallLog: Boolean,
        targetUserName: String
    ) {
        this.kind = OPEN_CONTACT_DETAILS
        this.secondArg = contactId
        this.fifthArg = context
        this.firstArg = processedNumber
        this.thirdArg = userNumber
        this.flag = showCallLog
        this.fourthArg = targetUserName
    }

    /**
     * run() writes the reloaded message into this shared Ref, so anyone holding the same Ref sees
     * that entity once the task has run.
     */
    constructor(
        objectRef: Ref.ObjectRef<com.solnetro.base.data.db.entities.message.Message?>,
        messageId: String,
        jsonFileMessage: JsonFileMessage,
        serverFilePath: String,
        nativeSrcFile: String,
        isGroup: Boolean
    ) {
        this.kind = DATA_RECEIVER
        this.fourthArg = objectRef
        this.secondArg = messageId
        this.fifthArg = jsonFileMessage
        this.firstArg = serverFilePath
        this.thirdArg = nativeSrcFile
        this.flag = isGroup
    }

    constructor(
        userFeedbackCallback: SettingsCallback,
        emailAddresses: Array<String>,
        context: Context,
        zipFile: File,
        cleanUpLogs: Boolean,
        logDirectory: File
    ) {
        this.kind = SHARE_LOG
        this.secondArg = userFeedbackCallback
        this.firstArg = emailAddresses
        this.fifthArg = context
        this.thirdArg = zipFile
        this.flag = cleanUpLogs
        this.fourthArg = logDirectory
    }


    /**
     * A slot holding a type other than the one its branch expects throws ClassCastException when
     * cast.
     */
    override fun run() {
        val i = this.kind
        if (i == 0) {
            VoipSmsRequestUtil.sendVoipSms(
                this.secondArg as String?,
                this.fourthArg as Intent?,
                this.flag,
                this.firstArg as String?,
                this.thirdArg as String?,
                this.fifthArg as Context
            )
        } else if (i == 1) {
            (this.firstArg as ApiClient?)!!.requestWithNonce(
                this.secondArg as String?,
                this.thirdArg as HashMap<String, String>?,
                FormDataType.BODY_FORM_DATA,
                this.fourthArg as HashMap<String, String>?,
                null as String?,
                this.fifthArg as ApiCallback,
                0,
                this.flag
            )
        } else if (i == 2) {
            // Generic map casts are not checked at runtime, so a map with the wrong key or value
            // types only fails later, where an entry is read.
            MultipartUploader.upload(
                this.secondArg as String?,
                this.firstArg as Map<String?, Any?>,
                this.thirdArg as Map<String?, Any?>,
                this.fourthArg as Map<String?, String?>?,
                this.fifthArg as UploadListener,
                this.flag
            )
        } else if (i == 3) {
            val updateListener: GroupUpdateListener = this.thirdArg as GroupUpdateListener
            val user: String = this.secondArg as String
            val callId: String = this.firstArg as String
            val isGroup: Boolean = this.flag
            val messageType: MessageType? = this.fourthArg as MessageType?
            val messageStatus: MessageStatus? = this.fifthArg as MessageStatus?
            val handler: MessagingHandler = updateListener.service.messagingHandler!!
            // The counter is raised before it is read, so a counter at 5 becomes 6 and this
            // message carries 6.
            handler.sequenceCounter++
            val sequenceNumber: Int = handler.sequenceCounter
            val message = Message()
            message.setCallID(callId)
            message.setFromUser(SIPProvider.localUserId())
            // The tag is the decimal text of callId.hashCode() with its first character dropped. A
            // hash of -12345 gives "12345", while a hash of 12345 gives "2345".
            message.setFromTag(("" + callId.hashCode()).substring(1))
            if (messageStatus != null) {
                message.setMsgStatus(messageStatus)
            }
            if (messageType != null) {
                message.setMsgType(messageType)
            }
            message.setSequenceNumber(sequenceNumber)
            val currentTimeMillis = System.currentTimeMillis()
            // The timestamp is the local clock shifted by the stored time adjustment. An
            // adjustment of 1500 added to a local time of 1000000 gives 1001500.
            message.setTimeStamp(PreferenceDataManager.getTimeAdjustment() + currentTimeMillis)
            message.setToTag(handler.session.localTag.toString())
            message.setUser(user)
            // For group messages the user value also serves as the group id.
            if (isGroup) {
                message.setGroupId(user)
            }
            // The branch starts with the fixed literal, and the same buffer is then passed to
            // SIPProvider.prepareBranch before it becomes the branch string.
            val byteArray = ByteArray()
            byteArray.append("z-andrd-21584")
            SIPProvider.prepareBranch(byteArray)
            message.setBranch(byteArray.toString())
            handler.sendMessage(message)
            handler.dispatch()
        } else if (i == 4) {
            val contactId: String? = this.secondArg as String?
            val context: Context = this.fifthArg as Context
            val processedNumber: String = this.firstArg as String
            val userNumber: String? = this.thirdArg as String?
            val targetUserName: String = this.fourthArg as String
            // A known contactId goes to o_2.A with the context, id and number. Otherwise the
            // user's own number opens its full call log, and any other number brings up an
            // add-contact dialog.
            if (contactId != null) {
                val defaultCode: Int =
                    ContactDetailsActivity.defaultCode
                o_2.A(context, contactId, processedNumber)
            } else if (NameResolver.isOwnNumber(processedNumber)) {
                // The call log is opened with userNumber rather than processedNumber.
                UserWiseFullCallLogActivity.start(context, userNumber, "")
            } else {
                val builder: AlertDialog.Builder? =
                    DialogFactory.getDialogBuilder(context)
                builder!!.setMessage(R.string.do_you_want_to_add_contact)
                builder.setPositiveButton(
                    R.string.yes_button,
                    ContactAddListener(userNumber, 3, context, targetUserName)
                )
                builder.setNegativeButton(
                    R.string.no_button,
                    DismissDialogClickListener(18)
                )
                // The show-call-log button appears only when showCallLog was true at construction.
                if (flag) {
                    builder.setNeutralButton(
                        R.string.show_call_log,
                        ShowCallLogListener(context, userNumber)
                    )
                }
                builder.show()
            }
        } else if (i != 5) {
            val feedbackCallback = secondArg as SettingsCallback
            val emailAddresses = firstArg as Array<String>
            val context = fifthArg as Context
            val bugReport = thirdArg as File
            val cleanUpLogs = flag
            val dirPath = fourthArg as File
            val dailerExecutor = LogExecutor.executor
            // The settings screen's progress indicator is dismissed before the email intent is
            // launched.
            feedbackCallback.output.activity.dismissProgress()
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.setType("text/plain")
            intent.putExtra(Intent.EXTRA_EMAIL, emailAddresses)
            intent.putExtra(Intent.EXTRA_SUBJECT, "Dialer log to developer")
            intent.putExtra(Intent.EXTRA_TEXT, "")
            val u = arrayListOf<Uri>()
            // The authority is the package name plus ".logprovider". getUriForFile throws
            // IllegalArgumentException if no FileProvider with that authority covers the file.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName + ".logprovider",
                bugReport
            )
            u.add(uri)
            intent.setType("text/plain")
            // The stream list holds only the single zip file, even though the intent is
            // ACTION_SEND_MULTIPLE.
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, u)
            context.startActivity(intent)
            if (cleanUpLogs) {
                try {
                    // Cleanup of the log directory runs 500 ms later on the main thread. The catch
                    // covers only posting the runnable, not exceptions thrown by CleanupRunnable
                    // when it runs.
                    Handler(Looper.getMainLooper()).postDelayed(
                        CleanupRunnable(dirPath, 0),
                        500
                    )
                } catch (e: Exception) {
                    Timber.w(e)
                }
            }


        } else {
            val objectRef: Ref.ObjectRef<com.solnetro.base.data.db.entities.message.Message?> =
                this.fourthArg as Ref.ObjectRef<com.solnetro.base.data.db.entities.message.Message?>
            val messageId: String = this.secondArg as String
            val jsonFileMessage: JsonFileMessage = this.fifthArg as JsonFileMessage
            val serverFilePath: String = this.firstArg as String
            val nativeSrcFile: String = this.thirdArg as String
            objectRef.element = MessageRepo.get().getMessageByCallId(messageId)
            jsonFileMessage.serverFilePath = serverFilePath
            jsonFileMessage.fileStatus = JsonFileStatus.SUCCESSFUL
            objectRef.element!!.content =
                JsonMessageBuilder.getE2EFileMessage(
                    jsonFileMessage
                )
            // The message is saved before the local source file is deleted. A failed delete only
            // returns false, and that result is ignored.
            MessageRepo.get().updateMessage(objectRef.element!!)
            File(nativeSrcFile).delete()
            val storedMessage = objectRef.element!!
            // Listeners are notified only when the message is ready to view, is not Deleted and
            // has editCount of at least 0. A message with editCount -1, for example, is saved but
            // announces nothing.
            if (storedMessage.isReadyToView && storedMessage.mimeType != MimeType.Deleted &&
                objectRef.element!!.editCount >= 0
            ) {
                // When flag is false, the notification goes to the one-to-one listener keyed by
                // number. When it is true, it goes to the group listener keyed by groupId, with
                // the broadcast flag.
                if (!this.flag) {
                    E2eCallbackHolder.getInstance().notifyMessage(
                        objectRef.element!!.number, objectRef.element!!.content, messageId,
                        objectRef.element!!.editCount, true, false
                    )
                } else {
                    E2eCallbackHolder.getInstance().notifyGroupMessage(
                        objectRef.element!!.groupId, objectRef.element!!.content, true,
                        messageId, objectRef.element!!.editCount, false,
                        objectRef.element!!.isBroadcastMessage
                    )
                }
            }
        }
    }
}
