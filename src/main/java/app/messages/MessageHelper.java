/*
 * Turns stored message data into actions: one method writes a message log record through the
 * message repository, one reads the first entry of a zip archive as text, and one walks a cursor
 * of message rows and routes each row to a file download, a file upload or a text send task. The
 * routing depends on the row's message type, on whether its content begins with the sendFILE
 * marker, and on whether a local file exists at its path. Upload and download calls take the
 * dialer service held in SIPProvider.services as both of their service arguments.
 */
package app.messages;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.DialerServiceCallback;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.message.MessageRecord;
import com.solnetro.utils.bytearray.ByteArray;

import app.messagelog.FileMessageParams;
import app.storage.FileStorage;
import app.transfer.SendMessageTask;

import java.io.File;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import timber.log.Timber;

public abstract class MessageHelper {
    public static boolean isSendingEnabled = false;
    public static boolean isReceivingEnabled = false;
    public static boolean isNotifyEnabled = true;
    public static boolean isRetryEnabled = false;
    public static boolean isSyncEnabled = false;
    public static boolean isLoggingEnabled = false;

    /**
     * Fills a FileMessageParams from the arguments and hands it to MessageRepo for storage. New
     * records start with read and delivery status 0, progress -1 and no file path. A null emoji
     * still gives an empty emojiText, and a null secureData is stored as an empty string.
     */
    public static void saveMessageLog(String fromNumber, String toNumber, String sipProviderApplicationName, String messageText, int messageType, String emoji, long timestamp, long duration, ByteArray secureData, String previewUrl, String status, boolean isOutgoing, int attachmentCount){
        FileMessageParams params = new FileMessageParams();
        params.emoji = emoji;
        params.applicationName = sipProviderApplicationName;
        params.timestamp = timestamp;
        params.readStatus = 0;
        params.deliveryStatus = 0;
        params.progress = -1;
        params.fromNumber = fromNumber;
        params.messageText = messageText;
        params.messageType = messageType;
        params.toNumber = toNumber;
        params.emojiText = emoji == null ? "" : emoji;
        TextUtils.isEmpty(messageText);
        // A zero duration is not written, so the field keeps whatever value FileMessageParams
        // starts with.
        if (duration != 0) {
            params.duration = duration;
        }
        params.senderNumber = fromNumber;
        params.status = status;
        params.isOutgoing = isOutgoing;
        params.filePath = null;
        params.attachmentCount = attachmentCount;
        if (secureData != null){
            params.secureData = secureData.toString();
        } else {
            params.secureData = "";
        }
        params.previewUrl = previewUrl;
        MessageRepo.get().createMessageLog(params);
    }

    /**
     * Returns the whole text of the archive's first entry as one token, because the \A delimiter
     * matches only at the start of input. An empty entry gives "". An archive with no entries
     * gives null, and so does any exception, which is logged first.
     */
    public static String readFirstZipEntry(String zipFilePath) {
        try (ZipFile zip = new ZipFile(zipFilePath)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            if (entries.hasMoreElements()) {
                ZipEntry firstEntry = entries.nextElement();
                InputStream input = zip.getInputStream(firstEntry);
                java.util.Scanner s = new java.util.Scanner(input).useDelimiter("\\A");
                return s.hasNext() ? s.next() : "";
            }
            zip.close();
        } catch (Exception e) {
            Timber.e(e);
        }
        return null;
    }
    /**
     * Handles every row from the first, and a null or empty cursor does nothing. Each row runs in
     * its own try, so an exception is logged and the loop goes on to the next row. The returns
     * taken on an empty file name leave the whole method, so all later rows are skipped.
     */
    public static void processMessageCursor(Context context, Cursor cursor) {
        if (cursor == null || !cursor.moveToFirst())  return;
        do {
            try {
                // Extract basic fields
                String containerId    =
                        cursor.getString(cursor.getColumnIndex("groupid"));
                // Determine mode and target
                boolean isGroup;
                // An empty groupid marks a one-to-one message, whose target becomes the number
                // column; otherwise the group id is the target.
                if (TextUtils.isEmpty(containerId)) {
                    isGroup               = false;
                    containerId           =
                            cursor.getString(cursor.getColumnIndex("number"));
                } else {
                    isGroup               = true;
                }
                String targetId       = containerId;
                String filepath       = cursor.getString(cursor.getColumnIndex("filepath"));
                String callerid       = cursor.getString(cursor.getColumnIndex("callerid"));
                String messagecontent = cursor.getString(cursor.getColumnIndex("messagecontent"));
                int messagetype        = cursor.getInt(cursor.getColumnIndex("messagetype"));
                int is_encrypted      = cursor.getInt(cursor.getColumnIndex("is_encrypted"));
                long millis           = cursor.getLong(cursor.getColumnIndex("date"));

                MessageRecord record  = new MessageRecord();
                record.callerId        = callerid;
                record.filePath   = filepath;
                record.isGroup           = isGroup;
                record.targetId         = targetId;
                record.date             = millis;

                Timber.w("messageType: %s, filePath: %s, Content: %s", messagetype, filepath, messagecontent);
                // Type 0 rows send files. A local file that exists is uploaded. When there is no
                // such file, content carrying the sendFILE marker is downloaded instead, and plain
                // content is first written to a new file and then uploaded.
                if (messagetype == 0) {
                    if (TextUtils.isEmpty(filepath) || !new File(filepath).exists()) {
                        // The name is the text between the marker and the first ":::::" separator,
                        // so "sendFILE:{{{dir/photo.jpg:::::x" yields "dir/photo.jpg".
                        if (messagecontent.startsWith("sendFILE:{{{")) {
                            String fileName = messagecontent
                                    .split(":::::")[0]
                                    .replace("sendFILE:{{{", "");
                            // An empty name reports failure for the caller through the service
                            // callback and ends processing of the whole cursor.
                            if (TextUtils.isEmpty(fileName)) {
                                ((DialerServiceCallback) SIPProvider.services.callback)
                                        .onMessageFailed(callerid);
                                return;
                            }
                            if (fileName.contains("/")) {
                                int idx = fileName.lastIndexOf("/");
                                // The part after the last slash replaces the name only when it has
                                // at least two characters. For "dir/photo.jpg" the slash is at 3
                                // and the length is 13, so the name becomes "photo.jpg". For
                                // "dir/a", 3 is not below 3, so the name stays as it is.
                                if (idx < fileName.length() - 2) {
                                    fileName = fileName.substring(idx + 1);
                                }
                            }
                            // The file is saved in the app files directory under the extracted
                            // name when the row has no path, and otherwise at the row's path
                            // lowercased. This call passes false in the slot where the other
                            // download passes the row's group flag.
                            UploadDownloadApi.downloadFile(fileName,
                                    TextUtils.isEmpty(filepath)
                                            ? new File(FileStorage
                                            .getFilesDirectory(context), fileName)
                                            : new File(filepath.toLowerCase()),
                                    callerid,
                                    false,
                                    (DialerService) SIPProvider.services.serviceHolder,
                                    (DialerService) SIPProvider.services.serviceHolder,
                                    true,
                                    3);
                        } else {
                            // The content is saved under a name made from the current time in
                            // milliseconds. The assignment inside the array also stores the new
                            // path on record, so the uploaded record points at that file. The
                            // first two slots hold the number for a direct message or the group id
                            // for a group, with the other slot left empty.
                            Object[] args = {
                                    isGroup ? "" : targetId,
                                    isGroup ? targetId : "",
                                    (record.filePath = FileStorage
                                            .saveContent(context, String.valueOf(System.currentTimeMillis()),
                                                    messagecontent)),
                                    callerid,
                                    is_encrypted,
                                    record

                            };
                            UploadDownloadApi.uploadFile((String) args[0], (String) args[1], (String) args[2], (String) args[3], (int) args[4], (MessageRecord) args[5], (DialerService) SIPProvider.services.serviceHolder,  (DialerService) SIPProvider.services.serviceHolder);
                        }
                    } else {
                        // A file that exists is uploaded as it is, addressed the same way as the
                        // saved-content upload.
                        Object[] args = {
                                isGroup ? "" : targetId,
                                isGroup ? targetId : "",
                                filepath,
                                callerid,
                                is_encrypted,
                                record
                        };
                        UploadDownloadApi.uploadFile((String) args[0], (String) args[1], (String) args[2], (String) args[3], (int) args[4], (MessageRecord) args[5], (DialerService) SIPProvider.services.serviceHolder,  (DialerService) SIPProvider.services.serviceHolder);
                    }
                } else {
                    // Other types download marker content the same way but pass the row's group
                    // flag. Any other content becomes a SendMessageTask run on Executor, with a
                    // fixed 1 as its second argument.
                    if (messagecontent.startsWith("sendFILE:{{{")) {
                        String fileName = messagecontent
                                .split(":::::")[0]
                                .replace("sendFILE:{{{", "");
                        if (TextUtils.isEmpty(fileName)) {
                            if (isGroup) {
                                ((DialerServiceCallback) SIPProvider.services.callback)
                                        .onMessageFailed(callerid);
                            } else {
                                ((DialerServiceCallback) SIPProvider.services.callback)
                                        .onMessageFailed(callerid);
                            }
                            return;
                        }
                        if (fileName.contains("/")) {
                            int idx = fileName.lastIndexOf("/");
                            if (idx < fileName.length() - 2) {
                                fileName = fileName.substring(idx + 1);
                            }
                        }
                        Object[] args = {
                                fileName,
                                TextUtils.isEmpty(filepath)
                                        ? new File(FileStorage
                                        .getFilesDirectory(context), fileName)
                                        : new File(filepath.toLowerCase()),
                                callerid,
                                isGroup,
                                SIPProvider.services.serviceHolder,
                                SIPProvider.services.serviceHolder,
                                true,
                                3
                        };
                        UploadDownloadApi.downloadFile((String) args[0], (File) args[1], (String) args[2], (boolean) args[3], (DialerService) args[4], (DialerService) args[5], (boolean) args[6], (int) args[7]);
                    } else {
                        Object[] args = {
                                callerid,
                                1,
                                messagecontent,
                                isGroup
                        };
                        Executor.ex(new SendMessageTask((String) args[0], (int) args[1], (String) args[2], (boolean) args[3]));
                    }
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        } while (cursor.moveToNext());
    }
}
