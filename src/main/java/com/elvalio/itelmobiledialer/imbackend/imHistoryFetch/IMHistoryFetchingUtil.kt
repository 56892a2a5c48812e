/*
 * Converts fetched history entries into FileMessageParams records for one-to-one and group chats.
 * Both getMessageEntry and getGroupMessageEntry first let getModifiedMessageForfiles resolve file
 * messages against local storage. That step rewrites the entry's status, path and, for zipped
 * text, its content. The two methods then copy fields, apply the scheduled-time rules, parse the
 * semicolon-separated itelInfo through handleXiTelInfoValues and then processXiTelInfo, and map
 * entry status to a delivery status. Every collaborator call goes through the static
 * WebSocketManager.imHistoryFetchListener, which must be set before any entry is converted.
 * downloadingFileQueue is shared across calls on one instance, so a given file path is requested
 * at most once.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileTransferViaHTTPHelper
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileUploadDownloadHelper
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.MultipartFileHandler
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryEntry
import com.elvalio.itelmobiledialer.imbackend.listeners.HistoryFetchListeners

import app.messagelog.FileMessageParams

import timber.log.Timber

import java.io.File
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**This class handles various utility functions used in History/Offline message fetching*/
class IMHistoryFetchingUtil {

    companion object {
        const val SEND_FILE_PREFIX = "sendFILE:{{{"
        const val SEND_FILE_SUFFIX = "}}}"
        const val SEND_FILE_URI_CAPTION_SEPARATOR = ":::::"
        const val MULTIPART_INDICATOR = "{{text/plain}},zipped{{true}}"
        private const val DOWNLOAD_REQUEST_TYPE = "download"
        const val TAG = "IM_HISTORY"

        /**
         * Returns the file path part of the combined uriAndCaption string
         */
        fun getFilePathFromIncomingMessage(uriAndCaption: String?): String {
            // Throws NullPointerException on null input. Every occurrence of the prefix is
            // removed, then the text up to the first separator is kept:
            // "sendFILE:{{{a.jpg:::::hi}}}" gives "a.jpg". Without a separator, indexOf returns -1
            // and substring throws StringIndexOutOfBoundsException.
            var strippedString = uriAndCaption!!
            strippedString = strippedString.replace(SEND_FILE_PREFIX, "")
            return strippedString.substring(0, strippedString.indexOf(SEND_FILE_URI_CAPTION_SEPARATOR))
        }
    }

    private val historyFetchingMap = LinkedHashMap<String, ArrayList<HistoryEntry>>()
    private val checkMap = HashMap<String, HistoryEntry>()
    var executorService: ExecutorService
    private val comparator = Comparator<HistoryEntry> { lhs, rhs -> lhs.multipart - rhs.multipart }
    /**
     * Paths already passed to downloadFile by this instance. Nothing in this class removes them,
     * so a repeated zipped entry for the same path does not trigger a second download.
     */
    private val downloadingFileQueue = ArrayList<String>()

    /**
     * This method assigns the executor service
     */
    init {
        executorService = Executors.newSingleThreadExecutor()
    }


    /**
     * Resolves the local file of a file message and updates the file path, status and content of the history entry
     */
    private fun getModifiedMessageForfiles(imHistoryMainEntry: HistoryEntry, conext: Context, isZipped: Boolean) {

        // The entry is changed in place, and callers copy its message, status and filePath only
        // after this returns, so this must run first. Lowercasing with Locale.ROOT keeps the local
        // name independent of the device locale.
        val filePath = FileTransferViaHTTPHelper.getFilePathFromIncomingMessage(imHistoryMainEntry.message)
        var recMediaDirectory = FileUploadDownloadHelper.getReceivedMediaDirectory(conext)
        var file = File(recMediaDirectory, filePath!!.lowercase(Locale.ROOT))

        // Zipped multipart text is looked up in the app's private files directory rather than the
        // received-media directory.
        if (isZipped) {
            file = File(conext.getFilesDir(), filePath.lowercase(Locale.ROOT))
        }
        val baseDirectory = if (isZipped) conext.getFilesDir() else File(recMediaDirectory, ".")
        // Rejects paths that resolve outside the base directory, such as ones containing "..". The
        // entry is then returned unchanged, keeping its original message and status.
        if (!isInsideDirectory(file, baseDirectory)) {
            Log.w(TAG, "getModifiedMessageForfiles: file path outside of media directory: " + filePath)
            return
        }
        // Looks up an already stored message with the same call ID. A non-null result with
        // delivery status 200 or 3210 skips the file-existence checks below.
        val wsMessage = WebSocketManager.imHistoryFetchListener!!.getMessagebyCallID(imHistoryMainEntry.callId)
        val exists = file.exists()

        //reuse the file path of an already delivered message
        if (wsMessage != null && (wsMessage.deliveryStatus.toShort() == 200.toShort() || wsMessage.deliveryStatus.toShort() == 3210.toShort())) {
            // In this branch the status is left as received and only the stored path is copied.
            // The zipped-content step at the end still runs if the local file exists.
            imHistoryMainEntry.filePath = wsMessage.filePath

        } else {
            if (!exists) {
                if (isZipped) {
                    // Queues the download once per path. Status 6 is set only when a request is
                    // actually sent, so a duplicate entry keeps its received status while still
                    // being marked not ready for view.
                    if (!downloadingFileQueue.contains(filePath)) {
                        WebSocketManager.imHistoryFetchListener!!.downloadFile(
                                filePath,
                                file,
                                imHistoryMainEntry.callId,
                                !TextUtils.isEmpty(imHistoryMainEntry.groupId),
                                isZipped)
                        imHistoryMainEntry.status = 6
                        downloadingFileQueue.add(filePath)
                    }
                    if (isZipped) {
                        imHistoryMainEntry.isReadyForView = false
                    }

                } else {
                    // A missing non-zipped file is not downloaded here; it is only marked with
                    // status 7.
                    imHistoryMainEntry.status = 7
                }
                imHistoryMainEntry.filePath = file.absolutePath
            } else {
                // Status 9 marks a file that already exists locally, zipped or not.
                imHistoryMainEntry.status = 9
            }
            imHistoryMainEntry.filePath = file.absolutePath
        }
        // exists was read before any download was requested, so a file queued above is not read
        // here. The entry's message is replaced by the text MultipartFileHandler returns for the
        // path only when the file was already present.
        if (isZipped && exists) {
            imHistoryMainEntry.message = MultipartFileHandler.getCompressedTextFileContent(filePath)
            imHistoryMainEntry.isReadyForView = true
            Timber.i(TAG + " getModifiedMessageForfiles imHistoryMainEntry.message: " + imHistoryMainEntry.message + " isLongMessage: " + isZipped + " imHistoryMainEntry.isReadyForView: " + imHistoryMainEntry.isReadyForView);

        }

    }


    /**
     * Compares canonical paths, which resolves ".." segments and symbolic links. Appending the
     * separator stops sibling prefixes from matching: with base /a/media, /a/media2/x is rejected
     * while /a/media/x is accepted. Any IOException while resolving counts as outside.
     */
    private fun isInsideDirectory(file: File, directory: File): Boolean {
        return try {
            val basePath = directory.canonicalFile.path
            val targetPath = file.canonicalFile.path
            targetPath == basePath || targetPath.startsWith(basePath + File.separator)
        } catch (ex: java.io.IOException) {
            false
        }
    }

    /**
     * Parses itelInfo as semicolon-separated segments, trimming each one. Keys are matched with
     * contains, so a key anywhere inside a segment counts, and one segment can set several fields.
     * A value is the text between the first and second '=', so "FORGT=30" sets forgetTimeout to
     * 30. A value that fails to parse is logged, and the field keeps its prior value.
     */
    private fun handleXiTelInfoValues(imHistoryMainEntry: HistoryEntry, imMsgParams: FileMessageParams) {
        val itelInfos = imHistoryMainEntry.itelInfo.split(";")
        if (itelInfos.size == 0) {
            return
        }
        for (info in itelInfos) {
            val currentInfo = info.trim { it <= ' ' }
            if (currentInfo.contains("e2e=1")) {
                imMsgParams.encrypted = 1
            }
            if (currentInfo.contains("FORGT=")) {
                val timeoutString = currentInfo.split("=")
                if (timeoutString.size > 1) {
                    try {
                        val timeout = timeoutString[1].trim { it <= ' ' }
                        // toShort throws NumberFormatException for non-numeric text or for values
                        // outside -32768..32767, which the catch below absorbs.
                        imMsgParams.forgetTimeout = timeout.toShort()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            if (currentInfo.contains("CC=1")) {
                imMsgParams.carbonCopy = true
            }
            if (currentInfo.contains("FILE=")) {
                val original_id = currentInfo.split("=")
                if (original_id.size > 1) {
                    try {
                        val fileValue = original_id[1].trim { it <= ' ' }
                        imMsgParams.fileInfo = fileValue
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            if (currentInfo.contains("OCID=")) {
                val original_id = currentInfo.split("=")
                if (original_id.size > 1) {
                    try {
                        val callIdOfP2PChat = original_id[1].trim { it <= ' ' }
                        imMsgParams.originalCallId = callIdOfP2PChat
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
            if (currentInfo.contains("QCID=")) {
                Log.i(TAG, "History Message QCID:" + imHistoryMainEntry)

                val original_id = currentInfo.split("=")
                if (original_id.size > 1) {
                    try {
                        val callid = original_id[1].trim { it <= ' ' }
                        imMsgParams.quotedCallId = callid
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            if (currentInfo.contains("msgoriginator=")) {
                val original_id = currentInfo.split("=")
                if (original_id.size > 1) {
                    try {
                        val msgoriginator = original_id[1].trim { it <= ' ' }
                        imMsgParams.messageOriginator = msgoriginator
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }

            // Only a positive length fetches quote data. The listener receives the whole itelInfo
            // string along with the length. The result takes precedence over orgmessage in
            // processXiTelInfo, which runs later.
            if (currentInfo.contains("msglen=")) {
                val original_id = currentInfo.split("=")
                var msglength = 0
                if (original_id.size > 1) {
                    try {
                        msglength = original_id[1].trim { it <= ' ' }.toInt()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                if (msglength > 0)
                    imMsgParams.quoteData = WebSocketManager.imHistoryFetchListener!!.getQuoteData(imHistoryMainEntry.itelInfo, msglength)
            }
        }

    }

    /**
     * Second pass over the same segments, this time untrimmed and matched by prefix. It runs after
     * handleXiTelInfoValues, so its QCID value overwrites the earlier one. orgmessage fills
     * quoteData only when the msglen path left it null. Example: "QCID=abc" sets quotedCallId to
     * "abc".
     */
    private fun processXiTelInfo(imHistoryMainEntry: HistoryEntry, imMsgParams: FileMessageParams) {
        val splitXiTelInfo = imHistoryMainEntry.itelInfo.split(";")
        for (s in splitXiTelInfo) {
            if (s.startsWith("e2e=1")) {
                imMsgParams.encrypted = 1
            }
            if (s.startsWith("QCID=")) {
                imMsgParams.quotedCallId = s.replace("QCID=", "")
            }
            if (s.startsWith("orgmessage=")) {
                if (imMsgParams.quoteData == null) {
                    imMsgParams.quoteData = s.replace("orgmessage=", "")
                }
            }
        }
    }


    /**
     * Builds a group-chat record from one history entry, or returns null when the entry is a
     * future message from another user. Unknown groups are created with placeholder values and
     * their info is requested before that check, so a skipped entry can still create a group.
     */
    fun getGroupMessageEntry(imHistoryEntry: HistoryEntry, username: String): FileMessageParams? {

        // Zipped multipart entries keep their raw message in multipartMessage, because
        // getModifiedMessageForfiles may replace the entry's message with file text before content
        // is copied.
        val isZipped = imHistoryEntry.message.contains(MULTIPART_INDICATOR)
        val imMsgParams = FileMessageParams()
        imMsgParams.multipartMessage = if (isZipped) imHistoryEntry.message else ""
        if (imHistoryEntry.message.startsWith(SEND_FILE_PREFIX) && imHistoryEntry.message.endsWith(SEND_FILE_SUFFIX)) {
            getModifiedMessageForfiles(imHistoryEntry, WebSocketManager.imHistoryFetchListener!!.conext, isZipped)
        }
        if (!TextUtils.isEmpty(imHistoryEntry.groupId)) {
            if (!WebSocketManager.imHistoryFetchListener!!.checkForGroup(imHistoryEntry.groupId)) {
                WebSocketManager.imHistoryFetchListener!!.createGroup(imHistoryEntry.callId, imHistoryEntry.groupId, "", "", "", 0, "", 1)
                WebSocketManager.imHistoryFetchListener!!.queryGroupInfo(imHistoryEntry.groupId)
            }
        }
        imMsgParams.content = (imHistoryEntry.message)
        imMsgParams.futureTime = (imHistoryEntry.futureTimestamp)
        imMsgParams.callId = (imHistoryEntry.callId)
        imMsgParams.time = (imHistoryEntry.timestamp)
        imMsgParams.originalTime = (imHistoryEntry.timestamp)
        imMsgParams.multiCast = (imHistoryEntry.isMultiCast)
        val actualCurrentTimeDiff = System.currentTimeMillis()
        // Local clock plus the listener's adjustedTime offset; every scheduled-time comparison
        // below uses this value.
        val currTime = actualCurrentTimeDiff + WebSocketManager.imHistoryFetchListener!!.adjustedTime.toLong()

        Log.w(TAG, "imHistoryMainEntry.futureTimestamp: " + imHistoryEntry.futureTimestamp + " CurrentTime: " + currTime + " Content: " + imHistoryEntry.message + " FROM User: " + imHistoryEntry.fromUser)

        //skip a future message from another user
        if (imHistoryEntry.futureTimestamp > currTime) {
            // A user's own scheduled messages are kept even before they are due, with futureTime
            // still set.
            if (imHistoryEntry.fromUser != username) {
                return null
            }
        }
        //show a scheduled message at its due time
        if (imHistoryEntry.futureTimestamp > imHistoryEntry.timestamp &&
                imHistoryEntry.futureTimestamp <= currTime && !imHistoryEntry.showOriginalTimeStamp && imHistoryEntry.fromUser != username) {
            imMsgParams.time = imHistoryEntry.futureTimestamp
        }

        // Example: a due message with timestamp 100 and futureTimestamp 200 shows at time 200, so
        // futureTime is cleared to 0.
        if (imMsgParams.time == imMsgParams.futureTime) {
            imMsgParams.futureTime = 0
        }
        // getModifiedMessageForfiles sets isReadyForView to false when a zipped file is missing
        // and to true when its text was read.
        imMsgParams.readyForView = if (imHistoryEntry.isReadyForView) 1 else 0
        if (!TextUtils.isEmpty(imHistoryEntry.itelInfo)) {
            handleXiTelInfoValues(imHistoryEntry, imMsgParams)
        }
        if (!TextUtils.isEmpty(imHistoryEntry.itelInfo)) {
            processXiTelInfo(imHistoryEntry, imMsgParams)
        }
        // The contact is always the other party: the user's own messages get type 0 and all others
        // get type 1.
        if (username == imHistoryEntry.fromUser) {
            imMsgParams.contact = imHistoryEntry.toUser
            imMsgParams.messageType = 0
        } else {
            imMsgParams.contact = imHistoryEntry.fromUser
            imMsgParams.messageType = 1
        }
        imMsgParams.unread = (0)
        // Statuses 6, 7 and 9 can come from getModifiedMessageForfiles. Any status not listed
        // leaves deliveryStatus as FileMessageParams initialized it.
        when (imHistoryEntry.status) {

            0 -> imMsgParams.deliveryStatus = 100//delivery status
            1, 2 -> imMsgParams.deliveryStatus = 200
            3 -> imMsgParams.deliveryStatus = 404
            4, 5 -> {
                imMsgParams.deliveryStatus = 3210
            }
            6 -> {
                imMsgParams.deliveryStatus = 2
            }
            7 -> {
                imMsgParams.deliveryStatus = 7347
            }
            9 -> {
                imMsgParams.deliveryStatus = 4137
            }
        }
        imMsgParams.editCount = (imHistoryEntry.editCount)
        imMsgParams.groupMessage = (true)
        imMsgParams.filePath = (imHistoryEntry.filePath)
        imMsgParams.groupId = (imHistoryEntry.groupId)
        //Check for un-read message.
        if (imMsgParams.messageType == 1 && imMsgParams.deliveryStatus == 200) {
            // Only incoming entries mapped to 200, that is status 1 or 2, can be unread. They are
            // marked unread only when isActive returns false for this contact, group and
            // encryption flag.
            if (!WebSocketManager.imHistoryFetchListener!!.isActive(imMsgParams.contact, imMsgParams.groupId, imMsgParams.encrypted)) {
                imMsgParams.unread = 1
            }
        }

        return imMsgParams
    }


    /**
     * Same conversion as getGroupMessageEntry, but for one-to-one chats. There is no group lookup
     * or creation, groupMessage is false and groupId is null, so isActive is called without a
     * group.
     */
    fun getMessageEntry(imHistoryEntry: HistoryEntry, username: String): FileMessageParams? {

        val isZipped = imHistoryEntry.message.contains(MULTIPART_INDICATOR)
        val imMsgParams = FileMessageParams()
        imMsgParams.multipartMessage = if (isZipped) imHistoryEntry.message else ""
        if (imHistoryEntry.message.startsWith(SEND_FILE_PREFIX) && imHistoryEntry.message.endsWith(SEND_FILE_SUFFIX)) {
            getModifiedMessageForfiles(imHistoryEntry, WebSocketManager.imHistoryFetchListener!!.conext, isZipped)
        }
        imMsgParams.content = imHistoryEntry.message
        imMsgParams.futureTime = imHistoryEntry.futureTimestamp
        imMsgParams.callId = imHistoryEntry.callId
        imMsgParams.time = imHistoryEntry.timestamp
        imMsgParams.multiCast = imHistoryEntry.isMultiCast
        imMsgParams.originalTime = imHistoryEntry.timestamp
        val actualCurrentTimeDiff = System.currentTimeMillis()
        val currTime = actualCurrentTimeDiff + WebSocketManager.imHistoryFetchListener!!.adjustedTime.toLong()

        Log.w(TAG, "imHistoryMainEntry.futureTimestamp: " + imHistoryEntry.futureTimestamp + " CurrentTime: " + currTime + " Content: " + imHistoryEntry.message + " FROM User: " + imHistoryEntry.fromUser)

        //skip a future message from another user
        if (imHistoryEntry.futureTimestamp > currTime) {
            if (imHistoryEntry.fromUser != username) {
                return null
            }
        }
        //show a scheduled message at its due time
        if (imHistoryEntry.futureTimestamp > imHistoryEntry.timestamp &&
                imHistoryEntry.futureTimestamp <= currTime && !imHistoryEntry.showOriginalTimeStamp && imHistoryEntry.fromUser != username) {
            imMsgParams.time = imHistoryEntry.futureTimestamp
        }

        // This also clears futureTime for an unscheduled entry whose futureTimestamp equals its
        // timestamp, for example when both are 100.
        if (imMsgParams.time == imMsgParams.futureTime) {
            imMsgParams.futureTime = 0
        }
        imMsgParams.readyForView = if (imHistoryEntry.isReadyForView) 1 else 0
        if (!TextUtils.isEmpty(imHistoryEntry.itelInfo)) {
            handleXiTelInfoValues(imHistoryEntry, imMsgParams)
        }
        if (!TextUtils.isEmpty(imHistoryEntry.itelInfo)) {
            processXiTelInfo(imHistoryEntry, imMsgParams)
        }
        if (username == imHistoryEntry.fromUser) {
            imMsgParams.contact = imHistoryEntry.toUser
            imMsgParams.messageType = 0
        } else {
            imMsgParams.contact = imHistoryEntry.fromUser
            imMsgParams.messageType = 1
        }
        imMsgParams.unread = (0)
        when (imHistoryEntry.status) {
            0 -> imMsgParams.deliveryStatus = 100//delivery status
            1, 2 -> imMsgParams.deliveryStatus = 200
            3 -> imMsgParams.deliveryStatus = 404
            4, 5 -> {
                imMsgParams.deliveryStatus = 3210
            }
            6 -> {
                imMsgParams.deliveryStatus = 2
            }
            7 -> {
                imMsgParams.deliveryStatus = 7347
            }
            9 -> {
                imMsgParams.deliveryStatus = 4137
            }
        }
        imMsgParams.editCount = (imHistoryEntry.editCount)
        imMsgParams.groupMessage = (false)
        imMsgParams.filePath = (imHistoryEntry.filePath)
        imMsgParams.groupId = (null)
        //Check for un-read message.
        if (imMsgParams.messageType == 1 && imMsgParams.deliveryStatus == 200) {
            if (!WebSocketManager.imHistoryFetchListener!!.isActive(imMsgParams.contact, imMsgParams.groupId, imMsgParams.encrypted)) {
                imMsgParams.unread = 1
            }
        }

        return imMsgParams
    }

}
