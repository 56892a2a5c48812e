/*
 * Collects fetched IM history entries, joins multipart pieces and turns each finished message into
 * a FileMessageParams row inserted through the SIP core's message service. Entries arrive one at a
 * time through addMainHistoryEntry, which drops repeated callIds and buckets the rest by sender,
 * recipient and timestamp, sorted by multipart index. loadMainHistoryToDatabase is called
 * afterwards: it appends every later part's text to the first entry of its bucket and converts
 * that entry with getMessageEntry or getGroupMessageEntry. Conversion resolves file-transfer
 * messages to a local path, may start a download, parses the semicolon-separated itelInfo, holds
 * back future-dated messages from other users and maps history status codes to delivery statuses.
 * The buckets, the callId map and the download-name list live on the instance and persist across
 * calls.
 */
package com.solnetro.base.data.api.processor.imhistory

import app.messages.MessageHelper

import android.content.Context
import android.text.TextUtils

import app.dialer.events.CreateGroupTask

import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.data.api.UploadDownloadApi
import com.solnetro.base.data.api.processor.HistoryEntry
import com.solnetro.base.data.db.Executor
import com.solnetro.base.data.db.repo.GroupRepo
import com.solnetro.base.data.db.repo.MessageRepo
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.other.helper_chat.ChatProperties
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileTransferViaHTTPHelper
import com.elvalio.itelmobiledialer.signalling.SIPProvider
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray

import params.FileMessageParams

import logging.DebugLog

import storage.StorageHelper

import timber.log.Timber

import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class IMHistoryFetchingUtil {

    /**
     * Buckets of entries that belong to one message, keyed by fromUser + toUser + timestamp;
     * LinkedHashMap keeps the buckets in the order their first entry arrived, which is the order
     * loadMainHistoryToDatabase walks them.
     */
    private val historyFetchingMap: LinkedHashMap<String, ArrayList<HistoryEntry>> = LinkedHashMap()
    /**
     * Every callId already accepted by addMainHistoryEntry; an entry whose callId is present here
     * is ignored, so the same part delivered twice is never merged twice.
     */
    private val checkMap = HashMap<String, HistoryEntry>()
    var executorService: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Orders parts by ascending multipart index, e.g. parts arriving as 2, 0, 1 end up 0, 1, 2, so
     * index 0 is the part that receives the merged text.
     */
    private val comparator = Comparator { lhs: HistoryEntry, rhs: HistoryEntry ->
        return@Comparator lhs.multipart - rhs.multipart
    }
    /**
     * File names for which a download has been requested by this instance, checked so a second
     * entry naming the same file does not request it again.
     */
    private val downloadingFileQueue = ArrayList<String>()


    /**
     * Decides where the file named in a sendFILE message lives and updates the entry in place: it
     * sets filePath, may set status (6, 7 or 9) and, for long messages, replaces message with the
     * file's text and sets isReadyForView. It never builds the output row itself; the callers copy
     * these fields afterwards.
     */
    private fun getModifiedMessageForfiles(
        imHistoryMainEntry: HistoryEntry,
        mContext: Context,
        isLongMessage: Boolean
    ) {
        val fileName = FileTransferViaHTTPHelper.getFileNameFromIncomingMessage(
            imHistoryMainEntry.message
        )

        // Received media and long-message text files go to different directories; both use the
        // lowercased name from the message, so "Pic.JPG" is looked up as "pic.jpg".
        var file = File(ProfilePicUploadDownloadHelper.getReceivedMediaDirectory(), fileName.lowercase(Locale.getDefault()))
        if (isLongMessage) {
            file = File(mContext.filesDir, fileName.lowercase(Locale.getDefault()))
        }
        val dbMessage = MessageRepo.get().getMessageByCallId(imHistoryMainEntry.callId)
        val isFileDownloaded = file.exists()
        // a stored message with one of these statuses already has its file path
        var isAlreadyStored = false
        // A row already stored for this callId with deliveryStatus 200 or 3210 keeps its stored
        // filePath and skips the existence check and download below, leaving status as the history
        // gave it.
        if (dbMessage != null) {
            val deliveryStatus = dbMessage.deliveryStatus
            if (deliveryStatus.toShort() == 200.toShort() || deliveryStatus.toShort() == 3210.toShort()) {
                imHistoryMainEntry.filePath = dbMessage.filePath
                isAlreadyStored = true
            }
        }
        if (!isAlreadyStored) {
            if (!isFileDownloaded) {
                // With auto-download off, an ordinary file is only marked with status 7 (later
                // mapped to deliveryStatus 7347) and not fetched; long-message files are fetched
                // regardless of the setting.
                if (!Util.isFileAutoDownloadEnabled(mContext) && !isLongMessage) {
                    imHistoryMainEntry.status = 7

                } else {
                    // Matched by exact file name, so two entries pointing at the same file trigger
                    // one downloadFile call.
                    val requestForSameFile = downloadingFileQueue.contains(fileName)
                    if (!requestForSameFile) {
                        UploadDownloadApi.downloadFile(
                            fileName,
                            file,
                            imHistoryMainEntry.callId,
                            !TextUtils.isEmpty(imHistoryMainEntry.groupId),
                            IMHistoryResponseHandler.getFileDownLoadListener(),
                            IMHistoryResponseHandler.getFileDownLoadProgressListener(),
                            isLongMessage,
                            if (isLongMessage) 3 else 1
                        )
                        // Status 6 becomes deliveryStatus 2 in the converters; the last argument
                        // above passes 3 for long messages and 1 otherwise.
                        imHistoryMainEntry.status = 6
                        downloadingFileQueue.add(fileName)
                    }
                    if (isLongMessage) {
                        imHistoryMainEntry.isReadyForView = false
                    }
                }
                // The path is set even before the download finishes, so the row points at where
                // the file will be written.
                imHistoryMainEntry.filePath = file.absolutePath
            } else {
                // A file already on disk gets status 9, which the converters map to deliveryStatus
                // 4137.
                imHistoryMainEntry.status = 9
                imHistoryMainEntry.filePath = file.absolutePath
            }
        }
        // Only when the long-message file was already on disk at the check above is the text read
        // now; a long message whose download was just started stays not ready for view.
        if (isLongMessage && isFileDownloaded) {
            val content = MessageHelper.getCompressedTextFileContent(fileName)
            imHistoryMainEntry.message = content
            imHistoryMainEntry.isReadyForView = true

            val debugMsg =
                "getModifiedMessageForfiles imHistoryMainEntry.message: " + imHistoryMainEntry.message + " isLongMessage: " + isLongMessage + " imHistoryMainEntry.isReadyForView: " + imHistoryMainEntry.isReadyForView
            if (SIPProvider.debugEnabled) Timber.d(debugMsg)
        }
    }

    /**
     * Parses itelInfo as ";"-separated tokens into fields of messageEntry; every token is trimmed
     * and tested against each key with contains, so one token can set several fields. Example:
     * "e2e=1; FORGT=30; QCID=abc" sets e2eFlag 1, forgetTime 30 and quotedMessageId "abc".
     */
    private fun handleXiTelInfoValues(
        imHistoryMainEntry: HistoryEntry,
        messageEntry: FileMessageParams
    ) {
        val itelInfos = imHistoryMainEntry.itelInfo?.split(";")
        if (itelInfos != null) {
            if (itelInfos.isEmpty()) return
        }

        if (itelInfos != null) {
            for (info in itelInfos) {
                val trimInfo = info.trim { it <= ' ' }
                if (trimInfo.contains("e2e=1")) {
                    messageEntry.e2eFlag = 1
                }
                if (trimInfo.contains("FORGT=")) {
                    // Splitting on "=" keeps only the text between the first and second "="; a
                    // value that does not parse as a Short is logged and forgetTime stays
                    // unchanged.
                    var value = trimInfo.split("=")
                        .toTypedArray()
                    if (value.size > 1) {
                        try {
                            messageEntry.forgetTime = value[1].trim { it <= ' ' }.toShort()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                if (trimInfo.contains("CC=1")) {
                    messageEntry.carbonCopy = true
                }

                if (trimInfo.contains("FILE=")) {
                    val value = trimInfo.split("=")
                        .toTypedArray()
                    if (value.size > 1) {
                        try {
                            messageEntry.fileInfo = value[1].trim { it <= ' ' }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                if (trimInfo.contains("OCID=")) {
                    val ocIdVal = trimInfo.split("=")
                        .toTypedArray()
                    if (ocIdVal.size > 1) {
                        try {
                            messageEntry.ocId = ocIdVal[1].trim { it <= ' ' }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                if (trimInfo.contains("QCID=")) {
                    Timber.i("History Message QCID:$imHistoryMainEntry")
                    val qcIdVal = trimInfo.split("=")
                        .toTypedArray()
                    if (qcIdVal.size > 1) {
                        try {
                            messageEntry.quotedMessageId = qcIdVal[1].trim { it <= ' ' }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                }
                if (trimInfo.contains("msgoriginator=")) {
                    val msgOrgVal = trimInfo.split("=")
                        .toTypedArray()
                    if (msgOrgVal.size > 1) {
                        try {
                            messageEntry.messageOriginator = msgOrgVal[1].trim { it <= ' ' }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
                // The msglen token gives the byte length of the original message, which follows
                // "orgmessage=" in the raw itelInfo; a missing or non-numeric length leaves msgLen
                // 0 and nothing is copied.
                if (trimInfo.contains("msglen=")) {
                    val msgOrgVal = trimInfo.split("=")
                        .toTypedArray()
                    var msgLen = 0
                    if (msgOrgVal.size > 1) {
                        try {
                            msgLen = msgOrgVal[1].trim { it <= ' ' }.toInt()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (msgLen > 0) {
                        val longMsgBArr = ByteArray(imHistoryMainEntry.itelInfo)
                        val msgBArr = ByteArray(1024)
                        // Start offset is just past the "orgmessage=" marker found in the byte
                        // form of itelInfo.
                        val start =
                            longMsgBArr.iTelStrstr("orgmessage=") + "orgmessage=".length
                        val srcArr = longMsgBArr.arr!!
                        val dstArr = msgBArr.arr!!
                        val srcPos = longMsgBArr.offset + start
                        // Copies only when the start is non-negative, the length fits the
                        // 1024-byte buffer and enough source bytes remain; e.g. msglen=5 copies
                        // the 5 bytes after the marker, and a value of 2000 copies nothing and
                        // leaves originalMessage untouched.
                        if (srcPos >= 0 && msgLen <= dstArr.size && msgLen <= srcArr.size - srcPos) {
                            System.arraycopy(
                                srcArr,
                                srcPos,
                                dstArr,
                                0,
                                msgLen
                            )
                            msgBArr.offset = 0
                            msgBArr.length = msgLen
                            messageEntry.originalMessage = msgBArr.toString()
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs after handleXiTelInfoValues on the same itelInfo, matching raw, untrimmed tokens with
     * startsWith. A QCID token overwrites quotedMessageId again with everything after "QCID=",
     * while orgmessage is filled only when the msglen copy did not already set originalMessage.
     */
    private fun processXiTelInfo(
        imHistoryMainEntry: HistoryEntry,
        getMessageEntry: FileMessageParams
    ) {
        val itelInfos = imHistoryMainEntry.itelInfo
            .split(";")

        for (info in itelInfos) {
            if (info.startsWith("e2e=1")) {
                getMessageEntry.e2eFlag = 1
            }

            if (info.startsWith("QCID=")) {
                getMessageEntry.quotedMessageId = info.replace(
                    "QCID=", ""
                )
            }

            if (info.startsWith("orgmessage=")) {
                if (getMessageEntry.originalMessage == null)
                    getMessageEntry.originalMessage = info.replace(
                        "orgmessage=", ""
                    )
            }


        }
    }

    /**
     * Accepts one history part; the first part seen for a callId wins and later ones with the same
     * callId are dropped before touching the buckets.
     */
    fun addMainHistoryEntry(imHistoryEntry: HistoryEntry) {
        // Plain concatenation: fromUser "100", toUser "200", timestamp 1700 give key "1002001700",
        // so all parts of one message share a bucket.
        val key =
            imHistoryEntry.fromUser + imHistoryEntry.toUser + imHistoryEntry.timestamp
        DebugLog.log("addMainHistoryEntry key: " + key)
        if (!checkMap.containsKey(imHistoryEntry.callId)) {
            checkMap[imHistoryEntry.callId] = imHistoryEntry
            if (!historyFetchingMap.containsKey(key)) {
                historyFetchingMap[key] = ArrayList()
            }
            val imHistoryMainEntries = historyFetchingMap[key]
            if (imHistoryMainEntries != null) {
                imHistoryMainEntries.add(imHistoryEntry)
                // Re-sorted after every insert so the bucket is always in multipart order,
                // whatever order parts arrive in.
                Collections.sort(historyFetchingMap[key], comparator)
            }
        }
    }

    /**
     * Builds the row for a group message from one merged history entry, or returns null when it is
     * scheduled for later and was sent by someone else. It may rewrite the entry's message,
     * filePath and status first, may create the group locally and then maps timestamps, itelInfo,
     * direction and status onto the row.
     */
    fun getGroupMessageEntry(
        imHistoryMainEntry: HistoryEntry,
        sipProvider: SIPProvider
    ): FileMessageParams? {
        // A message carrying the zipped text/plain marker is a long message: its raw text goes to
        // zippedContent and it is treated as a long-message file below.
        val isZipped = imHistoryMainEntry.message != null && imHistoryMainEntry.message
            .contains(MULTIPART_INDICATOR)

        val messageEntry = FileMessageParams().apply {
            zippedContent = if (isZipped) imHistoryMainEntry.message else ""
        }

        // File handling runs before content and filePath are copied into the row, so the row picks
        // up any replaced long text and the chosen local path.
        if (imHistoryMainEntry.message.startsWith(SEND_FILE_PREFIX) && imHistoryMainEntry.message.endsWith(
                SEND_FILE_SUFFIX
            )
        ) {
            val mContext = sipProvider.context
            getModifiedMessageForfiles(imHistoryMainEntry, mContext, isZipped)
        }

        if (!TextUtils.isEmpty(imHistoryMainEntry.groupId)) {
            // An unknown group is created locally and its info requested before the message row is
            // inserted.
            if (!GroupRepo.get().checkForGroup(imHistoryMainEntry.groupId)) {
                Executor.ex(
                    CreateGroupTask(
                        0, 1, 1,
                        imHistoryMainEntry.callId,
                        imHistoryMainEntry.groupId,
                        "", "", "", ""
                    )
                )
                sipProvider.fetchGroupInfo(SIPProvider.getConfig().e2eSupport, imHistoryMainEntry.groupId)
            }
        }

        messageEntry.apply {
            content = imHistoryMainEntry.message
            futureTimestamp = imHistoryMainEntry.futureTimestamp
            callId = imHistoryMainEntry.callId
            timestamp = imHistoryMainEntry.timestamp
            originalTimestamp = imHistoryMainEntry.timestamp
        }

        messageEntry.isMultiCast = imHistoryMainEntry.isMultiCast

        // Server-adjusted clock: with now 1000 and an adjustment of 50, currentTime is 1050.
        val currentTimeInMilliSec = System.currentTimeMillis()
        val currentTime =
            currentTimeInMilliSec + PreferenceDataManager.getTimeAdjustment()
        run {
            val futureTimestamp = imHistoryMainEntry.futureTimestamp
            val content = imHistoryMainEntry.message
            val fromUser = imHistoryMainEntry.fromUser
            DebugLog.log(
                "imHistoryMainEntry.futureTimestamp: " + futureTimestamp + " CurrentTime: " + currentTime + " Content: " + content + " FROM User: " + fromUser
            )
        }
        // A message from another user scheduled after currentTime, e.g. futureTimestamp 2000
        // against 1050, is not produced at all; the caller drops the null.
        if (imHistoryMainEntry.futureTimestamp > currentTime
            && !imHistoryMainEntry.fromUser.equals(SIPProvider.mSipCore.userInfoProvider
                .buildUserInfo().userNo)
        ) {
            return null
        }
        // Once a scheduled message from another user is due, it is shown at its release time:
        // timestamp 900 with futureTimestamp 1040 and currentTime 1050 gives timestamp 1040,
        // unless showOriginalTimeStamp is set.
        if (imHistoryMainEntry.futureTimestamp > imHistoryMainEntry.timestamp && imHistoryMainEntry.futureTimestamp <= currentTime && !imHistoryMainEntry.showOriginalTimeStamp && imHistoryMainEntry.fromUser != SIPProvider.mSipCore.userInfoProvider.buildUserInfo().userNo) {
            // messageEntry can only be for inbox
            messageEntry.timestamp = imHistoryMainEntry.futureTimestamp
        }
        // After that swap, timestamp equals futureTimestamp, so the schedule is cleared to 0; the
        // user's own scheduled messages keep their futureTimestamp.
        if (messageEntry.timestamp == messageEntry.futureTimestamp) {
            messageEntry.futureTimestamp = 0L
        }
        messageEntry.readyForView = if (imHistoryMainEntry.isReadyForView) 1 else 0
        if (!TextUtils.isEmpty(imHistoryMainEntry.itelInfo)) {
            handleXiTelInfoValues(imHistoryMainEntry, messageEntry)
        }
        if (!TextUtils.isEmpty(imHistoryMainEntry.itelInfo)) {
            processXiTelInfo(imHistoryMainEntry, messageEntry)
        }
        // The local user's own message is outgoing (msgType 0) with the recipient as remoteUser;
        // anything else is incoming (msgType 1) from the sender.
        if (SIPProvider.mSipCore.userInfoProvider.buildUserInfo().userNo == imHistoryMainEntry.fromUser) {
            messageEntry.remoteUser = imHistoryMainEntry.toUser
            messageEntry.msgType = 0
        } else {
            messageEntry.remoteUser = imHistoryMainEntry.fromUser
            messageEntry.msgType = 1
        }
        messageEntry.listViewType = 0
        // History status to deliveryStatus: 0 to 100, 1 or 2 to 200, 3 to 404, 4 or 5 to 3210, 6
        // to 2, 7 to 7347, 9 to 4137; any other status leaves deliveryStatus as FileMessageParams
        // sets it.
        when (imHistoryMainEntry.status) {
            0 -> {
                messageEntry.deliveryStatus = 100
            }

            1, 2 -> {
                messageEntry.deliveryStatus = 200
            }

            3 -> {
                messageEntry.deliveryStatus = 404
            }

            4, 5 -> {
                messageEntry.deliveryStatus = 3210
            }

            6 -> {
                messageEntry.deliveryStatus = 2
            }

            7 -> {
                messageEntry.deliveryStatus = 7347
            }

            9 -> {
                messageEntry.deliveryStatus = 4137
            }
        }
        messageEntry.editCount = imHistoryMainEntry.editCount
        messageEntry.isGroupMessage = true
        messageEntry.filePath = imHistoryMainEntry.filePath
        messageEntry.groupId = imHistoryMainEntry.groupId
        // incoming delivered message of a chat that is not active
        if (messageEntry.msgType == 1 && messageEntry.deliveryStatus == 200 && !(ChatProperties.isActive(messageEntry.remoteUser, messageEntry.groupId, messageEntry.e2eFlag))) {
            messageEntry.listViewType = 1
        }
        return messageEntry
    }

    /**
     * Same conversion as getGroupMessageEntry for a one-to-one message, with the same null return
     * for future-dated messages from others, but it creates no group, marks the row as not a group
     * message, clears groupId and checks whether the chat is active with no group.
     */
    fun getMessageEntry(
        mainEntry: HistoryEntry,
        sipProvider: SIPProvider
    ): FileMessageParams? {

        // Unlike the group version there is no null check on message before testing for the zipped
        // marker.
        val isZipped = mainEntry.message
            .contains(MULTIPART_INDICATOR)
        val messageEntry = FileMessageParams()
        messageEntry.zippedContent = if (isZipped) mainEntry.message else ""
        if (mainEntry.message.startsWith(SEND_FILE_PREFIX) && mainEntry.message.endsWith(
                SEND_FILE_SUFFIX
            )
        ) {
            val mContext = sipProvider.context
            getModifiedMessageForfiles(mainEntry, mContext, isZipped)
        }
        messageEntry.content = mainEntry.message
        messageEntry.futureTimestamp = mainEntry.futureTimestamp
        messageEntry.callId = mainEntry.callId
        //For sending time coz msg need to sort by sending time
        messageEntry.timestamp = mainEntry.timestamp
        messageEntry.isMultiCast = mainEntry.isMultiCast
        messageEntry.originalTimestamp = mainEntry.timestamp

        val currentTimeInMilliSec = System.currentTimeMillis()
        val currentTime =
            currentTimeInMilliSec + PreferenceDataManager.getTimeAdjustment()
        run {
            val futureTimestamp = mainEntry.futureTimestamp
            val content = mainEntry.message
            val fromUser = mainEntry.fromUser
            DebugLog.log(
                "imHistoryMainEntry.futureTimestamp: " + futureTimestamp + " CurrentTime: " + currentTime + " Content: " + content + " FROM User: " + fromUser
            )
        }
        if (mainEntry.futureTimestamp > currentTime
            && mainEntry.fromUser != SIPProvider.mSipCore.userInfoProvider
                .buildUserInfo().userNo
        ) {
            return null
        }
        if (mainEntry.futureTimestamp > mainEntry.timestamp && mainEntry.futureTimestamp <= currentTime && !mainEntry.showOriginalTimeStamp && mainEntry.fromUser != SIPProvider.mSipCore.userInfoProvider.buildUserInfo().userNo) {
            // messageEntry can only be for inbox
            messageEntry.timestamp = mainEntry.futureTimestamp
        }
        if (messageEntry.timestamp == messageEntry.futureTimestamp) {
            messageEntry.futureTimestamp = 0
        }
        messageEntry.readyForView = if (mainEntry.isReadyForView) 1 else 0
        if (!TextUtils.isEmpty(mainEntry.itelInfo)) {
            handleXiTelInfoValues(mainEntry, messageEntry)
        }
        if (!TextUtils.isEmpty(mainEntry.itelInfo)) {
            processXiTelInfo(mainEntry, messageEntry)
        }
        if (SIPProvider.mSipCore.userInfoProvider.buildUserInfo().userNo == mainEntry.fromUser) {
            messageEntry.remoteUser = mainEntry.toUser
            messageEntry.msgType = 0
        } else {
            messageEntry.remoteUser = mainEntry.fromUser
            messageEntry.msgType = 1
        }
        messageEntry.listViewType = 0
        when (mainEntry.status) {
            0 -> {
                messageEntry.deliveryStatus = 100
            }

            1, 2 -> {
                messageEntry.deliveryStatus = 200
            }

            3 -> {
                messageEntry.deliveryStatus = 404
            }

            4, 5 -> {
                messageEntry.deliveryStatus = 3210
            }

            6 -> {
                messageEntry.deliveryStatus = 2
            }

            7 -> {
                messageEntry.deliveryStatus = 7347
            }

            9 -> {
                messageEntry.deliveryStatus = 4137
            }
        }
        messageEntry.editCount = mainEntry.editCount
        messageEntry.isGroupMessage = false
        messageEntry.filePath = mainEntry.filePath
        messageEntry.groupId = null
        // incoming delivered message of a chat that is not active
        if (messageEntry.msgType == 1 && messageEntry.deliveryStatus == 200 && !(ChatProperties.isActive(messageEntry.remoteUser, null, messageEntry.e2eFlag))) {
            messageEntry.listViewType = 1
        }
        return messageEntry
    }

    /**
     * Converts every bucket into a row, collecting one-to-one rows and group rows separately, and
     * inserts each list with one call. Buckets must already be complete, since each bucket is read
     * once here and its first entry's message is changed in place.
     */
    fun loadMainHistoryToDatabase(sipProvider: SIPProvider) {
        DebugLog.log("loadMainHistoryToDatabase")
        val flist = ArrayList<FileMessageParams>()
        val glist = ArrayList<FileMessageParams>()
        // Parts are appended in bucket order, so parts "ab", "cd", "ef" with indices 0, 1, 2 leave
        // the first entry's message as "abcdef".
        for ((_, value) in historyFetchingMap) {
            for (i in value.indices) {
                // merge the content of the following parts into the first one
                if (i != 0) {
                    val mainEntry = value[0]
                    mainEntry.message += value[i].message
                }
            }
            // A groupId of "-1" routes the bucket to the one-to-one converter and the list passed
            // to insertMessages; every other groupId goes to the group converter.
            if (value[0].groupId == "-1") {
                // A null result from either converter, a message not yet due, is simply left out
                // of both lists.
                val mesObj = getMessageEntry(value[0], sipProvider)
                if (mesObj != null) {
                    mesObj.readyForView = if (value[0].isReadyForView) 1 else 0
                }
                if (mesObj != null) {
                    glist.add(mesObj)
                }
            } else {
                val mesObj = getGroupMessageEntry(value[0], sipProvider)
                if (mesObj != null) {
                    mesObj.readyForView = if (value[0].isReadyForView) 1 else 0
                }
                if (mesObj != null) {
                    flist.add(mesObj)
                }
            }
        }
        DebugLog.log("loadMainHistoryToDatabase creating message entry")
        // single messages
        SIPProvider.mSipCore.messageService.insertMessages(glist)
        // group messages
        SIPProvider.mSipCore.messageService.insertGroupMessages(flist)
    }

    companion object {
        const val TAG = "HistoryFetchingUtil"

        const val SEND_FILE_PREFIX = "sendFILE:{{{"
        const val SEND_FILE_SUFFIX = "}}}"
        const val SEND_FILE_URI_CAPTION_SEPARATOR = ":::::"
        /**
         * Marker whose presence in a message makes it a zipped long message for both converters.
         */
        const val MULTIPART_INDICATOR = "{{text/plain}},zipped{{true}}"
        private const val DOWNLOAD_REQUEST_TYPE = "download"

        // creates the media directory if it does not exist
        private val receivedMediaDirectory: File
            get() {
                // Uses fileDirectoryName under the app's external files directory when set;
                // otherwise appName, or "dload" when that is empty, followed by files/media, e.g.
                // appName "Chat" gives Chat/files/media. Missing directories are created on each
                // read.
                val directory =
                    if (TextUtils.isEmpty(SIPProvider.mSipCore.fileDirectoryName)) {
                        val path = (if (!TextUtils.isEmpty(SIPProvider.mSipCore.appName)) SIPProvider.mSipCore.appName else "dload") + File.separator + "files" + File.separator + "media"
                        val rxDir = File(AppContext.getAccess().context.getExternalFilesDir(null),
                                path)
                        if (!rxDir.exists()) {
                            rxDir.mkdirs()
                        }
                        rxDir
                    } else {
                        val receivedDir = File(
                            AppContext.getAccess().context.getExternalFilesDir(null),
                            SIPProvider.mSipCore.fileDirectoryName)
                        if (!receivedDir.exists()) {
                            receivedDir.mkdirs()

                        }
                        receivedDir
                    }
                return directory
            }

        /**
         * Returns the text between the sendFILE prefix and the first caption separator, e.g.
         * "sendFILE:{{{pic.jpg:::::hi}}}" gives "pic.jpg". A null doc throws on the !! check and a
         * message without ":::::" makes substring throw, since indexOf returns -1.
         */
        fun getFilePathFromIncomingMessage(doc: String?): String {
            val withoutStart = doc!!.replace(SEND_FILE_PREFIX, "")
            val uriOfFile = withoutStart.substring(0, withoutStart.indexOf(SEND_FILE_URI_CAPTION_SEPARATOR))
            return uriOfFile
        }

        /**
         * Looks the name up in the companion's received media directory and returns its absolute
         * path when the file exists; a missing file or a directory that is not a directory yields
         * null.
         */
        fun isAlreadyFileAvailableInPath(fileName: String?): String? {
            val file = receivedMediaDirectory
            if (file.isDirectory) {
                val fileObj = File(file, fileName)
                return if (fileObj.exists()) {
                    // There already is a file
                    fileObj.absolutePath
                } else {
                    null
                }
            }
            return null
        }

        /**
         * Same lookup as isAlreadyFileAvailableInPath but in the long-message directory given by
         * StorageHelper for the context passed in.
         */
        fun isLongMessageFileAvailableInPath(mContext: Context?, fileName: String?): String? {
            val file = StorageHelper.getLongMessageDirectory(mContext)
            if (file.isDirectory) {
                val fileObj = File(file, fileName)
                return if (fileObj.exists()) {
                    // There already is a file
                    fileObj.absolutePath
                } else {
                    null
                }
            }
            return null
        }
    }
}
