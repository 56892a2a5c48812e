/*
 * Runs one action on a single string for other parts of the app, picked by an integer code set at
 * construction. The actions cover a DID update, file-exchange and socket event handling, toasts,
 * group refresh, purchase deletion, and message, subscriber and contact repository changes. The
 * instance holds only two final fields, so a caller builds it with an index and argument and then
 * calls run(), typically by passing it to an executor or handler. Each call to run() repeats the
 * chosen action against the current repository state.
 */
package com.solnetro.base.data.api.did.api;

import text.StringHelper;

import app.settings.FeatureFlags;

import android.text.TextUtils;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.GoogleInAppPurchaseRepo;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.db.repo.SubscriberSenderEntityRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.mime.MimeTypeUtil;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.data.websocketim.fileExchange.E2EFileExchangeInterface;
import com.solnetro.base.data.websocketim.fileExchange.WsFileExchangeInterface;
import com.solnetro.base.other.helper_chat.ChatProperties;
import com.solnetro.base.util.ToastHelper;
import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.e2e.E2EMessaging;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBuddyInfoFetchRequest;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.data.MessageDeliveryStatus;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import timber.log.Timber;

// Runs one of several actions on a single string argument, chosen by actionIndex.
public final class DidActionRunnable implements Runnable {

    /**
     * The single input for every action; depending on the index it is used as a DID, group id,
     * message call id, buddy number, subscriber or contact identifier, purchase key, event payload
     * or toast text.
     */
    private final String argument;
    /**
     * Codes 0 through 28 have their own cases; any other value, negative included, reaches the
     * default branch, which sets delivery status 404 for the argument.
     */
    private final int actionIndex;

    /**
     * Neither value is checked here, so a null or empty argument goes straight to whichever
     * repository or handler the index selects.
     */
    public DidActionRunnable(String argument, int actionIndex) {
        this.actionIndex = actionIndex;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every case ends in break and the default branch is last, so exactly one action runs per
        // call and nothing falls through.
        switch (actionIndex) {
            case 0: {
                DIDApiV3.Companion.getAccess().updateDID(argument);
                break;
            }

            case 1: {
                E2EFileExchangeInterface.Companion.handleFile(argument);
                break;
            }
            case 2: {
                WsFileExchangeInterface.Companion.handleFile(argument);
                break;
            }
            case 3: {
                ToastHelper.err(argument);
                break;
            }
            case 4: {
                ToastHelper.toast(argument);
                break;
            }
            case 5: {
                WebSocketManager.onSocketEvent(argument);
                break;
            }
            case 6: {
                WebSocketManager.WsEvents.onEvent(argument);
                break;
            }
            case 7: {
                E2EMessaging.onE2eEvent(argument);
                break;
            }
            case 8: {
                // The group is fetched by id and written back unchanged through updateGroup; the
                // result for an unknown id depends on how GroupRepo treats a null group.
                Group group = GroupRepo.get().getGroupById(argument);
                GroupRepo.get().updateGroup(group);

                break;
            }
            case 9: {
                Group group = GroupRepo.get().getGroupById(argument);
                GroupRepo.get().updateGroup(group);
                break;
            }

            case 10: {
                GoogleInAppPurchaseRepo.get().deleteGoogleInAppPurchase(argument);
                break;
            }

            case 11: {
                GoogleInAppPurchaseRepo.get().deleteGoogleInAppPurchase(argument);
                break;
            }

            case 12: {
                GoogleInAppPurchaseRepo.get().deleteGoogleInAppPurchase(argument);
                break;
            }

            case 13: {
                ArrayList pendingItems = DialerService.pendingItems;
                MessageRepo.get().updateMessageDeliveryStatus(argument, 404);
                break;
            }

            case 14: {
                ArrayList pendingItems = DialerService.pendingItems;
                SubscriberSenderEntityRepo.get().receivedUnSubscriberResponseForCallerId(argument);
                break;
            }

            case 15: {
                ArrayList pendingItems = DialerService.pendingItems;

                // Only a message whose notification flag is 1 is changed; the flag is cleared and
                // saved, so a second run with the same call id finds 0 and does nothing.
                Message alreadySeenMessage = MessageRepo.get().getMessageByCallId(argument);

                if (alreadySeenMessage != null && alreadySeenMessage.notification == 1) {
                    alreadySeenMessage.notification = 0;

                    // The burn timer is scheduled only when the feature flag is on and the message
                    // has a positive timer; for example, an adjusted time of 1,000,000 and
                    // burnTimerMillis of 30,000 give burnScheduledTimeStamp 1,030,000.
                    if (FeatureFlags.burnTimerEnabled && alreadySeenMessage.burnTimerMillis > 0) {
                        long currentTime = PreferenceDataManager.getAdjustedTime();
                        // For file messages the timestamp is set only when filePath is non-empty
                        // and names an existing regular file; otherwise, or if the check throws
                        // and is logged, the timestamp stays as it was but the cleared flag is
                        // still saved below.
                        if (MimeTypeUtil.isFileMimeType(alreadySeenMessage.mimeType)) {
                            try {
                                if (!TextUtils.isEmpty(alreadySeenMessage.filePath)) {
                                    File file = new File(alreadySeenMessage.filePath);
                                    if (file.exists() && !file.isDirectory()) {
                                        alreadySeenMessage.burnScheduledTimeStamp = currentTime + alreadySeenMessage.burnTimerMillis;
                                    }
                                }
                            } catch (Exception e) {
                                Timber.e(e, "File related issue");
                            }
                        } else {
                            alreadySeenMessage.burnScheduledTimeStamp = currentTime + alreadySeenMessage.burnTimerMillis;
                        }
                    }


                    MessageRepo.get().updateMessage(alreadySeenMessage);
                }
                break;
            }

            case 16: {
                ArrayList pendingItems = DialerService.pendingItems;
                final String e2eBuddy = argument;
                // A system message is added only while ChatProperties.isActive reports the buddy
                // as active; its key is the buddy plus "__e2e__failed_s", and the format string
                // receives the contact name twice followed by the app name.
                if (ChatProperties.isActive(e2eBuddy, "", 1)) {
                    MessageRepo.get().createSystemMessageForSessionUpdate(StringHelper.concat(e2eBuddy, "__e2e__failed_s"), e2eBuddy, String.format(Supplier.getString(R.string.not_available_e2e), NameResolver.getContactNameFromNumberOrEmail(e2eBuddy), NameResolver.getContactNameFromNumberOrEmail(e2eBuddy), Supplier.getString(R.string.app_name)));
                }
                // This bulk status update runs whether or not the system message above was
                // created.
                MessageRepo.get().bulkStatusUpdate(e2eBuddy, 1, (short) -1,
                        (short) 405);
                break;
            }
            case 17: {
                ArrayList pendingItems = DialerService.pendingItems;
                String argument = this.argument;
                Message message = MessageRepo.get().getMessageByCallId(argument);
                if (message != null) {
                    // A message of type 1 with delivery status 3210 keeps its row and only has its
                    // MIME type set to Deleted; any other message with this call id is removed,
                    // and an unknown call id changes nothing.
                    if (message.messageType == 1 && message.deliveryStatus == 3210) {
                        MessageRepo.get().updateMessageMimeType(argument, MimeType.Deleted);
                    } else {
                        MessageRepo.get().deleteMessageByCallID(argument);
                    }
                }

                break;
            }
            case 18: {
                String buddyNumber = argument;
                ArrayList pendingItems = DialerService.pendingItems;
                try {
                    WSBuddyInfoFetchRequest buddyInfoFetchRequest = new WSBuddyInfoFetchRequest();
                    buddyInfoFetchRequest.setBuddyNumber(buddyNumber);
                    // The buddy-info request is sent only when the service holds a socket manager;
                    // any exception while building or sending it is printed and the case ends
                    // normally.
                    if (DialerService.webSocketManager != null) {
                        DialerService.webSocketManager.sendMessage(buddyInfoFetchRequest);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 19: {
                ArrayList pendingItems = DialerService.pendingItems;
                // The same argument is passed as both parameters of createSubscriber.
                SubscriberRepo.get().createSubscriber(argument, argument);
                break;
            }
            case 20: {
                ArrayList pendingItems = DialerService.pendingItems;

                SubscriberRepo.get().deleteSubscriberHash(argument);
                break;
            }
            case 21: {
                String callId = argument;

                try {

                    ArrayList pendingItems = DialerService.pendingItems;

                    // If no message matches the call id, reading its fields throws, the outer
                    // catch swallows it, and no seen status is sent.
                    Message readMessage = MessageRepo.get().getMessageByCallId(callId);

                    long groupId;

                    try {
                        // A missing or non-numeric group id becomes -1, so "42" yields 42 while
                        // "abc" or null yields -1.
                        groupId = Long.parseLong(readMessage.groupId);
                    } catch (Exception ex) {
                        groupId = -1;
                    }

                    E2eCallbackHolder callbackHolder = E2eCallbackHolder.getInstance();
                    boolean isEncrypted = readMessage.isEncrypted;
                    int editCount = readMessage.editCount;
                    // The seen status goes out only when a listener is registered on the shared
                    // holder; otherwise the lookup above has no effect.
                    if (callbackHolder.listener != null) {
                        callbackHolder.listener.sendMessageSeenStatus(callId, isEncrypted, editCount, groupId);
                    }
                } catch (Exception ignored) {

                }

                break;
            }
            case 22: {
                ArrayList pendingItems = DialerService.pendingItems;

                Message alreadySeenMessage = MessageRepo.get().getMessageByCallId(argument);

                // Only a type 1 message that is not already Seen is updated, so repeating this
                // action for the same call id is a no-op.
                if (alreadySeenMessage != null && alreadySeenMessage.messageType == 1) {
                    if (alreadySeenMessage.deliveryStatus != MessageDeliveryStatus.Seen.getValue()) {
                        alreadySeenMessage.deliveryStatus = MessageDeliveryStatus.Seen.getValue();

                        // A scheduled future send time becomes the message date, for example
                        // futureSendTime 5000 gives new Date(5000), and the field is then cleared
                        // to 0.
                        if (alreadySeenMessage.futureSendTime > 0) {
                            alreadySeenMessage.date = new Date(alreadySeenMessage.futureSendTime);
                        }
                        alreadySeenMessage.futureSendTime = 0;

                        // The burn timer starts only if it was not already scheduled, and here it
                        // uses System.currentTimeMillis rather than the adjusted time used for the
                        // notification case.
                        if (alreadySeenMessage.burnTimerMillis > 0 && alreadySeenMessage.burnScheduledTimeStamp <= 0) {
                            alreadySeenMessage.burnScheduledTimeStamp = System.currentTimeMillis() + alreadySeenMessage.burnTimerMillis;
                        }

                        MessageRepo.get().updateMessage(alreadySeenMessage);
                    }
                }

                break;
            }
            case 23: {
                ContactRepo.get().addBlockContact(argument);
                break;
            }
            case 24: {
                ContactRepo.get().deleteBlockContact(argument);
                break;
            }
            case 25: {
                SubscriberRepo.get().deleteSubscriber(argument);
                break;
            }
            case 26: {
                MessageRepo.get().markAsDeleted(argument);
                break;
            }
            case 27: {
                MessageRepo.get().updateMessageDeliveryStatus(argument, 404);
                break;
            }
            case 28: {
                // Sets delivery status -1 for the argument, unlike codes 13 and 27 and the default
                // branch, which set 404.
                MessageRepo.get().updateMessageDeliveryStatus(argument, -1);
                break;
            }
            default: {
                // Same call as codes 13 and 27, so an unknown index still updates a delivery
                // status.
                MessageRepo.get().updateMessageDeliveryStatus(argument, 404);

            }

        }


    }

}
