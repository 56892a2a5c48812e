/*
 * Turns outgoing chat, quoted, timed and future messages and file transfers into work for the
 * messaging stack, once each message bag passes isGoodBag and shouldAcceptMessageBag. Text goes
 * straight to ChatSessionHolder, to sipProvider.pushSendInMessageApi, or into tasks run through
 * Executor.ex. File uploads, forwards and downloads go through UploadDownloadApi or file-transfer
 * tasks, and received-media paths are kept inside one directory. Most senders first settle an e2e
 * value from the bag, falling back to Util.e2e(), and several raise it to 1 when
 * ImSettings.forceE2e is set. A lazily made shared instance holds the SIP provider and a priority
 * queue of pending MessagesToCallID entries that its queue methods scan and edit under the queue's
 * lock.
 */
package dj;

import android.content.Intent;
import android.text.TextUtils;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.dialer.OutGoingMessageMemory;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.apputil.utils.services.MessageBag;
import com.solnetro.base.data.api.UploadDownloadApi;
import com.solnetro.base.data.api.did.api.DidActionRunnable;
import com.solnetro.base.data.api.json.JsonFileMessage;
import com.solnetro.base.data.api.json.JsonFileStatus;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.model.MessagesToCallID;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface;
import com.solnetro.base.util.I;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileTransferViaHTTPHelper;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.solnetro.utils.bytearray.ByteArray;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;

import app.dialer.events.FileTransferTask;
import app.dialer.events.GroupImageUploadListener;
import app.dialer.events.MessageSendTask;
import app.dialer.events.SendMessageBagTask;
import app.settings.AppFlags2;
import app.settings.ImFlags;
import app.settings.ImSettings;

import oj.FileM11y;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

import org.json.JSONException;

import timber.log.Timber;

public final class OutgoingMessageManager {

  /**
   * Holds the one object getInstance hands out; it is public, so other code can also read or
   * replace it directly.
   */
  public static OutgoingMessageManager instance;
  /**
   * Raw queue whose entries are read as MessagesToCallID; removeQueuedByUser, indexOfCallId and
   * updateMessageByCallId each lock on this object, so they exclude one another but not code that
   * touches the queue without that lock.
   */
  public final PriorityBlockingQueue pendingTasks = new PriorityBlockingQueue();
  /**
   * Must be set before sendFutureMessage, sendFutureGroupMessage, sendQuotedGroupMessage or
   * sendQuotedNumberMessage reaches its send step, since those read it directly and throw
   * NullPointerException while it is null.
   */
  public SIPProvider sipProvider;

  /**
   * Creates the instance on the first call and returns that same object on every later call.
   */
  public static OutgoingMessageManager getInstance() {
    if (instance == null) instance = new OutgoingMessageManager();
    return instance;
  }

  /**
   * Restarts downloads held back for data-usage reasons. Each pending message's content is parsed
   * for a server file name, which is lowercased and resolved under the received-media directory.
   * The stored file path is recorded with delivery status 2 before the download starts. The chat
   * counts as direct when the message has no group id, so a groupId of "" gives true.
   */
  public static void resumeRestrictedDownloads(DialerService dialerService, DialerService dumb) {
    List<Message> messageList = MessageRepo.get().getMessagesWithPendingDataUsageRestrictedFiles();
    boolean pauseOn4G = false;
    for (Message message : messageList) {
      // Set per message: only a message holding ",fileType" takes the file flags and mode 3.
      pauseOn4G = message.content.contains(",fileType");
      String fileName = FileTransferViaHTTPHelper.getFileNameFromIncomingMessage(message.content);
      File file = new File(ProfilePicUploadDownloadHelper.getReceivedMediaDirectory(), fileName.toLowerCase());
      // A name that resolves outside the media directory, for example one with ../ segments, is
      // logged and skipped, so the remaining messages still resume.
      if (!isInReceivedMediaDirectory(file)) {
        Timber.e("resumeRestrictedDownloads: file name not resolved for %s", message.callerId);
        continue;
      }

      MessageRepo.get().updateFilePathDeliveryStatus(message.callerId, file.getAbsolutePath(), 2);
      // For a message without ",fileType" this passes false and mode 1; the target File is the
      // confined, lowercased path that was just recorded.
      UploadDownloadApi.downloadFile(
          fileName,
          file,
          message.callerId, TextUtils.isEmpty(message.groupId), dialerService, dumb, pauseOn4G, pauseOn4G ? 3 : 1);
    }
  }

  /**
   * Retries one download from an array laid out as number, group id, message content or path, call
   * id and an optional caption. The server name is taken from index 2 in the same way
   * resumeRestrictedDownloads takes it, then lowercased and confined to the received-media
   * directory. It is fetched by a FileTransferTask that carries the stored user name and password.
   */
  public static void retryDownload(String[] fileTp, DialerService dialerService, DialerService dumb) {
    Timber.d("RetryingDownload");
    // A null array or one with fewer than four entries stops here with the error string and starts
    // no task.
    if (fileTp == null || fileTp.length < 4) {
      I.tooooooast(Supplier.getString(R.string.error_file_path_not_resolved));
      return;
    }
    String number = fileTp[0];
    if (number == null) number = null;

    String groupID = fileTp[1];
    if (groupID == null) groupID = null;

    String path = fileTp[2];
    if (path == null) path = null;

    String callID = fileTp[3];
    if (callID == null) callID = null;

    String caption = fileTp.length >= 5 ? fileTp[4] : null;

    // All four leading entries must be non-null; an empty string still passes this test.
    if (number != null && groupID != null && path != null && callID != null) {
      String username = PreferenceDataManager.getUserName();
      String password = PreferenceDataManager.getUserPassword();

      String s = path.concat("");
      String serverFile = FileTransferViaHTTPHelper.getFileNameFromIncomingMessage(s);
      File file = new File(ProfilePicUploadDownloadHelper.getReceivedMediaDirectory(), serverFile.toLowerCase());
      if (!isInReceivedMediaDirectory(file)) {
        I.tooooooast(Supplier.getString(R.string.error_file_path_not_resolved));
        return;
      }

      Executor.ex(new FileTransferTask(callID, serverFile, file, groupID, dialerService, dumb, username, password));

      StringBuilder sb = new StringBuilder("number: ");
      sb.append(number);
      sb.append("\n groupID: ");
      sb.append(groupID);
      sb.append("\n callerID: ");
      sb.append(callID);
      sb.append("\n Local filepath:");
      sb.append(path);
      sb.append("\n Server filepath:");
      sb.append(serverFile);

      Timber.d(sb.toString());
    } else {
      // Reached when any of the first four entries is null; the DidActionRunnable with code 27
      // still gets the call id, which may itself be null here.
      I.tooooooast(Supplier.getString(R.string.error_file_path_not_resolved));
      Executor.ex(new DidActionRunnable(callID, 27));
    }
  }

  /**
   * Compares canonical paths, so symbolic links and .. segments are resolved before the check. The
   * base gets a trailing separator so that a sibling such as /media2/x does not match base /media.
   * The base directory itself also fails, because its canonical path lacks that separator. Any
   * IOException while resolving counts as outside.
   */
  private static boolean isInReceivedMediaDirectory(File file) {
    try {
      String base = new File(String.valueOf(ProfilePicUploadDownloadHelper.getReceivedMediaDirectory())).getCanonicalPath();
      String target = file.getCanonicalPath();
      String prefix = base.endsWith(File.separator) ? base : base + File.separator;
      return target.startsWith(prefix);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Forwards an already stored file to a peer or group through UploadDownloadApi.forwardFile. Each
   * null text field becomes an empty string, and the DialerService pair the caller passed in is
   * handed on unchanged.
   */
  public static void forwardFile(MessageBag msgBag, DialerService dialerService, DialerService dumb) {
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {
      String from = msgBag.getNumber() == null ? "" : msgBag.getNumber();
      String number = msgBag.getGroupId() == null ? "" : msgBag.getGroupId();
      String filePath = msgBag.getFilePath() == null ? "" : msgBag.getFilePath();
      String fileName = msgBag.getFileName() == null ? "" : msgBag.getFileName();
      String callID = msgBag.getCallId() == null ? "" : msgBag.getCallId();
      String caption = msgBag.getCaption() == null ? "" : msgBag.getCaption();
      // The e2e value is turned into text and parsed back, so a bag value of 1 gives "1" and then
      // 1; without a bag value, the Util.e2e() result goes the same way.
      int e2e = Integer.parseInt(msgBag.gotE2EInBag() ? "" + msgBag.getE2e() : "" + Util.e2e());

      UploadDownloadApi.forwardFile(from, number, filePath, fileName, caption, callID, e2e, null, dialerService, dumb);
    } else {
      Timber.e("forwardFile error: target %s", msgBag.getNumber());
    }
  }

  /**
   * Uploads a file given in a message bag along one of two paths. A call id containing
   * GROUP_PROFILE_PICTURE_INDICATOR marks a group picture, which is uploaded directly through
   * wsFileUploadApi or e2eFileUploadApi. Any other bag becomes a FileM11y record with PROCESSING
   * file status that a FileSendTask sends. The call id is read before any null guard, so it must
   * be non-null.
   */
  public static void uploadFileBag(MessageBag msgBag) {
    Timber.d("processFileUploadBag is %s", msgBag.toString());
    if (msgBag.getCallId().contains("GROUP_PROFILE_PICTURE_INDICATOR")) {
      try {
        // On this path, a bag that fails isGoodBag ends the method with no broadcast.
        if (msgBag.isGoodBag()) {
          String groupID = msgBag.getGroupId() == null ? "" : msgBag.getGroupId();
          String filePath = msgBag.getFilePath() == null ? "" : msgBag.getFilePath();

          boolean isEncrypted = msgBag.isEncrypted();
          if (!isEncrypted) {
            final String name = msgBag.getNumber() == null ? "" : msgBag.getNumber();
            final String id = msgBag.getCallId() == null ? "" : msgBag.getCallId();
            final String caption = msgBag.getCaption() == null ? "" : msgBag.getCaption();

            // Without a group id there is nothing to attach the picture to, so the FAILED
            // broadcast goes out, limited to this app's own package by setPackage.
            if (TextUtils.isEmpty(groupID)) {
              Intent intent = new Intent("com.elvalio.itelmobiledialer.messageintent");
              intent.putExtra("GROUP_CHAT_GROUP_IMAGE_PATH", "FAILED");
              intent.setPackage(AppContext.getAccess().getContext().getPackageName());
              AppContext.getAccess().getContext().sendBroadcast(intent);
            } else {
              // The plain upload sends the copy returned by copyFileToNativeDir, while the
              // listener gets a File for the original path.
              final String copiedFilePath = WsFileExchangeInterface.Companion.copyFileToNativeDir(filePath);
              final File file = new File(filePath);

              UploadDownloadApi.wsFileUploadApi("", groupID, "", copiedFilePath, false, new GroupImageUploadListener(groupID, file));
            }
          } else { // encrypted:
            final File file = new File(filePath);
            // The encrypted branch uploads from the original path rather than a copy, and skips
            // the group id check, so an empty group id is passed through.
            UploadDownloadApi.e2eFileUploadApi("", groupID, "", filePath, false, null, new E2eUploadCallback(groupID, file));
          }
        }
      } catch (Exception e) {
        // Any exception on the picture path becomes the same FAILED broadcast used for a missing
        // group id, so receivers see one failure signal.
        Intent intent = new Intent("com.elvalio.itelmobiledialer.messageintent");
        intent.putExtra("GROUP_CHAT_GROUP_IMAGE_PATH", "FAILED");
        intent.setPackage(AppContext.getAccess().getContext().getPackageName());
        AppContext.getAccess().getContext().sendBroadcast(intent);
      }
      return;
    }

    if (msgBag.isGoodBag()) {
      String to = msgBag.getNumber() == null ? "" : msgBag.getNumber();
      String fromTag = msgBag.getGroupId() == null ? "" : msgBag.getGroupId();
      final String filePath = msgBag.getFilePath() == null ? "" : msgBag.getFilePath();
      String callerTag = msgBag.getCallId() == null ? "" : msgBag.getCallId();
      String caption = msgBag.getCaption() == null ? "" : msgBag.getCaption();
      // A non-empty group id makes the file a group message, and the number field then only shapes
      // nothing but the direct callerId, which is left empty.
      boolean isGroup = !TextUtils.isEmpty(fromTag);
      // End-to-end is on only when the bag carries an e2e value equal to 1; unlike the text
      // senders, there is no Util.e2e() fallback here.
      boolean isE2E = msgBag.gotE2EInBag() ? msgBag.getE2e() == 1 : false;

      try {
        JsonFileMessage r = new JsonFileMessage();
        File cc = new File(filePath);
        // The limit is 50 × 1024 × 1024 bytes. File.length() returns 0 for a file that does not
        // exist, so a missing path passes this check and the record is still built.
        if (cc.length() > 52428800L) { // 50 MB
          I.toast(Supplier.getString(R.string.too_big_file));
          return;
        }
          r.originalFileName = cc.getName();
          r.caption = TextUtils.isEmpty(caption) ? "" : caption;
          r.encryptionKey = "";
          // Key, vector and server path start empty and the status starts as PROCESSING,
          // describing the file before any upload has happened.
          r.fileStatus = JsonFileStatus.Companion.getPROCESSING();
          r.initializeVector = "";
          r.localFilePath = filePath;
          r.serverFilePath = "";
          r.length = cc.length();

          final Date date = new Date();
          FileM11y fm = new FileM11y();
          // A JSON failure is only printed; the record is still sent with whatever content the
          // FileM11y holds by default.
          try {
            fm.content = JsonMessageBuilder.getE2EFileMessage(r);
          } catch (JSONException e) {
            e.printStackTrace();
          }
          // Direct and group ids exclude each other: a group file leaves callerId empty and a
          // direct file leaves groupId empty.
          fm.callerId = isGroup ? "" : to;
          fm.createdTimestamp = date.getTime();
          fm.deliveryStatus = 0;
          fm.isEdited = 0;
          fm.duration = -1;
          // The bag's call id is stored as both originalForwardId and originalSeqId.
          fm.originalForwardId = callerTag;
          fm.groupId = isGroup ? fromTag : "";
          fm.isQuotedMessage = 0;
          fm.isE2E = isE2E ? 1 : 0;
          fm.originalSeqId = callerTag;
          fm.quoteFromCallerId = "";
          fm.quotedText = "";
          fm.burnTimeInMillis = 0L;
          fm.deliveredTimestamp = 0L;
          fm.fileSize = 0;
          fm.isGroup = isGroup;
          fm.filePath = filePath;
          fm.messageType = 1;
        // FileSendTask gets the record plus the e2e choice, call id, path and group flag again as
        // separate arguments.
        Executor.ex(new FileSendTask(fm, isE2E, callerTag, filePath, isGroup, 0));
      } catch (Exception e) {
        I.tooooooast(Supplier.getString(R.string.error_file_path_not_resolved));
      }


    } else {
      I.tooooooast(Supplier.getString(R.string.error_file_path_not_resolved));
    }
  }

  /**
   * Uploads a new file from an array laid out as sender, group id or number, local path, caller
   * tag, optional caption and optional e2e text. The e2e value defaults to Util.e2e() and is
   * replaced by a non-null sixth entry; for example, "1" at index 5 gives Integer.parseInt("1") =
   * 1. Text that is not a number makes parseInt throw.
   */
  public static void uploadFile(String[] fileTp, DialerService dialerService, DialerService dumb) {
    String e2e = Util.e2e() + "";


    // A null or short array reports code 29 with no call id, since none could be read.
    if (fileTp == null || fileTp.length < 4) {
      I.tooooooast(Supplier.getString(R.string.error_file_path_not_resolved));
      Executor.ex(new DidActionRunnable(null, 29));
      return;
    }

    String from = fileTp[0];
    if (from == null) from = null;

    String number1 = fileTp[1];
    if (number1 == null) number1 = null;

    String filePath = fileTp[2];
    if (filePath == null) filePath = null;

    String callerTag = fileTp[3];
    if (callerTag == null) callerTag = null;

    String caption = "";
    if (fileTp.length >= 5) {
      caption = fileTp[4];

      // A caption entry that is present but null is kept as an empty string rather than null.
      if (caption == null) caption = "";
    }

    if (fileTp.length >= 6) {
      if (fileTp[5] != null) e2e = fileTp[5];
    }


    // If any of the first four entries is null, nothing happens, not even a report. Otherwise code
    // 28 is queued for the caller tag before the upload starts.
    if (from != null && number1 != null && filePath != null && callerTag != null) {
      Executor.ex(new DidActionRunnable(callerTag, 28));
      UploadDownloadApi.uploadFile(from, number1, filePath, caption, callerTag, Integer.parseInt(e2e), null, dialerService, dumb);
      Timber.i("caption: " + caption + "  filepath:" + filePath + " callerID: " + callerTag + " groupID: " + number1);
    }
  }

  /**
   * Sends a file message given as a string array ("outgoingfile" extra), laid out as for
   * uploadFile, through the dialer service that the SIP provider holds.
   */
  public void sendFile(String[] fileTp) {
    // The cast throws ClassCastException when serviceHolder holds something other than a
    // DialerService; the one service fills both service parameters of uploadFile.
    DialerService service = (DialerService) SIPProvider.services.serviceHolder;
    uploadFile(fileTp, service, service);
  }

  /**
   * Checks, in order, for a non-null array, a number longer than one character at index 0, and an
   * existing readable file at index 1, returning at the first failure. Only the null array is
   * guarded, so an array with fewer than two entries throws. The path here is index 1, not index 2
   * as in uploadFile.
   */
  public static void checkFileReadable(String[] fileTp) {

    if (fileTp == null) return;

    String number = fileTp[0];

    if (number == null || number.length() <= 1) return;

    String path = fileTp[1];

    File file = new File(path);
    if (!file.exists() || !file.canRead()) return;

    long filesize = file.length();  // byte
  }

  /**
   * Hands an accepted bag, unchanged, straight to ChatSessionHolder with no self check; a getE2e
   * failure is caught and printed.
   */
  public static void sendMessage(MessageBag msgBag) {
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {

      String stringE2E = Util.e2e() + "";
      if (msgBag.gotE2EInBag()) try {
        stringE2E = msgBag.getE2e() + "";
      } catch (Exception e) {
        e.printStackTrace();
      }

      IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
      boolean imFlag = ImFlags.enabled;

      msgBag.getIsMulticast();
      Timber.d(msgBag.toString());
      ChatSessionHolder.getInstance().sendMessage(msgBag);
    }
  }

  /**
   * Sends a quoted message through ChatSessionHolder only when the bag holds non-empty quote data;
   * with none, the notice string is passed to I.toast and nothing is sent.
   */
  public static void sendQuotedMessage(MessageBag msgBag) {
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {

      String translatedNumber = PhoneNumberUtil.translateNumber(msgBag.getGroupId());

      String stringE2E = Util.e2e() + "";
      if (msgBag.gotE2EInBag()) stringE2E = msgBag.getE2e() + "";

      IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
      boolean imFlag = ImFlags.enabled;

      if (!TextUtils.isEmpty(msgBag.getQuoteMessageData())) {
        Timber.d(msgBag.toString());
        ChatSessionHolder.getInstance().sendMessage(msgBag);
      } else {
        I.toast(Supplier.getString(R.string.you_shall_not_be_able_send_message_to_yourself));
      }

    }
  }

  /**
   * Refuses to send to oneself. The bag number is translated by PhoneNumberUtil.translateNumber
   * and compared with the stored user name, and only a different result reaches ChatSessionHolder.
   * The comparison is exact, so it depends on the translated form matching how the user name is
   * stored.
   */
  public static void sendChatMessage(MessageBag msgBag) {
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {

      String translatedNumber = PhoneNumberUtil.translateNumber(msgBag.getNumber());

      String stringE2E = Util.e2e() + "";
      if (msgBag.gotE2EInBag()) stringE2E = msgBag.getE2e() + "";

      IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
      boolean imFlag = ImFlags.enabled;

      if (!translatedNumber.equals(PreferenceDataManager.getUserName())) {
        Timber.d(msgBag.toString());
        ChatSessionHolder.getInstance().sendMessage(msgBag);
      } else {
        I.toast(Supplier.getString(R.string.you_shall_not_be_able_send_message_to_yourself));
      }
    }
  }

  /**
   * Follows the same accept, translate and self-check steps as sendChatMessage and reaches the
   * same ChatSessionHolder call.
   */
  public static void sendDirectChatMessage(MessageBag msgBag) {
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {

      String translatedNumber = PhoneNumberUtil.translateNumber(msgBag.getNumber());

      String stringE2E = Util.e2e() + "";
      if (msgBag.gotE2EInBag()) stringE2E = msgBag.getE2e() + "";

      IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
      boolean imFlag = ImFlags.enabled;

      if (!translatedNumber.equals(PreferenceDataManager.getUserName())) {
        Timber.d(msgBag.toString());
        ChatSessionHolder.getInstance().sendMessage(msgBag);
      } else {
        I.toast(Supplier.getString(R.string.you_shall_not_be_able_send_message_to_yourself));
      }
    }
  }

  /**
   * The update, delete and sync requests differ only in the MessageTask code: 1 here, 2 for
   * enqueueDelete and 0 for enqueueSync, each run through Executor.
   */
  public void enqueueUpdate(String[] params) {
    Executor.ex(new MessageTask(this, params, 1));
  }

  public void enqueueDelete(String[] params) {
    Executor.ex(new MessageTask(this, params, 2));
  }

  /**
   * Drops every queued entry whose user or group id equals the argument, ignoring case, and also
   * any null entry or entry with a null id. With a null argument, equalsIgnoreCase returns false,
   * so only those null cases are removed. Removal goes through the queue's own iterator, which
   * PriorityBlockingQueue supports.
   */
  public void removeQueuedByUser(String userNameOrGroupID) {
    synchronized (pendingTasks) {
      Iterator itr = pendingTasks.iterator();
      while (itr.hasNext()) {
        MessagesToCallID msg = (MessagesToCallID) itr.next();
        if (msg == null || msg.getUserNameOrGroupID() == null || msg.getUserNameOrGroupID().equalsIgnoreCase(userNameOrGroupID)) {
          itr.remove();
          continue;
        }
      }
    }
  }

  /**
   * Returns the zero-based position of the task with the given call id in the queue's natural sort
   * order, or -1 when the id is empty or not queued. For sorted tasks with call ids a, b and c,
   * asking for c returns 2. Sorting needs each queued MessagesToCallID to be comparable with the
   * others.
   */
  public int indexOfCallId(String msgReferenceID) {
    if (TextUtils.isEmpty(msgReferenceID)) return -1;

    int indexOfMessage = -1;

    synchronized (pendingTasks) {
      // A sorted copy gives the tasks in the queue's order and leaves the queue as it is.
      Object[] tasks = pendingTasks.toArray();
      java.util.Arrays.sort(tasks);
      for (Object task : tasks) {
        indexOfMessage++;
        if (((MessagesToCallID) task).callID.equals(msgReferenceID)) {
          return indexOfMessage;
        }
      }
    }
    return -1;
  }

  /**
   * Queues a SendMessageBagTask carrying the bag, a time flag and the resolved e2e value. The flag
   * is 1 when the bag asks to send its current timestamp and 0 otherwise. forceE2e raises e2e to 1
   * whatever the bag or Util.e2e() gave. There is no self check here.
   */
  public void sendTimedMessage(MessageBag msgBag) {
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {
      int TIME_FLAG = 0;
      int stringE2E = Util.e2e();
      if (msgBag.gotE2EInBag()) stringE2E = msgBag.getE2e();

      IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
      boolean imFlag = ImFlags.enabled;

      if (ImSettings.forceE2e) stringE2E = 1;

      if (msgBag.isSendingCurrentTimeStamp()) TIME_FLAG = 1;

      Executor.ex(new SendMessageBagTask(this, msgBag, (short) TIME_FLAG, stringE2E));
    }

  }

  /**
   * Translates the bag number, refuses the user's own name, and queues a MessageSendTask with the
   * bag first and the number second. sendMessageToNumber passes them the other way round, which
   * selects a different constructor.
   */
  public void sendMessageToUser(MessageBag msgBag) {
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {

      String translatedNumber = PhoneNumberUtil.translateNumber(msgBag.getNumber());

      int stringE2E = Util.e2e();
      if (msgBag.gotE2EInBag()) stringE2E = msgBag.getE2e();

      IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
      boolean imFlag = ImFlags.enabled;

      // forceE2e is applied after the bag value, so it takes precedence over both the bag and
      // Util.e2e().
      if (ImSettings.forceE2e) stringE2E = 1;

      if (!translatedNumber.equals(PreferenceDataManager.getUserName())) {
        Executor.ex(new MessageSendTask(this, msgBag, translatedNumber, stringE2E));
      } else {
        I.toast(Supplier.getString(R.string.you_shall_not_be_able_send_message_to_yourself));
      }
    }
  }

  /**
   * Resolves e2e as the other senders do, with forceE2e taking precedence, then hands the bag,
   * that value and the constant 5 to a task run by Executor. No number translation or self check
   * happens here.
   */
  public void sendSecureMessage(MessageBag msgBag) {
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {

      int stringE2E = Util.e2e();
      if (msgBag.gotE2EInBag()) stringE2E = msgBag.getE2e();

      IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
      boolean imFlag = ImFlags.enabled;

      if (ImSettings.forceE2e) stringE2E = 1;

      Executor.ex(new androidx.camera.camera2.internal.compat.f_2(this, msgBag, stringE2E, 5));
    }
  }

  /**
   * Follows the same accept, e2e and self-check steps as sendMessageToUser, but the
   * MessageSendTask receives the translated number before the bag.
   */
  public void sendMessageToNumber(MessageBag msgBag) {
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {

      String translatedNumber = PhoneNumberUtil.translateNumber(msgBag.getNumber());

      int stringE2E = Util.e2e();
      if (msgBag.gotE2EInBag()) stringE2E = msgBag.getE2e();

      IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
      boolean imFlag = ImFlags.enabled;

      if (ImSettings.forceE2e) stringE2E = 1;

      if (!translatedNumber.equals(PreferenceDataManager.getUserName())) {
        Executor.ex(new MessageSendTask(this, translatedNumber, msgBag, stringE2E));
      } else {
        I.toast(Supplier.getString(R.string.you_shall_not_be_able_send_message_to_yourself));
      }
    }
  }

  /**
   * Send message with future timestamp
   */
  public void sendFutureMessage(MessageBag msgBag) {
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {

      String translatedNumber = PhoneNumberUtil.translateNumber(msgBag.getNumber());

      int stringE2E = Util.e2e();
      if (msgBag.gotE2EInBag()) stringE2E = msgBag.getE2e();

      IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
      boolean imFlag = ImFlags.enabled;

      if (ImSettings.forceE2e) stringE2E = 1;

      if (!translatedNumber.equals(PreferenceDataManager.getUserName())) {
        // The timestamp flag follows the same rule as in sendTimedMessage.
        int TIME_FLAG = 0;


        if (msgBag.isSendingCurrentTimeStamp()) TIME_FLAG = 1;

        // One FutureMessageTask is queued for each registered sender in futureMessageSenders, each
        // with isGroup false and no file path. An empty set sends nothing and reports nothing.
        // HashSet iteration order is unspecified, so the senders are queued in no fixed order.
        SIPProvider provider = this.sipProvider;
        // The raw number from the bag is what gets sent; the translated one serves only the self
        // check above.
        String number = msgBag.getNumber();
        String messageData = msgBag.getMessageData();
        String callId = msgBag.getCallId();
        long futureMessageTimeMillis = msgBag.getFutureMessageTimeMillis();
        long burnTimeInMillies = msgBag.getBurnTimeInMillies();
        for (FutureMessageSender sender : (HashSet<FutureMessageSender>) provider.futureMessageSenders) {
          Timber.d("pushSendInFutureMessage(String receiver, String msg, long futureTimeStamp, boolean isGroup, String filePath, short sendOriginalTimeStampFlag, long burnTimerMillis, int e2e)");
          Executor.ex(new FutureMessageTask(sender, number, messageData, callId, futureMessageTimeMillis, false, null,
              (short) TIME_FLAG, burnTimeInMillies, stringE2E));
        }
      } else {
        I.toast(Supplier.getString(R.string.you_shall_not_be_able_send_message_to_yourself));
      }
    }
  }

  /**
   * Send group message with future timestamp
   */
  public void sendFutureGroupMessage(MessageBag msgBag) {
    // Unlike sendFutureMessage, there is no self check here; the group id is translated and each
    // task is marked as a group message with isGroup true.
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {

      int stringE2E = Util.e2e();
      // A getE2e failure is caught and printed, keeping the Util.e2e() default before forceE2e is
      // applied.
      if (msgBag.gotE2EInBag()) try {
        stringE2E = msgBag.getE2e();
      } catch (Exception e) {
        e.printStackTrace();
      }

      IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
      boolean imFlag = ImFlags.enabled;

      if (ImSettings.forceE2e) stringE2E = 1;

      int TIME_FLAG = 0;


      if (msgBag.isSendingCurrentTimeStamp()) TIME_FLAG = 1;

      SIPProvider provider = this.sipProvider;
      String groupNumber = PhoneNumberUtil.translateNumber(msgBag.getGroupId());
      String messageData = msgBag.getMessageData();
      String callId = msgBag.getCallId();
      long futureMessageTimeMillis = msgBag.getFutureMessageTimeMillis();
      long burnTimeInMillies = msgBag.getBurnTimeInMillies();
      for (FutureMessageSender sender : (HashSet<FutureMessageSender>) provider.futureMessageSenders) {
        Timber.d("pushSendInFutureMessage(String receiver, String msg, long futureTimeStamp, boolean isGroup, String filePath, short sendOriginalTimeStampFlag, long burnTimerMillis, int e2e)");
        Executor.ex(new FutureMessageTask(sender, groupNumber, messageData, callId, futureMessageTimeMillis, true, null,
            (short) TIME_FLAG, burnTimeInMillies, stringE2E));
      }
    }

  }

  /**
   * send quoted group message
   */
  public void sendQuotedGroupMessage(MessageBag msgBag) {
    // Sends through sipProvider.pushSendInMessageApi directly instead of a queued task. It passes
    // isGroup true, the quote data wrapped in a ByteArray, the quoted user and qcid, null in the
    // next-to-last slot, and the burn time.
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {

      String translatedNumber = PhoneNumberUtil.translateNumber(msgBag.getGroupId());

      int stringE2E = Util.e2e();
      if (msgBag.gotE2EInBag()) stringE2E = msgBag.getE2e();

      IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
      boolean imFlag = ImFlags.enabled;

      if (ImSettings.forceE2e) stringE2E = 1;

      // The translated group id is compared with the user name, so a group whose id equals that
      // name is refused like a message to oneself.
      if (!translatedNumber.equals(PreferenceDataManager.getUserName())) {
        sipProvider.pushSendInMessageApi(
            translatedNumber,
            msgBag.getMessageData(),
            msgBag.getCallId(),
            msgBag.getTimeStamp(),
            msgBag.getEditCount(),
            true,
            stringE2E,
            new ByteArray(msgBag.getQuoteMessageData()),
            msgBag.getQuoteFromUser(),
            msgBag.getQcid(),
            null,
            msgBag.getBurnTimeInMillies());
      } else {
        I.toast(Supplier.getString(R.string.you_shall_not_be_able_send_message_to_yourself));
      }
    }
  }

  /**
   * Mirrors sendQuotedGroupMessage for a single peer: the translated number is used, isGroup is
   * false and the same self check applies.
   */
  public void sendQuotedNumberMessage(MessageBag msgBag) {
    if (msgBag.isGoodBag() && OutGoingMessageMemory.getAccess().shouldAcceptMessageBag(msgBag)) {

      String translatedNumber = PhoneNumberUtil.translateNumber(msgBag.getNumber());

      int stringE2E = Util.e2e();
      if (msgBag.gotE2EInBag()) stringE2E = msgBag.getE2e();

      IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
      boolean imFlag = ImFlags.enabled;

      if (ImSettings.forceE2e) stringE2E = 1;

      if (!translatedNumber.equals(PreferenceDataManager.getUserName())) {
        sipProvider.pushSendInMessageApi(
            translatedNumber,
            msgBag.getMessageData(),
            msgBag.getCallId(),
            msgBag.getTimeStamp(),
            msgBag.getEditCount(),
            false,
            stringE2E,
            new ByteArray("" + msgBag.getQuoteMessageData()),
            msgBag.getQuoteFromUser(),
            msgBag.getQcid(),
                null,
            msgBag.getBurnTimeInMillies());
      } else {
        I.toast(Supplier.getString(R.string.you_shall_not_be_able_send_message_to_yourself));
      }
    }
  }

  public void enqueueSync(String[] params) {
    Executor.ex(new MessageTask(this, params, 0));
  }

  /**
   * update enqueued message content by messageReferenceID
   */
  public void updateMessageByCallId(String text, String msgReferenceID) {
    // Rewrites the text of every queued entry whose call id matches, not only the first. Each
    // entry stays where it is, so the queue does not recompute its position after the change.
    synchronized (pendingTasks) {
      for (Object task : pendingTasks) {
        MessagesToCallID latestMessageContent = (MessagesToCallID) task;
        if (latestMessageContent.callID.equals(msgReferenceID)) {
          latestMessageContent.message = text;
        }
      }
    }
  }
}
