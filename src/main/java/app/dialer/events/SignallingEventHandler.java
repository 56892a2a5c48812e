/*
 * Handles signalling-listener callbacks for the dialer service by turning each event into queued
 * background work, broadcasts or presence updates; none of the handlers return a value. Most work
 * goes to Executor.ex or the service's handler rather than running on the caller's thread.
 * processSmsResponse does the most work: it lazily creates a shared SmsGroupSender, drops a
 * payload identical to the last one, reads a two-byte message type, then walks type-length-value
 * attributes to collect status and id strings before queueing update tasks. Shared state includes
 * static fields of DialerService and the service's wsMessageQueue.
 */
package app.dialer.events;

import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.did.api.DidActionRunnable;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.elvalio.itelmobiledialer.signalling.newMessaging.SmsStatusUpdateTask;
import com.solnetro.utils.bytearray.ByteArray;
import com.elvalio.itelmobiledialer.util.AppConstants;
import com.elvalio.itelmobiledialer.websocket.MessageTypes;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import dbtasks.StringPairTask;
import e2e.E2eKeyManager;
import freemarker.core.y3_2;
import listeners.SignallingEventListener;
import network.ConnectionPolicy;
import sms.SmsGroupSender;
import smsstatus.SmsStatusCodeTask;

import java.io.File;

import timber.log.Timber;

public final class SignallingEventHandler implements SignallingEventListener {

    /**
     * Set once in the constructor; the callbacks use its handler, message queue, package name,
     * broadcasts and presence publishing.
     */
    public final DialerService service;

    public SignallingEventHandler(DialerService service) {
        this.service = service;
    }

    @Override
    public void addSubscriber(String number) {
        Timber.i("addSubsriber() called with number: " + number + " ++");
        // A value with a colon is read as callerId:pin, so "123:abc" gives callerId "123" and pin
        // "abc". The pair is stored unless both halves match the user's own name and phone number.
        if (number.contains(":")) {
            String callerId = number.split(":")[0];

            String pin = number.split(":")[1];

            if (pin.equalsIgnoreCase(PreferenceDataManager.getUserName()) && callerId.equalsIgnoreCase(PreferenceDataManager.getUserPhoneNo())) {
                Timber.i("NOT added pin/number " + pin + " callerid " + callerId);
            } else {
                Timber.i("added pin/number " + pin + " callerid " + callerId);
                Executor.ex(new StringPairTask(pin, callerId, 3));
                // End-to-end key handling is told about the new subscriber only when the e2e flag
                // equals 1.
                if (Util.e2e() == 1) {
                    E2eKeyManager.onSubscriberAdded(pin);
                }
            }
        } else if (number.startsWith("8802") && !number.equalsIgnoreCase(PreferenceDataManager.getUserName())) {
            // Numbers starting with 8802 that differ from the user name are not stored here; a
            // buddy-info fetch is sent instead.
            Timber.i("addSubsriber call sendFetchBuddyInfoMessage for number " + number);
            AppConstants.sendFetchBuddyInfoMessage(service, number);

        } else if (number.equalsIgnoreCase(PreferenceDataManager.getUserName()) && number.equalsIgnoreCase(PreferenceDataManager.getUserPhoneNo())) {
            // Skipped only when the number equals both the user name and the phone number. A
            // number matching just one of them reaches the branch below.
            Timber.i("NOT added pin/number " + number);
        } else {
            Timber.i("added pin/number " + number + " callerid " + number);
            // Plain numbers go through the same DidActionRunnable as requestDidInfo, but with code
            // 19 instead of 25.
            Executor.ex(new DidActionRunnable(number, 19));
            if (Util.e2e() == 1) {
                E2eKeyManager.onSubscriberAdded(number);
            }
        }
        Timber.i("addSubsriber() called with number: " + number + " --");
    }

    @Override
    public void requestDidInfo(String did) {
        Executor.ex(new DidActionRunnable(did, 25));
    }

    @Override
    public void addUserName(String hash) {
        // Runs only when the hash differs from the stored profile-picture hash and the user name
        // is not already in wsMessageQueue. Adding the name before posting means later calls post
        // nothing while it stays queued.
        if (!hash.equals(PreferenceDataManager.getMyProfilePicHash()) && !service.wsMessageQueue.contains(PreferenceDataManager.getUserName())) {
            service.wsMessageQueue.add(PreferenceDataManager.getUserName());
            service.serviceHandler.post(new ServiceTask(service, hash, 5));
        }
    }

    @Override
    public void sendRecordingBroadcast(File file, String path) {
        Intent intent = new Intent("CALL_RECORDING_SEND_ACTION");
        intent.putExtra("recorded_file", file);
        intent.putExtra("recorded_file_path", path);
        // Restricting the intent to the app's own package keeps the broadcast inside this app.
        intent.setPackage(service.getPackageName());
        service.sendBroadcast(intent);

        PreferenceDataManager.getCallRecordingUploadInDriveStatus();
    }

    @Override
    public void processSmsResponse(ByteArray data) {
        // The provider is captured only when the singleton is first created. Later calls keep that
        // provider even if DialerService.sipProvider has changed.
        SIPProvider provider = DialerService.sipProvider;
        if (SmsGroupSender.instance == null) {
            SmsGroupSender sender = new SmsGroupSender();
            sender.lastResponse = new ByteArray(2000);
            sender.sipProvider = provider;
            SmsGroupSender.instance = sender;
        }
        SmsGroupSender smsSender = SmsGroupSender.instance;
        ByteArray lastResponse = smsSender.lastResponse;
        // A response identical to the previous one is ignored
        if (data.equals(lastResponse)) {
            return;
        }
        // The copy happens before the length check, so even a too-short payload becomes the one
        // the next call is compared against.
        lastResponse.copy(data);
        Timber.d(y3_2.d(data, new StringBuilder("processSmsResponse Enter: ")));
        // Two bytes are needed for the message type; anything shorter is dropped.
        if (data.length < 2) {
            return;
        }
        // Big-endian: bytes 0x00 0xF9 give 0 << 8 | 249 = 249.
        int messageType = (data.charAt(0) & 0xff) << 8 | data.charAt(1) & 0xff;
        // The body is a list of attributes: 2-byte type, 2-byte length, value
        if (messageType == 249) {
            int position = 2;
            // The loop needs four header bytes. For example, with length 10 and a value length of
            // 4, the header uses bytes 2–5 and the value bytes 6–9. Position then becomes 10 and
            // the loop stops.
            while (position + 4 <= data.length) {
                int attributeType = (data.charAt(position) & 0xff) << 8 | data.charAt(position + 1) & 0xff;
                int valueLength = (data.charAt(position + 2) & 0xff) << 8 | data.charAt(position + 3) & 0xff;
                position += 4;
                // A value running past the end stops parsing, but attributes already read are
                // kept.
                if (valueLength > data.length - position) {
                    break;
                }
                String value = new String(data.data, data.offset + position, valueLength);
                position += valueLength;
                // For this type the attributes are only logged; nothing is queued.
                if (attributeType == 300) {
                    Timber.v("processSMSEditResponse TASK_STATUS: " + value);
                } else if (attributeType == 1050) {
                    Timber.v("processSMSEditResponse MESSAGE_ID: " + value);
                }
            }
        } else if (messageType == 251) {
            int position = 2;
            String smsStatus = "";
            String messageId = "";
            while (position + 4 <= data.length) {
                int attributeType = (data.charAt(position) & 0xff) << 8 | data.charAt(position + 1) & 0xff;
                int valueLength = (data.charAt(position + 2) & 0xff) << 8 | data.charAt(position + 3) & 0xff;
                position += 4;
                if (valueLength > data.length - position) {
                    break;
                }
                String value = new String(data.data, data.offset + position, valueLength);
                position += valueLength;
                // If an attribute repeats, the last occurrence wins.
                if (attributeType == 1051) {
                    Timber.v("processSMSResponse SMS_STATUS: " + value);
                    smsStatus = value;
                } else if (attributeType == 1050) {
                    Timber.v("processSMSResponse MESSAGE_ID: " + value);
                    messageId = value;
                }
            }
            int statusCode;
            // A missing status stays "" and fails to parse, as does a non-numeric one; both become
            // 100. The task is still queued, even with an empty message id.
            try {
                statusCode = Integer.parseInt(smsStatus);
            } catch (Exception e) {
                e.printStackTrace();
                statusCode = 100;
            }
            Executor.ex(new SmsStatusCodeTask(messageId, statusCode, 3));
            // Only status 1 notifies the provider of success.
            if (statusCode == 1) {
                smsSender.sipProvider.onSmsStatusSuccess();
            }
        } else if (messageType == 252) {
            int position = 2;
            String taskStatus = "";
            String requestId = "";
            String messageId = "";
            while (position + 4 <= data.length) {
                int attributeType = (data.charAt(position) & 0xff) << 8 | data.charAt(position + 1) & 0xff;
                int valueLength = (data.charAt(position + 2) & 0xff) << 8 | data.charAt(position + 3) & 0xff;
                position += 4;
                if (valueLength > data.length - position) {
                    break;
                }
                String value = new String(data.data, data.offset + position, valueLength);
                position += valueLength;
                if (attributeType == 258) {
                    Timber.v("processSMSResponse DESTINATION_ID: " + value);
                } else if (attributeType == 263) {
                    Timber.v(" processSMSResponse REQUEST_ID: " + value);
                    requestId = value;
                } else if (attributeType == 1050) {
                    Timber.v("processSMSResponse MESSAGE_ID: " + value);
                    messageId = value;
                } else if (attributeType == 300) {
                    Timber.v("processSMSResponse TASK_STATUS: " + value);
                    taskStatus = value;
                }
            }
            // A task status of "1" marks the message through SmsStatusUpdateTask with code 2. When
            // no status is present but a request id is, the request/message id pair is stored with
            // code 4. Otherwise nothing is queued.
            if (taskStatus.equals(Integer.toString(1))) {
                Executor.ex(new SmsStatusUpdateTask(messageId, 2));
            } else if (requestId.length() > 0 && taskStatus.length() == 0) {
                Timber.e("received messageid " + requestId + "  " + messageId);
                Executor.ex(new StringPairTask(requestId, messageId, 4));
            }
        } else if (messageType == 1025) {
            int position = 2;
            String requestId = "";
            String destination = "";
            while (position + 4 <= data.length) {
                int attributeType = (data.charAt(position) & 0xff) << 8 | data.charAt(position + 1) & 0xff;
                int valueLength = (data.charAt(position + 2) & 0xff) << 8 | data.charAt(position + 3) & 0xff;
                position += 4;
                if (valueLength > data.length - position) {
                    break;
                }
                String value = new String(data.data, data.offset + position, valueLength);
                position += valueLength;
                if (attributeType == 1027) {
                    // attribute 1027 is skipped
                    continue;
                }
                if (attributeType == 258) {
                    Timber.d("processSMSSuccessResponse DESTINATION_ID: " + value);
                    destination = value;
                } else if (attributeType == 263) {
                    Timber.d("processSMSSuccessResponse REQUEST_ID: 263");
                    requestId = value;
                } else if (attributeType == 1050) {
                    Timber.d("processSMSSuccessResponse MESSAGE_ID: " + value);
                }
            }
            // A comma-separated request id goes to ImTaskRunnable with the shared sender. Any
            // other id, including "", is marked through SmsStatusUpdateTask with code 1.
            if (requestId.contains(",")) {
                Executor.ex(new ImTaskRunnable(24, smsSender, requestId));
            } else {
                Timber.e("Update SMS Delivery Status to Successful  request id / caller id %s", requestId);
                Executor.ex(new SmsStatusUpdateTask(requestId, 1));
            }
            Timber.d("SMS Response: request_id: " + requestId + " destination: " + destination + " status: true");
        } else if (messageType == 1026) {
            // This type is not parsed here; the whole payload goes to TaskDispatcher with code 18.
            // Other message types are ignored once lastResponse has been updated.
            Executor.ex(new TaskDispatcher(data, 18));
        }
    }

    @Override
    public void observeWssState() {
        // Presence is republished only when a web-socket manager exists and the connection policy
        // is in web-socket mode. The stored status is mapped to an availability value, and the
        // stored note and the value 60 are passed as well.
        if (DialerService.webSocketManager != null && ConnectionPolicy.isWebSocketMode()) {
            service.publishPresence(1, MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus()), 60, PreferenceDataManager.getPresenceNote());
        }

        // A null webSocketManager throws on the lines below; the catch logs it and nothing is
        // posted.
        try {
            MutableLiveData wsstateCurrent = DialerService.wssConnectionState;
            if (wsstateCurrent.getValue() != null)
                Timber.e("ObservingWssState wss state current live %s real: %s", ((WebSocketSignallingManager.WebSocketConnectionState) wsstateCurrent.getValue()).name(), DialerService.webSocketManager.getState().name());
            // postValue may be called off the main thread; observers receive the state later on
            // the main thread.
            wsstateCurrent.postValue(DialerService.webSocketManager.getState());
        } catch (Exception e) {
            Timber.e(e, "ObservingWssState");
        }
    }

    @Override
    public void updatePresenceState(long sequenceNumber, PresenceState presenceState, String userId, String noteText) {

        Timber.i("updatePresenceState called for " + userId + " with note " + noteText + " presence state " + presenceState.getValue());
        // The update is queued on the executor with its arguments unchanged and code 2, so the
        // caller does not wait for it.
        Executor.ex(new androidx.camera.camera2.internal.compat.g_2(this, userId, presenceState, noteText, sequenceNumber, 2));
    }
}
