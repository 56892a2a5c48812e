/*
 * Runs one of many small background jobs chosen by an integer code, each taking two untyped
 * arguments that the chosen branch casts to the types it expects. Callers build an instance with
 * the code and the arguments and hand it to an executor, as the code 7 branch does when it posts a
 * code 14 task, and run then picks a branch through a switch. The jobs handle websocket responses
 * and incoming messages, delivery-status updates, notification channels, group SMS retries,
 * provisioning requests over several ports, a UDP warm-up burst, a DID request and sign-up
 * verification results. Shared state is read from static fields of DialerService, SIPProvider,
 * ProvisioningSocket and ApiClient.
 */
package com.elvalio.itelmobiledialer.imbackend;

import com.elvalio.api.fileApi.ApiClient;
import common.SenderRandom;
import app.dialer.events.DialerCommandReceiver;
import app.dialer.events.GroupUpdateListener;
import app.dialer.events.OnlineInfoCallback;
import app.dialer.events.SubscriberHashUpdater;
import app.notification.NotificationChannelSetup;
import permission.PhonePermission;
import app.settings.AppFlags;
import sms.SmsGroupSender;
import tasks.TaskQueueRunnable;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.camera.camera2.internal.h_2;
import androidx.camera.camera2.internal.i_2;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.entity.safetydetect.UserDetectResponse;
import com.huawei.hms.support.api.safetydetect.SafetyDetectStatusCodes;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.values.ChatConstants;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsResponse;
import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.api.json.JsonMessageContentProvider;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.CustomNotificationParam;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.entities.subscribe.Subscriber;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SMSRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.db.repo.SubscriberSenderEntityRepo;
import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.I;
import com.elvalio.itelmobiledialer.base.BaseWithoutCredentialActivity;
import com.elvalio.itelmobiledialer.imbackend.e2e.E2EMessaging;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetcher;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.listeners.MessageNewThreadFetchListener;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBuddyFetchInfoResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EGroupCreationBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2ELoginResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSE2EReceivedMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSGroupCreationMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSPublishResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSReceivedGroupMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSingleReceivedMessage;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSSubUnsubResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WsNotificationResponse;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.BuddyInfoBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.Users;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSMessageBody;
import com.elvalio.itelmobiledialer.imbackend.wsdto.models.WSSingleMessage;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.services.NetworkType;
import com.elvalio.itelmobiledialer.signalling.ProvisioningSender;
import com.elvalio.itelmobiledialer.signalling.ProvisioningSocket;
import com.elvalio.itelmobiledialer.signalling.ProvisioningTarget;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.TcpProvisioningRequest;
import com.elvalio.itelmobiledialer.signalling.UdpProvisioningRequest;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.MessageRecord;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessagingHandler;
import com.elvalio.itelmobiledialer.signalling.newMessaging.QueuedReceivedMessage;
import com.elvalio.itelmobiledialer.signalling.newMessaging.ReceivedQueueProcessor;
import com.solnetro.utils.bytearray.ByteArray;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DIDNumbersViewModel;
import com.elvalio.itelmobiledialer.ui.feature.did.numbers.DidUploadCallback;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureListener;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXViewModel;
import com.elvalio.itelmobiledialer.util.MessageDispatcher;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Every branch relies on the caller passing first and second of exactly the types it casts to, and
 * a mismatch makes run throw ClassCastException. Unknown codes are not rejected; they fall through
 * to the default branch.
 */
public final class ImTaskRunnable implements Runnable
{
   /**
    * Selects the branch in run. Codes 0 to 28 each have a case, and any other value, including a
    * negative one, runs the default NID-capture failure handling.
    */
   public final int code;
   /**
    * Its meaning depends on code. For example, it is a DialerService for codes 5, 8, 9, 10, 11 and
    * 15, and a caller id string for codes 12 and 18.
    */
   public final Object first;
   /**
    * Usually the payload that the branch acts on. Code 19 reads it only when first is null.
    */
   public final Object second;

   /**
    * Stores the three references without checks. Nothing runs until run is called, so objects
    * changed after construction are seen in their changed state.
    */
   public ImTaskRunnable(int code, Object param1, Object param2)
   {
      this.code = code;
      first = param1;
      second = param2;
   }

   /**
    * Runs the chosen branch on the calling thread. Codes 20, 21 and 28 sleep or do network I/O and
    * block for seconds; code 21 alone takes about 15 × 100 ms = 1.5 s.
    */
   @Override
   public final void run()
   {
      switch(code) {
         case 0:
         {
            // Code 0 passes the login response to the static WebSocketManager handler together
            // with the manager it belongs to.
            WebSocketManager.WsEvents.handleE2ELoginResponse((WebSocketManager)first, (WSE2ELoginResponse)second);
            break;
         }
         case 1:
         {
            // Codes 1 and 2 route single and received end-to-end messages to the static
            // E2EMessaging processors, with the E2EMessaging instance passed explicitly.
            E2EMessaging.processSingleMessage((E2EMessaging)first, (WSSingleMessage)second);
            break;
         }
         case 2:
         {
            E2EMessaging.processReceivedMessage((E2EMessaging)first, (WSE2EReceivedMessage)second);
            break;
         }
         // Code 3 starts a history fetch for a new thread, using the listener given in second.
         case 3:
         {
            ((IMHistoryFetcher)first).fetchHistoryForNewThread((MessageNewThreadFetchListener)second);
            break;
         }
         case 4:
         {
            // Code 4 disables a custom notification. Notification channels exist only from Android
            // O (API 26), so channel deletion happens there alone.
            NotificationChannelSetup n_setup = (NotificationChannelSetup) first;
            CustomNotificationParam customNotificationParam = (CustomNotificationParam) second;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               n_setup.notificationManager.deleteNotificationChannel(customNotificationParam.notificationChannelID);
            }

            // The flag is cleared and saved on every Android version, so the stored parameter is
            // disabled even when no channel was deleted.
            customNotificationParam.isCustomNotificationEnable = false;
            AppDatabase.get().customNotificationParamsDao().update(customNotificationParam);
            break;
         }
         case 5:
         {
            // Code 5 applies online-status updates from a websocket notification, one
            // BuddyInfoBody per user.
            DialerService dialerService = (DialerService) first;
            WsNotificationResponse wsNotificationResponse = (WsNotificationResponse) second;

            try
            {
               List<BuddyInfoBody> bodyList = wsNotificationResponse.getUpdatedData();

               for (BuddyInfoBody body : bodyList)
               {
                  timber.log.Timber.d("WSS Updating Online Info for UserId: %s", body.getUserId());

                  // A known number gets an i_2 task, built from the body, 24, the subscriber and
                  // an OnlineInfoCallback with 0, posted on the database executor. An unknown
                  // number calls DialerService.fetchBuddyInfo instead, and no subscriber is
                  // created here.
                  Subscriber subscriber = SubscriberRepo.get().getSubscriberByNumber(body.getUserId());

                  if (subscriber != null)
                  {
                     OnlineInfoCallback callback = new OnlineInfoCallback(dialerService, 0);
                     com.solnetro.base.data.db.Executor.ex(new i_2(body, 24, subscriber, callback));
                  }

                  else
                  {
                     DialerService.fetchBuddyInfo(body.getUserId());
                  }
               }
            }

            catch (Exception e)
            {
               // Any exception, including one from a null update list, skips the rest of the batch
               // and is only printed.
               e.printStackTrace();
            }

            break;
         }
         case 6:
         {
            // Code 6 handles an incoming one-to-one websocket message. second holds the sender's
            // caller id.
            WSSingleReceivedMessage wsSingleReceivedMessage = (WSSingleReceivedMessage) first;
            String callerId = (String) second;
            // Multicast stays 0 when the field is null. If reading it fails, the whole message is
            // logged as JSON and 0 is kept.
            int multicast = 0;

            try
            {
               if (wsSingleReceivedMessage.getMessage().getMulticast() != null)
               {
                  multicast = wsSingleReceivedMessage.getMessage().getMulticast();
               }
            }

            catch (Exception e)
            {
               Timber.e(e, new Gson().toJson(wsSingleReceivedMessage));
            }

            WSMessageBody msgDataSingle = wsSingleReceivedMessage.getMessage().getMsgData();
            String messageIdSingle = wsSingleReceivedMessage.getMessageId();
            String toUserSingle = wsSingleReceivedMessage.getToUser();
            int editCount = wsSingleReceivedMessage.getEditCount();
            Integer multicastSingle = multicast;
            long timeStampSingle = wsSingleReceivedMessage.getTimeStamp();
            WebSocketManager webSocketManager_Single = DialerService.webSocketManager;

            // The argument layout matches code 12, except the group id slot, which gets -1L here.
            MessageDispatcher.dispatch(callerId,
                     msgDataSingle,
                       messageIdSingle,
                       "",
                       0,
                       toUserSingle,
                       0,
                       editCount,
                       -1L,
                       multicastSingle,
                       timeStampSingle,
                       webSocketManager_Single
                     );

            break;
         }
         case 7:
         {
            // Code 7 handles a delivery report for a sent message, looked up by its call id. An
            // unknown id is ignored and no task is posted.
            String callId = (String) first;
            MessageDeliveryStatus status = (MessageDeliveryStatus) second;

            Message message = MessageRepo.get().getMessageByCallId(callId);
            if (message != null)
            {
               message.deliveryStatus = status.getValue();

               // On success, a scheduled message takes its planned send time as its date, and
               // futureSendTime is reset to 0.
               if (status == MessageDeliveryStatus.Successful)
               {
                  if (message.futureSendTime > 0L)
                  {
                     message.date = new Date(message.futureSendTime);
                  }

                  message.futureSendTime = 0L;

                  final long burnTimerMillis = message.burnTimerMillis;

                  // The burn countdown starts only once. For example, burnTimerMillis 30000 with
                  // no schedule yet gives now + 30000, while an existing burnScheduledTimeStamp
                  // above 0 is kept.
                  if (burnTimerMillis > 0L
                    && message.burnScheduledTimeStamp <= 0L)
                  {
                     message.burnScheduledTimeStamp = System.currentTimeMillis() + burnTimerMillis;
                  }
               }

               // This branch only edits the object in memory. Saving it, and updating broadcast
               // copies, happens in a code 14 task on the database executor.
               ImTaskRunnable task = new ImTaskRunnable(14, message, status);
               com.solnetro.base.data.db.Executor.ex(task);
            }

            break;
         }
         case 8:
         {
            // Code 8 handles a publish response. Everything below, including setting isPublished,
            // runs only for status 200; other statuses are ignored.
            final DialerService dService = (DialerService) first;
            WSPublishResponse wsPublishResponse = (WSPublishResponse) second;

            Timber.d("WSS sdkTest DialerService: " + new Gson().toJson(wsPublishResponse));

            if (wsPublishResponse.getStatus() == 200)
            {
               // An h_2 task with 24 is posted only when the transport is WEB_SOCKET and the
               // provider's IM flag is set.
               if (SIPProvider.config.transportType == TransportType.WEB_SOCKET
                 && SIPProvider.getInstance().IM)
               {
                  com.solnetro.base.data.db.Executor.ex(new h_2(24));
               }

               try
               {
                  MutableLiveData<WebSocketSignallingManager.WebSocketConnectionState> wssState = DialerService.wssConnectionState;

                  if (wssState.getValue() != null)
                  {
                     Timber.i("ObservingWssState wss state current live %s real: %s",
                             ((WebSocketSignallingManager.WebSocketConnectionState) wssState.getValue()).name(),
                             DialerService.webSocketManager.getState().name());
                  }

                  // The live state is replaced with the manager's state only when it is neither
                  // CONNECTED nor REGISTERED, so those two values are never overwritten here.
                  // postValue works from any thread, unlike setValue.
                  if (wssState.getValue() != WebSocketSignallingManager.WebSocketConnectionState.CONNECTED
                    && wssState.getValue() != WebSocketSignallingManager.WebSocketConnectionState.REGISTERED)
                  {
                     wssState.postValue(DialerService.webSocketManager.getState());
                  }
               }

               catch (Exception e)
               {
                  Timber.e(e, "ObservingWssState");
               }

               // When subscriber sync is enabled, a subscriber packet is generated and sent after
               // each successful publish.
               if (AppFlags.subscriberSyncEnabled)
               {
                  Timber.d("SubscriberSenderEntity onPublishRespone...");
                  SubscriberSenderEntityRepo.get().generateAndSendSubscriberPacket();
               }

               // Set last, after the state and sync steps. The sync call is outside any try, so if
               // it throws, this line is not reached.
               dService.isPublished = true;
            }

            break;
         }
         case 9:
         {
            // Code 9 handles a subscribe/unsubscribe response. Both 200 and 404 mark its callId as
            // answered in SubscriberSenderEntityRepo; any other status leaves that entity
            // untouched.
            final DialerService dService = (DialerService) first;
            WSSubUnsubResponse wSSubUnsubResponse = (WSSubUnsubResponse) second;

            try
            {
               Timber.i("WSS sdkTest DialerService: " + new JSONObject(new Gson().toJson(wSSubUnsubResponse)).toString(4));

               String callId = wSSubUnsubResponse.getCallId();

               if (wSSubUnsubResponse.getStatus() == 200)
               {
                  ArrayList<Users> users = wSSubUnsubResponse.getBody().getUsers();

                  for (int i = 0; i < users.size(); i++)
                  {
                     Users user = users.get(i);
                     // Null fields become empty strings, and an empty from falls back to the
                     // number. For example, from null and number "123" give
                     // createSubscriber("123", "123").
                     String number = "";
                     String from;

                     if (user.getFrom() != null)
                     {
                        from = user.getFrom();
                     }

                     else
                     {
                        from = "";
                     }

                     if (user.getNumber() != null)
                     {
                        number = user.getNumber();
                     }

                     if (TextUtils.isEmpty(from))
                     {
                        from = number;
                     }

                     SubscriberRepo.get().createSubscriber(from, number);

                     // A non-null pHash is stored through a SubscriberHashUpdater task on the
                     // database executor, keyed by from, after the subscriber row is created.
                     if (user.getPHash() != null)
                     {
                        String pHash = user.getPHash();
                        com.solnetro.base.data.db.Executor.ex(new SubscriberHashUpdater(dService, from, pHash, 0));
                     }
                  }

                  // Reached only after every user was processed. The catch wraps the whole branch,
                  // so an exception partway through the list skips this call.
                  SubscriberSenderEntityRepo.get().receivedSubscriberResponseForCallerId(callId);
               }

               else if (wSSubUnsubResponse.getStatus() == 404)
               {
                  SubscriberSenderEntityRepo.get().receivedSubscriberResponseForCallerId(callId);
               }
            }

            catch (Exception e)
            {
               e.printStackTrace();
            }

            break;
         }
         case 10:
         {
            // Code 10 handles a buddy-info response. The buddy number comes from the response, or
            // else from body.getUserId(). When the response number is empty and the body is null
            // or has an empty user id, the break ends the branch with no changes.
            final DialerService dialerService = (DialerService) first;
            WSBuddyFetchInfoResponse wsBuddyFetchInfoResponse = (WSBuddyFetchInfoResponse) second;

            try
            {
               Gson gson = new Gson();
               String log = gson.toJson(wsBuddyFetchInfoResponse);

               Timber.d("WSS sdkTest DialerService: " + new JSONObject(log).toString(4));

               if (wsBuddyFetchInfoResponse.getStatus() == 200)
               {
                  BuddyInfoBody body = wsBuddyFetchInfoResponse.getBody();

                  String buddyInfoNumber = wsBuddyFetchInfoResponse.getBuddyNumber();

                  if (TextUtils.isEmpty(buddyInfoNumber))
                  {
                     if (body == null)
                     {
                        break;
                     }

                     buddyInfoNumber = body.getUserId();

                     if (TextUtils.isEmpty(buddyInfoNumber))
                     {
                        break;
                     }
                  }

                  String callerId = buddyInfoNumber;

                  // The first entry of a non-empty caller id list replaces the default caller id
                  // (the buddy number) and is also written into the body. For example, number 123
                  // with list ["abc", ...] gives subscriber 123 with caller id abc.
                  if (wsBuddyFetchInfoResponse.getCallerIdList() != null
                    && wsBuddyFetchInfoResponse.getCallerIdList().size() > 0)
                  {
                     String foundCallerId = wsBuddyFetchInfoResponse.getCallerIdList().get(0);
                     callerId = foundCallerId;

                     if (body != null)
                     {
                        body.setCallerId(wsBuddyFetchInfoResponse.getCallerIdList().get(0));
                     }
                  }

                  Subscriber subscriber = SubscriberRepo.get().getOrCreateSubscriber(buddyInfoNumber, callerId);

                  if (subscriber != null)
                  {
                     // Same online-info update as code 5, but the OnlineInfoCallback is built with
                     // 1 and the subscriber was created on demand.
                     OnlineInfoCallback callback = new OnlineInfoCallback(dialerService, 1);
                     com.solnetro.base.data.db.Executor.ex(new i_2(body, 24, subscriber, callback));
                  }

                  else
                  {
                     timber.log.Timber.e("Subsciber creation failed, buddy: %s", buddyInfoNumber);
                  }
               }

               else if (wsBuddyFetchInfoResponse.getStatus() / 100 == 4)
               {
                  SubscriberRepo.get().deleteSubscriber(wsBuddyFetchInfoResponse.getBuddyNumber());
               }
            }

            catch (Exception e)
            {
               e.printStackTrace();
            }

            break;
         }
         case 11:
         {
            // Code 11 handles a group-creation notice. The group row is created only if the id is
            // unknown; membership and the member list are then rewritten for both new and existing
            // groups.
            final DialerService dService = (DialerService) first;
            WSGroupCreationMessage wsGroupCreationMessage = (WSGroupCreationMessage) second;

            try
            {
               Gson gson = new Gson();
               String log = gson.toJson(wsGroupCreationMessage);
               Timber.d("WSS sdkTest DialerService: " + new JSONObject(log).toString(4));

               String fromUser = wsGroupCreationMessage.getFromUser();
               // Appending "" turns the numeric group id into a string for the repository lookups.
               String groupId = wsGroupCreationMessage.getGroupId() + "";
               boolean isE2E = wsGroupCreationMessage.getBody().getE2e() == 1;
               // The system message id is built from fixed parts. Group 42 with timestamp 5 gives
               // "42web_socket_group_created5", so a repeated notice produces the same id.
               String messageId = groupId + "web_socket_group_created" + wsGroupCreationMessage.getTimeStamp();

               Group group = GroupRepo.get().getGroupById(groupId);

               if (group == null)
               {
                  WSE2EGroupCreationBody wsE2EGroupCreationBody = wsGroupCreationMessage.getBody();
                  List<String> members = wsE2EGroupCreationBody.getMembers();
                  String groupMember = Util.join(";", members);
                  String groupAdmin = Util.join(";", wsE2EGroupCreationBody.getAdmins());

                  String groupImage = wsGroupCreationMessage.getBody().getGroupImage();
                  String groupName = wsGroupCreationMessage.getBody().getGroupName();
                  // if group imagePath is added to group name
                  if (groupName.contains(ChatConstants.GROUP_NAME_IMAGE_PATH_SEPARATOR))
                  {
                     // The separator is quoted so that regex characters in it match literally.
                     // With "Team" + separator + "pic.jpg", the name becomes Team, and the image
                     // becomes pic.jpg only when the body sent no image. A split into other than
                     // two parts, or an empty second part, then gives a null image.
                     String[] groupNameNImage = groupName.split(java.util.regex.Pattern.quote(ChatConstants.GROUP_NAME_IMAGE_PATH_SEPARATOR));
                     groupName = groupNameNImage[0];

                     if (TextUtils.isEmpty(groupImage))
                     {
                        if (groupNameNImage.length == 2
                          && !TextUtils.isEmpty(groupNameNImage[1]))
                        {
                           groupImage = groupNameNImage[1];
                        }

                        else
                        {
                           groupImage = null;
                        }
                     }
                  }

                  GroupRepo.get().createOrUpdateGroup(groupId,
                          groupName,
                          groupImage,
                          groupMember,
                          groupAdmin,
                          wsGroupCreationMessage.getBody().getGroupCreator(),
                          wsGroupCreationMessage.getBody().getGroupType(),
                          isE2E ? 1 : 0);

                  // The group is read back so the steps below work on the stored row.
                  group = GroupRepo.get().getGroupById(groupId);
               }

               boolean inGroup = group.isMember;
               ArrayList<String> membersAsArray = new ArrayList<>();
               membersAsArray.addAll(wsGroupCreationMessage.getBody().getMembers());

               // Membership depends only on whether the local user name appears in the notice's
               // members, and it overrides any stored isMember value.
               if (!membersAsArray.contains(PreferenceDataManager.getUserName()))
               {
                  inGroup = false;
               }

               else
               {
                  inGroup = true;
               }

               group.isMember = inGroup;

               String membersWithDelim = Util.join(";", membersAsArray);

               // group.number holds the notice's members joined by Util.join with ";".
               group.number = membersWithDelim;
               GroupRepo.get().updateGroup(group);

               String creatorName = wsGroupCreationMessage.getFromUser();
               String creationMsg = JsonMessageBuilder.getJsonSystemMessageOnGroupCreate(creatorName);
               // The system message keeps the server timestamp instead of a shifted local time.
               MessageRepo.get().createSystemMessageWithNoTimeShifting(messageId, groupId, creationMsg, wsGroupCreationMessage.getTimeStamp(), (short) 1, 0);

               // No group notification is shown when the local user is the creator.
               if (!creatorName.equals(PreferenceDataManager.getUserName()))
               {
                  String notificationMessage = JsonMessageContentProvider.getReadableMessage(creationMsg);
                  Timber.d("notificationMessage  %s", notificationMessage);
                  dService.showGroupNotification(creatorName, notificationMessage, groupId);
               }
            }

            catch (Exception e)
            {
               e.printStackTrace();
            }

            break;
         }
         case 12:
         {
            // Code 12 handles an incoming group message. It dispatches the same way as code 6 but
            // passes the real group id, and multicast is read without a surrounding try.
            String callerIdGroup = (String) first;
            WSReceivedGroupMessage wsReceivedGroupMessage = (WSReceivedGroupMessage) second;
            int multicast = 0;

            if (wsReceivedGroupMessage.getMessage().getMulticast() != null)
            {
               multicast = wsReceivedGroupMessage.getMessage().getMulticast();
            }

            WSMessageBody msgDataGroup = wsReceivedGroupMessage.getMessage().getMsgData();
            String messageIdGroup = wsReceivedGroupMessage.getMessageId();
            String toUserGroup = wsReceivedGroupMessage.getToUser();
            int editCountGroup = wsReceivedGroupMessage.getEditCount();
            long groupIdMessage = wsReceivedGroupMessage.getGroupId();
            int multicastGroup = multicast;
            long timeStampGroup = wsReceivedGroupMessage.getTimeStamp();
            WebSocketManager webSocketManager_Group = DialerService.webSocketManager;

            MessageDispatcher.dispatch(callerIdGroup,
                     msgDataGroup,
                       messageIdGroup,
                       "",
                       0,
                       toUserGroup,
                       0,
                       editCountGroup,
                       groupIdMessage,
                       multicastGroup,
                       timeStampGroup,
                       webSocketManager_Group
                     );

            break;
         }
         case 13:
         {
            // Code 13 sends a queued request over the websocket. sentForCallerId runs even when
            // sendMessage threw, because that exception is caught just above. With no manager,
            // nothing is sent or marked.
            WSBaseRequest baseRequest = (WSBaseRequest) first;
            String callerId = (String) second;

            WebSocketManager webSocketManager = DialerService.webSocketManager;
            if (webSocketManager != null)
            {
               try
               {
                  webSocketManager.sendMessage(baseRequest);
               }

               catch (Exception e)
               {
                  e.printStackTrace();
               }

               SubscriberSenderEntityRepo.get().sentForCallerId(callerId);
            }

            break;
         }
         case 14:
         {
            // Code 14, posted by code 7, saves the message. For broadcast groups it then copies
            // the message's date to every message found with the derived search key.
            Message message = (Message) first;
            MessageDeliveryStatus status = (MessageDeliveryStatus) second;

            MessageRepo.get().updateMessage(message);

            if (MessageRepo.get().isBroadCastGroupMessage(message.callerId))
            {
               // Example of the search key: caller id "b1" gives "b1_broadcast_im_%".
               final String searchCallerId = message.callerId + "_broadcast_im_%";
               final List<Message> messageListByCallId = MessageRepo.get().getMessageListByCallId(searchCallerId);

               for(Message subObject : messageListByCallId)
               {
                  subObject.date = message.date;

                  // Successful and Seen are not copied, so those messages keep their own status.
                  // Any other status, such as a failure, overwrites theirs.
                  if (status != MessageDeliveryStatus.Successful
                    && status != MessageDeliveryStatus.Seen)
                  {
                     subObject.deliveryStatus = status.getValue();
                  }

                  MessageRepo.get().updateMessage(subObject);
               }
            }

            break;
         }
         case 15:
         {
            // Code 15 uses the DialerService as a Context. The intent starts only when the phone
            // permission is granted; otherwise I.toast gets the call-permission string and nothing
            // starts.
            final Context context = (DialerService) first;
            Intent intent = (Intent) second;

            final Context applicationContext = context.getApplicationContext();
            final PhonePermission permission = PhonePermission.create(applicationContext);
            if (permission.isGranted())
            {
               context.startActivity(intent);
            }

            else
            {
               I.toast(Supplier.getString(R.string.call_permission_msg));
            }

            break;
         }
         case 16:
         {
            // Code 16 stores the group's end-to-end public key, seed and private key from a
            // group-details response, keyed by the user name in first.
            String frmUserName = (String) first;
            GroupDetailsResponse groupDetailsResponse = (GroupDetailsResponse) second;
            GroupRepo.get().updateE2EPublicKeySeedAndPrivateKeyForGroup(frmUserName,
                      groupDetailsResponse.getPublicKey(),
                      groupDetailsResponse.getSeed(),
                      groupDetailsResponse.getPrivateKey());

            break;
         }
         case 17:
         {
            // Code 17 calls every group update listener of the SIP provider with a remove update
            // for the local user, passing the group's stored E2E value.
            DialerCommandReceiver dialerCommandReceiver = (DialerCommandReceiver) first;
            String callerId = (String) second;

            int groupE2EValue = GroupRepo.get().getGroupE2EValue(callerId);
            SIPProvider sipProvider = DialerService.sipProvider;
            String userName = PreferenceDataManager.getUserName();

            for (final GroupUpdateListener groupUpdateListener : sipProvider.groupUpdateListeners)
            {
               groupUpdateListener.onGroupUpdate(callerId, "", callerId, userName, "1", groupE2EValue, MessageStatus.IM_GROUP_UPDATE_REMOVE, MessageType.IM_GROUP_UPDATE_SEND);
            }

            break;
         }
         case 18:
         {
            // Code 18 needs second to be a boxed Short. The (short) cast unboxes it and throws
            // ClassCastException for an Integer.
            MessageRepo.get().updateMessageDeliveryStatus((String) first, (short) second);

            break;
         }
         case 19:
         {
            // Code 19 sets delivery status 404. It uses the MessageRecord's caller id when first
            // is given, and the plain string in second otherwise.
            if (first != null)
            {
               MessageRepo.get().updateMessageDeliveryStatus(((MessageRecord) first).callerId, 404);
            }

            else
            {
               MessageRepo.get().updateMessageDeliveryStatus((String) second, 404);
            }

            break;
         }
         case 20:
         {
            // Code 20 sends provisioning requests. Starting at a random target, for each target it
            // builds per-port requests in four passes: UDP to 443, UDP to 1935, TCP to 443, and a
            // UDP request built from the host address alone, with pauses in between.
            ProvisioningSender sender = (ProvisioningSender) first;
            ArrayList<ProvisioningTarget> targets = (ArrayList<ProvisioningTarget>) second;

            try
            {
               // The return statements in this branch leave run itself, not just the switch. With
               // provisioning disabled, nothing is built.
               if (!SIPProvider.config.provisioningEnabled)
               {
                  return;
               }

               // Start index example: with 3 targets and a random value of 7, 7 % 3 = 1, so the
               // targets are visited 1, 2, 0. An empty list throws ArithmeticException here, which
               // the outer catch prints.
               int idx = SenderRandom.nextRandom() % targets.size();

               for (int j = 0; j < targets.size(); j++)
               {
                  // The ports come from ProvisioningSocket.ports, and an empty list ends the whole
                  // run. One network type switches to the socket's freePorts, and NO_NETWORK or
                  // UNDEFINED switch to fallbackPorts.
                  int[] portArray = ProvisioningSocket.ports;
                  if (ProvisioningSocket.ports.length == 0)
                  {
                     return;
                  }

                  if (SIPProvider.networkType == NetworkType.ETISALAT_FREE)
                  {
                     portArray = sender.socket.freePorts;
                  }

                  else if (SIPProvider.networkType == NetworkType.NO_NETWORK
                    || SIPProvider.networkType == NetworkType.UNDEFINED)
                  {
                     portArray = sender.socket.fallbackPorts;
                  }

                  // Send provisioning via all port.
                  // TLS Port 443
                  for (int port : portArray)
                  {
                     // The empty-ports check and the stopped flag are read again before each port,
                     // so stopping the socket ends the work within one port's delay of about 500
                     // ms.
                     if (ProvisioningSocket.ports.length == 0)
                     {
                        break;
                     }

                     if (sender.socket.stopped)
                     {
                        return;
                     }
                     
                     // A new 2000-byte buffer is filled by fillBuffer for each port.
                     ByteArray provisioningData = new ByteArray(2000);
                     sender.socket.fillBuffer(provisioningData, port);
                     targets.get(idx);
                     ProvisioningTarget target = targets.get(idx);
                     long time_current = System.currentTimeMillis();
                     target.getClass();

                     try
                     {
                        InetAddress address = targets.get(idx).address.getAddress();
                        // The last constructor argument is 2 in this 443 pass and 0 in the 1935
                        // pass.
                        UdpProvisioningRequest udp = new UdpProvisioningRequest(sender.socket, new InetSocketAddress(address, 443), provisioningData, 2);

                        if (SIPProvider.config.logging.verbose)
                        {
                           Timber.w("Provisioning request sent to:  " + targets.get(idx).address + " Using tls from port: " + sender.socket.transport.socket.getLocalPort());
                        }

                        // Timing example for 4 ports: the three UDP passes take 4 × 500 × 3 = 6000
                        // ms, the TCP pass 4 × 50 = 200 ms, and the fixed pauses 500 + 500 + 1000
                        // ms, so about 8.2 s per target.
                        Thread.sleep(500);
                     }

                     catch (Exception exception)
                     {
                        Timber.e(exception);
                     }
                  }

                  // Send Provisioning via all port.
                  // RTMP Port 1935
                  for (int port : portArray)
                  {
                     if (ProvisioningSocket.ports.length == 0)
                     {
                        break;
                     }

                     if (sender.socket.stopped)
                     {
                        return;
                     }
                     
                     ByteArray provisioningData = new ByteArray(2000);
                     sender.socket.fillBuffer(provisioningData, port);
                     targets.get(idx);
                     ProvisioningTarget target = targets.get(idx);
                     long time_current = System.currentTimeMillis();
                     target.getClass();

                     try
                     {
                        InetAddress address = targets.get(idx).address.getAddress();
                        UdpProvisioningRequest udp = new UdpProvisioningRequest(sender.socket, new InetSocketAddress(address, 1935), provisioningData, 0);

                        if (SIPProvider.config.logging.verbose)
                        {
                           Timber.w("Provisioning request sent to:  " + targets.get(idx).address + " Using RTMP from port: " + sender.socket.transport.socket.getLocalPort());
                        }

                        Thread.sleep(500);
                     }

                     catch (Exception exception)
                     {
                        Timber.e(exception);
                     }
                  }

                  // A half-second pause between passes. An interrupt is swallowed, so the loop
                  // continues.
                  try
                  {
                     Thread.sleep(500);
                  }

                  catch (InterruptedException unused)
                  {
                  }

                  for (int port: portArray)
                  {
                     if (ProvisioningSocket.ports.length == 0)
                     {
                        break;
                     }

                     if (sender.socket.stopped)
                     {
                        return;
                     }

                     ByteArray provisioningData = new ByteArray(2000);
                    sender.socket.fillBuffer(provisioningData, port);
                    targets.get(idx);
                    ProvisioningTarget target = targets.get(idx);
                    long time_current = System.currentTimeMillis();
                    target.getClass();

                     try
                     {
                       InetAddress address = targets.get(idx).address.getAddress();

                       try
                       {
                          // A TCP request to port 443 with the same per-port buffer. Its own catch
                          // keeps one failed port from stopping the pass.
                          TcpProvisioningRequest tcp = new TcpProvisioningRequest(sender.socket, new InetSocketAddress(address, 443), provisioningData);

                          if (SIPProvider.config.logging.verbose)
                          {
                             Timber.w("Provisioning request sent to:  " + targets.get(idx).address + " Using TCP from port: " + sender.socket.transport.socket.getLocalPort());
                          }

                          Thread.sleep(50);
                       }

                       catch (Exception exception)
                       {
                          Timber.e(exception);
                       }                     
                    }

                    catch (Exception exception)
                    {
                       Timber.e(exception);
                    }
                  }

                  try
                  {
                     Thread.sleep(500);
                  }

                  catch (InterruptedException unused)
                  {
                  }

                  for (int port : portArray)
                  {
                     // SenderRandom is refreshed before each port of this last pass, and the
                     // stopped flag is checked here before the ports list.
                     SenderRandom.refresh();

                     if (sender.socket.stopped)
                     {
                        return;
                     }

                     if (ProvisioningSocket.ports.length == 0)
                     {
                        break;
                     }

                     ByteArray provisioningData = new ByteArray(2000);
                     sender.socket.fillBuffer(provisioningData, port);
                     targets.get(idx);
                     ProvisioningTarget target = targets.get(idx);
                     long time_current = System.currentTimeMillis();
                     target.getClass();

                     try
                     {
                        // This request gets only the host address string, with no port.
                        String address = targets.get(idx).address.getAddress().getHostAddress();
                        UdpProvisioningRequest udp = new UdpProvisioningRequest(sender.socket, provisioningData, address);
                        Thread.sleep(500);
                     }

                     catch (Exception exception)
                     {
                        Timber.e(exception);
                     }
                  }

                  // Moves to the next target with wrap-around: index 2 of 3 becomes 0.
                  idx++;
                  idx %= targets.size();

                  try
                  {
                     Thread.sleep(1000);
                  }

                  catch (InterruptedException unused)
                  {
                  }
               }
            }

            catch (Exception exception)
            {
               exception.printStackTrace();
            }

            break;
         }
         case 21:
         {
            // Code 21 sends 15 UDP packets 100 ms apart to the remote address, each a
            // random-length prefix of a labelled payload. A null or closed socket skips the send
            // but keeps the delay.
            InetSocketAddress remoteAddress = (InetSocketAddress) first;
            DatagramSocket socket = (DatagramSocket) second;

            for (int i = 0; i < 15; i++) {
               byte[] dummyData = ("DUMMY-VIDEO-" + i + "-54686520636f6e74726f6c73206174747269627574652061645342354234234324234235346457568523412412312312342342364656f3e2848683450656c656d656e742e").getBytes();
               int dummyDataLength = dummyData.length;
               // The length is random % (L − 40) + 30 for a payload of L bytes. With a
               // non-negative random value it lies between 30 and L − 11; for L = 100 that is 30
               // to 89, so the packet always takes a prefix of the array.
               int random_length = SenderRandom.nextRandom() % (dummyDataLength - 40) + 30;
               DatagramPacket packet = new DatagramPacket(dummyData, random_length);
               packet.setSocketAddress(remoteAddress);

               try
               {
                  if (socket != null
                    && !socket.isClosed())
                  {
                     socket.send(packet);
                     Timber.w("Sending dummy video data to create video channel. dataLength: " + random_length + " to: " + remoteAddress + " from: " + socket.getLocalPort());
                  }

                  Thread.sleep(100);
               }

               catch (Exception exception)
               {
                  Timber.e(exception);
               }
            }

            break;
         }
         case 22:
         {
            // Code 22 passes a signalling message to the messaging handler.
            MessagingHandler msgHandler = (MessagingHandler) first;
            msgHandler.handleMessage((com.elvalio.itelmobiledialer.signalling.message.Message) second);

            break;
         }
         case 23:
         {
            ReceivedQueueProcessor receivedQueueProcessor = (ReceivedQueueProcessor) first;
            QueuedReceivedMessage queuedReceivedMessage = (QueuedReceivedMessage) second;

            // Code 23 processes one queued received item, then logs the remaining queue size and
            // the elapsed milliseconds. Exceptions are logged as warnings and do not leave run.
            long taskStartTime = System.currentTimeMillis();

            try
            {
               receivedQueueProcessor.queue.process(queuedReceivedMessage.payload, queuedReceivedMessage.id,
                       queuedReceivedMessage.type, queuedReceivedMessage.extra);

               Timber.e("RECEIVED QUEUE SIZE: " + receivedQueueProcessor.queue.items.size() + " Processing time: " + (System.currentTimeMillis() - taskStartTime) + " type: " + queuedReceivedMessage.type);
            }

            catch (Exception exception)
            {
               Timber.w(exception, "exception");
            }

            break;
         }
         case 24:
         {
            SmsGroupSender smsGroupSender = (SmsGroupSender) first;
            String callId = (String) second;

            // Code 24 retries a group SMS that is not yet successful, setting its status to 1
            // before calling retry. An already successful one is only logged.
            if (!SMSRepo.get().isGroupMessageSuccessful(callId))
            {
               SMSRepo.get().updateSMSDeliveryStatusByRequestId(callId, 1);
               smsGroupSender.service.retry();
            }

            else
            {
               Timber.e("Already added. No need to send");
            }

            break;
         }
         case 25:
         {
            // Code 25 runs the wrapped task. The finally makes onTaskFinished run even when the
            // task throws, and the exception still leaves run afterwards.
            TaskQueueRunnable taskQueueRunnable = (TaskQueueRunnable) first;
            Runnable runnableTask = (Runnable) second;

            try
            {
               runnableTask.run();
            }

            finally
            {
               taskQueueRunnable.onTaskFinished();
            }

            break;
         }
         case 26:
         {
            // Code 26 treats a non-empty response token as verified. An empty token does nothing,
            // and a null one throws.
            final SignUpActivity signUpActivity = (SignUpActivity) first;
            UserDetectResponse userDetectResponse = (UserDetectResponse) second;

            if (!userDetectResponse.getResponseToken().isEmpty())
            {
               signUpActivity.onVerified();
            }

            break;
         }
         case 27:
         {
            // Code 27 handles a failed verification. first must be a SignUpActivity and is used
            // through its base class for toastShort. For an ApiException, the log text combines
            // the status-code string and the message; otherwise it is the exception's own message.
            final BaseWithoutCredentialActivity signUpActivity = (SignUpActivity) first;
            Exception exception = (Exception) second;

            String statusMessage;

            if (exception instanceof ApiException)
            {
               ApiException apiException = (ApiException) exception;
               statusMessage = SafetyDetectStatusCodes.getStatusCodeString(apiException.getStatusCode()) + ": " + apiException.getMessage();
            }

            else
            {
               statusMessage = exception.getMessage();
            }

            Timber.e(exception, "You have Failed Humanity, %s", statusMessage);
            signUpActivity.toastShort(R.string.verifying_captcha_failed);

            break;
         }
         case 28:
         {
            // Code 28 builds an authenticated request URL for a DID number, reads the response and
            // reports the result through a DidUploadCallback.
            final DIDV3 didv3 = (DIDV3) first;
            final DIDNumbersViewModel DIDNumbersViewModel = (DIDNumbersViewModel) second;

            final String didNumber = didv3.getDidNumber();
            final DidUploadCallback callback = new DidUploadCallback(didv3, DIDNumbersViewModel);
            StringBuilder urlBuilder = new StringBuilder(1024);

            // A new nonce between 0 and Integer.MAX_VALUE − 1 is stored in the static
            // ApiClient.nonce and feeds the password hash, so concurrent code 28 tasks share this
            // field.
            ApiClient.nonce = String.valueOf(new SecureRandom().nextInt(Integer.MAX_VALUE));

            urlBuilder.append(ApiClient.baseUrl)
                    .append("api/v2/didFileUpload.jsp?username=")
                    .append(ApiClient.username)
                    .append("&password=")
                    .append(Util.createMD5Password(ApiClient.nonce, ApiClient.username, ApiClient.secret))
                    .append("&nonce=")
                    .append(ApiClient.nonce)
                    .append("&didNumber=").append(didNumber);
            String apiUrl = urlBuilder.toString();

            // The password hash is masked before logging.
            Timber.i("ApiUrl: %s", apiUrl.replaceAll("password=[^&]*", "password=***"));

            HttpURLConnection conn = null;

            try
            {
               URL url = new URL(apiUrl);
               conn = (HttpURLConnection) url.openConnection();
               // Both timeouts are 20 s. getResponseCode below performs the request.
               conn.setConnectTimeout(20000);
               conn.setReadTimeout(20000);

               int statusCode = conn.getResponseCode();
               Timber.d("HTTP status code %s", statusCode);

               if (statusCode == 200)
               {
                  InputStream inputStream = conn.getInputStream();
                  InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                  BufferedReader reader = new BufferedReader(inputStreamReader);
                  // Lines are joined with newlines and the result is trimmed, so the callback gets
                  // the body without a trailing newline.
                  StringBuilder res = new StringBuilder();
                  String inputLine;

                  try
                  {
                     while ((inputLine = reader.readLine()) != null)
                     {
                        res.append(inputLine).append("\n");
                     }
                  }

                  finally
                  {
                     reader.close();
                  }

                  String result = res.toString().trim();
                  Timber.e("Response : %s", result);
                  callback.onSuccess(result);
               }

               else
               {
                  Timber.e("HTTP status code is not http ok!!!. status code : %s", statusCode);
                  // A status other than 200 reports "Error Connection". Any exception, including a
                  // timeout, reports "Null response from Api" instead.
                  callback.onFailed("Error Connection");
               }
            }

            catch (Exception exception)
            {
               Timber.w(exception, "exception: ");
               callback.onFailed("Null response from Api");
            }

            finally
            {
               // disconnect runs on every path once a connection object exists.
               if (conn != null)
               {
                  conn.disconnect();
               }
            }

            break;
         }
         default:
         {
            // Any code outside 0 to 28 lands here. It shows the NID read error, clears the loading
            // and capturing flags, and asks the listener to show its error dialog.
            final NidCaptureXActivity nidCaptureXActivity = (NidCaptureXActivity) first;
            final NidCaptureListener captureListener = (NidCaptureListener) second;

            final NidCaptureXViewModel viewModel = nidCaptureXActivity.getViewModel();
            viewModel.errorMessage().setValue(nidCaptureXActivity.getString(R.string.failed_to_read_data_from_nid));
            viewModel.loading().setValue(Boolean.FALSE);
            viewModel.capturing().setValue(Boolean.FALSE);
            captureListener.showReadErrorDialog();

            break;
         }
      }
   }
}
