/*
 * Runs one small job picked by an integer code against an untyped payload, covering web-socket
 * sends, repository writes, HMS token refresh, a socket polling loop, parsing of an SMS failure
 * packet with retry bookkeeping, sign-up OTP countdown updates, SIP re-registration and CameraX
 * binding. The constructor only stores the code and payload, and run() switches on the code once
 * per call. Apart from the two static analyzer executors used by the camera cases, no state is
 * kept between runs. Shared static state such as DialerService.webSocketManager and the
 * SIPProvider flags is read or written directly. The caller must pair each code with a payload of
 * the matching type, and run() does no thread switching, so the blocking cases occupy whatever
 * thread calls it.
 */
package app.dialer.events;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Size;
import android.widget.CompoundButton;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.emoji2.text.q_2;

import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.hms.aaid.HmsInstanceId;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.date_time.TimeUtil;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.CustomNotificationParam;
import com.solnetro.base.data.db.entities.sms.SmsLogEntry;
import com.solnetro.base.data.db.entities.topup.TopUpLogEntry;
import com.solnetro.base.data.db.mapper.CallLogEntry;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.RetryRepo;
import com.solnetro.base.data.db.repo.SMSRepo;
import com.solnetro.base.data.db.repo.TopUpRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.ActivityHolder;
import com.elvalio.itelmobiledialer.imbackend.wsdto.AddGroupMemberInConfGroupCallRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.FetchRunningGroupCallRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSHistoryFetchRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalMessageUpdateRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterUserCommunicationRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMergeCallRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSNumberChangeRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSStopCallMediaRequest;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.firebase.FCMRegistrationIntentService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.newMessaging.NewMessage;
import com.solnetro.utils.bytearray.ByteArray;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpOtpHandler;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpViewModel;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.LoginActivity;
import com.elvalio.itelmobiledialer.ui.activity.sign_up_login.PinDetailsTask;
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity;
import com.elvalio.itelmobiledialer.ui.feature.nid.selfie.SelfieCaptureActivity;
import com.elvalio.itelmobiledialer.ui.feature.topup.report.TopUpLogReportActivity;
import com.elvalio.itelmobiledialer.util.SipRegistrationUtil;

import freemarker.core.y3_2;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import messaging.MessageProcessor;

import signal.SocketPoller;

import sms.SmsSendTask;

import socket.DummySocketThread;

import text.StringHelper;

import topupreport.TopUpLogClickHandler;
import topupreport.TopUpLogRunnable;

import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Runs one task chosen by taskType against payload. Each case casts payload to the one type it
 * expects, so a mismatched pair throws ClassCastException when run. Any taskType outside 0 to 28
 * falls to the default case, which expects a TopUpLogClickHandler.
 */
public final class TaskDispatcher implements Runnable {

    /**
     * This field stores the task type and will be
     * use in {@link #run()} method to find the task
     * to do.
     */
    public final int taskType;

    /**
     * This field is read-only.
     * <p></p>
     * It stores the data/object needed to do the task.
     */
    public final Object payload;

    /** Analyzer executor reused by every bind of the capture screen. */
    private static final ExecutorService CAPTURE_ANALYZER_EXECUTOR = Executors.newSingleThreadExecutor();

    /** Analyzer executor reused by every bind of the selfie screen. */
    private static final ExecutorService SELFIE_ANALYZER_EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Creates a task of the given type.
     *
     * @param payload - Object which will be stored.
     * @param taskType - Task type to do in {@link #run()} method.
     */
    public TaskDispatcher (Object payload, int taskType) {

        // Any int is accepted here; the code is checked only when run() executes, and unmatched
        // values reach the default case.
        this.taskType = taskType;

        this.payload = payload;

    }

    @Override
    public final void run () {

        // Cases 9 and 13 do the same thing, and cases 0 to 8 differ only in the request type they
        // cast to.
        switch (taskType) {

            case 0: {

                // Cases 0 to 8 all cast the payload, send it through the shared static web-socket
                // manager, and print and swallow any exception, so a failed send never reaches the
                // thread running this task.
                WSBaseRequest p = (WSBaseRequest) payload;

                // With no manager the request is dropped quietly, with no retry and no error to
                // the caller.
                if (DialerService.webSocketManager != null) {

                    try {

                        DialerService.webSocketManager.sendMessage(p);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

            }

                break;

            case 1: {

                // Same send-or-drop path as case 0, but a payload that is not a history fetch
                // request fails the cast before the null check runs.
                WSHistoryFetchRequest p = (WSHistoryFetchRequest) payload;

                if (DialerService.webSocketManager != null) {

                    try {

                        DialerService.webSocketManager.sendMessage(p);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

            }

                break;

            case 2: {

                WSInterTerminalMessageUpdateRequest p = (WSInterTerminalMessageUpdateRequest) payload;

                if (DialerService.webSocketManager != null) {

                    try {

                        DialerService.webSocketManager.sendMessage(p);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

            }

                break;

            case 3: {

                WSNumberChangeRequest p = (WSNumberChangeRequest) payload;

                if (DialerService.webSocketManager != null) {

                    try {

                        DialerService.webSocketManager.sendMessage(p);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

            }

                break;

            case 4: {

                AddGroupMemberInConfGroupCallRequest p = (AddGroupMemberInConfGroupCallRequest) payload;

                if (DialerService.webSocketManager != null) {

                    try {

                        DialerService.webSocketManager.sendMessage(p);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

            }

                break;

            case 5: {

                FetchRunningGroupCallRequest p = (FetchRunningGroupCallRequest) payload;

                if (DialerService.webSocketManager != null) {

                    try {

                        DialerService.webSocketManager.sendMessage(p);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

            }

                break;

            case 6: {

                WSInterUserCommunicationRequest p = (WSInterUserCommunicationRequest) payload;

                if (DialerService.webSocketManager != null) {

                    try {

                        DialerService.webSocketManager.sendMessage(p);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

            }

                break;

            case 7: {

                WSStopCallMediaRequest p = (WSStopCallMediaRequest) payload;

                if (DialerService.webSocketManager != null) {

                    try {

                        DialerService.webSocketManager.sendMessage(p);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

            }

                break;

            case 8: {

                WSMergeCallRequest p = (WSMergeCallRequest) payload;

                if (DialerService.webSocketManager != null) {

                    try {

                        DialerService.webSocketManager.sendMessage(p);

                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }

            }

                break;

            // Codes 9 and 13 both end in the listener's onNoButton call.
            case 9:

                ((NoButtonListener) payload).onNoButton();

                break;

            case 10: {

                // Stored through the call log repository singleton; whatever that call throws is
                // not caught here.
                CallLogEntry log = (CallLogEntry) payload;

                CallLogRepo.get()
                        .createCallLog(log);

            }

                break;

            case 11: {

                // The cast checks only that the payload is a HashSet, so the element type is not
                // verified at this point.
                @SuppressWarnings("unchecked")
                HashSet <String> set = (HashSet <String>) payload;

                // The set is copied into a new list because the repository method takes a list;
                // the set's iteration order is carried over to the list.
                ContactRepo.get()
                        .deleteBlockContactsNotINMap(
                                new ArrayList <>(set)
                        );

            }

                break;

            case 12:

                ((GroupUpdateListener) payload).owner.groupAdapter.refresh();

                break;

            case 13:

                ((NoButtonListener) payload).onNoButton();

                break;

            case 14: {

                // Written through the SMS repository; case 19 writes the same kind of log that an
                // SmsSendTask carries.
                SmsLogEntry log = (SmsLogEntry) payload;

                SMSRepo.get()
                        .createSMSLog(log);

            }

                break;

            case 15: {

                // The payload service doubles as the Context for both the options builder and the
                // HMS instance lookup.
                FCMRegistrationIntentService dst = (FCMRegistrationIntentService) payload;

                try {

                    AGConnectOptions options =
                            new AGConnectOptionsBuilder()
                                    .build(dst);

                    // The app id read from the AGConnect options is passed as the first argument
                    // to getToken, with "HCM" as the scope.
                    String appId = options.getString("client/app_id");

                    Timber.d("appId %s", appId);

                    String pushToken =
                            HmsInstanceId
                                    .getInstance(dst)
                                    .getToken(appId, "HCM");

                    // Only whether a token arrived is logged, never the token text.
                    Timber.d("HMS Registration Token received: %s", !TextUtils.isEmpty(pushToken));

                    // The token is stored only when it is non-empty and differs from the saved
                    // value, so repeated runs that return the same token write nothing.
                    if(!TextUtils.isEmpty(pushToken) && pushToken != null &&
                            !pushToken.equals(PreferenceDataManager.quickGet("hms_registration_id", ""))) {

                        // The id and its type are written together, so the type is set to "HMS"
                        // only when a new HMS token is saved.
                        PreferenceDataManager.quickPut("hms_registration_id", pushToken);

                        PreferenceDataManager.quickPut("hms_registration_type", "HMS");

                    }

                }
                catch (Exception e) {

                   // Any failure is logged and swallowed, and the stored preferences keep their
                   // previous values.
                   Timber.e(e, "get HMS token failed, ");

                }

            }

                break;

            case 16:

                // The whole message object is handed to MessageProcessor unchanged.
                MessageProcessor.process((NewMessage) payload);

                break;

            case 17: {

                // This case blocks and only returns when SIPProvider.serviceRunning or the
                // thread's running flag turns false.
                DummySocketThread thread = (DummySocketThread) payload;

                new DatagramPacket("12365478998745463313".getBytes(), 20);

                while (SIPProvider.serviceRunning && thread.running) {

                    try {

                        // When the thread is active, the socket is open and no packet has arrived
                        // yet, it polls and sleeps 200 ms per loop; in every other state it parks
                        // on the lock.
                        if (!thread.paused && thread.socket != null && !thread.socket.isClosed() && !thread.packetReceived) {

                            SocketPoller.poll();

                            Thread.sleep(200);

                        } else {

                            // wait() requires holding the lock's monitor, hence the synchronized
                            // block; the loop only resumes when another thread notifies this lock.
                            synchronized (thread.lock) {

                                if (SIPProvider.debugLogs) {

                                    Timber.d("%s Dummy Socket Going to wait. pause: " +
                                            thread.paused +
                                            " Socket: " +
                                            thread.socket +
                                            " packetReceived: " +
                                            thread.packetReceived,
                                            thread.getName());

                                }
                                thread.lock.wait();

                            }

                        }

                    } catch (Exception e) {

                        // An InterruptedException from sleep or wait is caught and logged like any
                        // other, so an interrupt does not end the loop; only the two flags do.
                        Timber.e(e);

                    }

                }

            }

                break;

            case 18: {

                // Each field starts empty, and a later duplicate tag overwrites an earlier one.
                String destination = "";
                String failReason;
                String requestId = "";
                String messageID;

                // The payload is a raw response of type, length, value entries; each header is a
                // 2-byte tag code and a 2-byte length, both big-endian.
                ByteArray packet = (ByteArray) payload;

                // Tags start after the first two bytes
                int offset = 2;

                // Example: in a 10-byte packet with bytes 2 to 5 as 01 02 00 03, the tag is
                // 0x0102, the length is 3, the value is bytes 6 to 8 and offset becomes 9; then 9
                // + 4 > 10 stops the loop.
                while (offset < packet.length) {

                    final int TAG_MESSAGE_STATUS = 0x0403;

                    final int TAG_DESTINATION_ID = 0x0102;
                    final int TAG_MESSAGE_ID = 0x041A;
                    final int TAG_REQUEST_ID = 0x107;
                    final int TAG_FAILURE_REASON = 0x0457;

                    final int TYPE_TAG_BYTE_SIZE = 4;

                    // Stops on a truncated header instead of reading past the end.
                    if (offset + TYPE_TAG_BYTE_SIZE > packet.length) {

                        break;

                    }

                    // processTagTypeAndLength
                    int tagCode = (packet.charAt(offset) & 255) << 8 |
                            (packet.charAt(1 + offset) & 255);

                    // Masking with 255 keeps each byte unsigned before shifting, so a byte such as
                    // 0x80 adds 128 and not a negative value.
                    int length = (packet.charAt(offset + 2) & 255) << 8 |
                            (packet.charAt(3 + offset) & 255);

                    offset += TYPE_TAG_BYTE_SIZE;

                    // A declared length longer than the bytes left ends parsing, and fields
                    // already read are kept.
                    if (length > packet.length - offset) {

                        break;

                    }

                    // Value bytes are taken from the backing array shifted by packet.offset and
                    // decoded with the platform default charset; a zero length gives an empty
                    // string.
                    String val = new String(packet.data, packet.offset + offset, length);

                    offset += length;

                    // The status tag and any unknown tag are still skipped by their length, so the
                    // entries after them parse normally.
                    if (tagCode == TAG_MESSAGE_STATUS) {

                        // The message status is not used here

                    } else if (tagCode == TAG_DESTINATION_ID) {

                        destination = val;

                        Timber.d("processSMSFailedResponse DESTINATION_ID: " + destination);

                    } else if (tagCode == TAG_MESSAGE_ID) {

                        messageID = val;
                        Timber.d("processSMSFailedResponse MESSAGE_ID: " + messageID);

                    } else if (tagCode == TAG_REQUEST_ID) {

                        requestId = val;
                        Timber.d("processSMSFailedResponse REQUEST_ID: " + requestId);

                    } else if (tagCode == TAG_FAILURE_REASON) {

                        failReason = val;
                        Timber.d("processSMSFailedResponse FAILURE_REASON: " + failReason);

                    }
                }

                String logMessage;

                boolean isGroupMessage = false;
                String callerId = destination;

                // A comma in the request id marks a group message; the caller id then comes from
                // the group lookup instead of the destination.
                if (requestId.contains(",")) {

                    isGroupMessage = true;

                    callerId = SMSRepo
                            .get()
                            .getGroupIDByRequestId(requestId);

                }

                RetryRepo retryRepo = RetryRepo.get();

                // Retry bookkeeping is keyed by the request id. First failure: an entry with count
                // 0 is created. Each later failure replaces the entry with count + 1. The seventh
                // failure reads count 5, deletes the entry and creates no new one.
                if (retryRepo.checkRetryExists(requestId)) {

                    int retryCount = retryRepo.getRetryCountByCallerId(requestId);

                    if (retryCount >= 5) {

                        retryRepo.deleteRetryByCallerId(requestId);
                        // The delivery status is set to 0 only on the first failure and when
                        // retries run out, not on the failures in between.
                        SMSRepo.get().updateSMSDeliveryStatusByRequestId(requestId, 0);

                    } else {

                        // The old entry is deleted before the new one is created, carrying the
                        // same 300 argument and the incremented count.
                        retryRepo.deleteRetryByCallerId(requestId);

                        retryRepo.createRetryEntry(
                                requestId,
                                300,
                                callerId, isGroupMessage,
                                retryCount + 1);

                    }

                } else {

                    retryRepo.createRetryEntry(
                            requestId,
                            300,
                            callerId, isGroupMessage,
                            0);

                    SMSRepo.get().updateSMSDeliveryStatusByRequestId(requestId, 0);

                }

                // The wording depends only on whether a destination tag was seen in the packet.
                if (destination.length() > 0) {

                    logMessage = "SMS Could not be sent to " + destination;

                } else {

                    logMessage = "SMS Could not be sent";

                }

                Timber.e(y3_2.f(logMessage, " requestId: ", requestId));

                // The second log line reuses the variable and always reports status false.
                logMessage = "SMS Response: request_id: " + requestId + " destination: " + destination + " status: false";

                Timber.d(logMessage);

            }

                break;

            case 19: {

                SmsSendTask task = (SmsSendTask) payload;

                // Logs the request id before the write, so it shows in the logs even if the insert
                // fails.
                Timber.i("sms entry caller id/request id " + task.message.logEntry.request_id);

                SMSRepo
                        .get()
                        .createSMSLog(task.message.logEntry);

            }

                break;

            case 20:

                // Updates the given parameter row through the DAO on the calling thread.
                AppDatabase
                        .get()
                        .customNotificationParamsDao()
                        .update((CustomNotificationParam) payload);

                break;

            case 21: {

                // The payload is a holder whose activity field must be a SignUpActivity, or the
                // cast fails.
                SignUpActivity activity = (SignUpActivity) ((ActivityHolder) payload).activity;

                // This case never decrements remainingSeconds; it only renders the current value,
                // so some other code must count down.
                if (activity.remainingSeconds > 0) {

                    // postValue allows a call from a background thread. Seconds become
                    // milliseconds as a long, so 75 is passed as 75000 without int overflow.
                    activity.viewModel.otpTimerText.postValue(
                            String.format(
                                    Locale.getDefault(), activity.getString(R.string.otp_time_sec), TimeUtil.getDurationStr(activity.remainingSeconds * 1000L)
                            )
                    );

                } else {

                    Timber.d("countDown ended");

                    activity.viewModel.otpTimerText.postValue(
                            String.format(
                                    Locale.getDefault(),
                                    activity.getString(R.string.otp_time_sec),
                                    TimeUtil.getDurationStr(0L)
                            )
                    );

                    // At zero or below it shows a zero duration, clears the running flag, cancels
                    // the timer and signals finished, in that order.
                    activity.countdownRunning = false;

                    activity.timer.cancel();

                    activity.viewModel.otpTimerFinished.postValue(true);

                }
            }

                break;

            case 22: {

                SignUpOtpHandler dst = (SignUpOtpHandler) payload;

                SignUpViewModel viewModel = dst.viewModel;

                // Clears the entered code and resets the finished flag to false, so observers of
                // either value see the reset.
                viewModel.verificationCode.postValue("");

                viewModel.otpTimerFinished.postValue(false);

            }

                break;

            case 23: {

                LoginActivity activity = (LoginActivity) payload;

                // Hides the progress indicator before the post-login step runs.
                activity.showProgress(false);

                activity.proceedAfterLogin();

            }

                break;

            case 24:

                // executeOnExecutor with the thread pool lets this task run alongside other
                // AsyncTasks instead of queuing on the default serial executor.
                new PinDetailsTask((q_2) payload)
                        .executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                new Void[0]
                        );

                break;

            case 25: {

                CallerIDSelectionActivity dst = (CallerIDSelectionActivity) payload;

                // setPackage limits the unregister broadcast to receivers in this app's own
                // package.
                dst.sendBroadcast(
                        new Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                                .putExtra("send_unregister", "")
                                .setPackage(dst.getPackageName())
                );

                // The registered flag is cleared before reRegister is called, so the
                // re-registration starts from an unregistered state.
                SIPProvider.registered = false;

                SipRegistrationUtil.reRegister(dst);

                CompoundButton checkBox = dst.callerIdAdapter.selectedButton;

                // The checkbox is re-checked only when the adapter has a selected button.
                if (checkBox != null) {

                    checkBox.setChecked(true);

                }

            }

                break;

            case 26: {

                NidCaptureXActivity dst = (NidCaptureXActivity) payload;

                ListenableFuture<ProcessCameraProvider> futureProvider = dst.cameraHelper;

                // getUnchecked blocks until the provider future completes; a failed future throws
                // here, outside the try block below.
                dst.cameraProvider = (ProcessCameraProvider) Futures.getUnchecked(futureProvider);

                // Preview
                Preview.Builder previewBuilder = new Preview.Builder();

                // Preview and analysis both ask for 1280x720, while ImageCapture is left at its
                // builder defaults and stored on the activity.
                previewBuilder.setTargetResolution(new Size(1280, 720));

                Preview preview = previewBuilder.build();

                dst.imageCapture = new ImageCapture.Builder()
                        .build();

                // Preview UseCase with surface provider
                preview.setSurfaceProvider(dst.getBinding().previewView.getSurfaceProvider());

                androidx.camera.camera2.internal.g_2 imageAnalysis = new androidx.camera.camera2.internal.g_2(dst,
                        1);

                ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();

                analysisBuilder.setTargetResolution(new Size(1280, 720));

                ImageAnalysis imageTaking = analysisBuilder.build();

                // Every run of this case reuses the same single-thread executor for the analyzer.
                imageTaking.setAnalyzer(CAPTURE_ANALYZER_EXECUTOR, imageAnalysis);

                // create DEFAULT_BACK_CAMERA then bind to the lifecycle
                CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

                try {

                    ProcessCameraProvider cameraProvider = dst.cameraProvider;

                    if (cameraProvider != null) {

                        // unbindAll releases use cases bound by an earlier run before the new set
                        // is bound.
                        cameraProvider.unbindAll();

                    }

                    cameraProvider = dst.cameraProvider;

                    if (cameraProvider != null) {

                        // Binds preview, capture and analysis to the activity's lifecycle on the
                        // back camera; binding only happens when a provider is present.
                        cameraProvider.bindToLifecycle(dst, cameraSelector, preview, dst.imageCapture, imageTaking);

                    }

                } catch (Exception e) {

                    // A binding failure is logged and not rethrown, leaving the provider set but
                    // with nothing bound.
                    Timber.Forest.e("Use case binding failed", new Object[]{e});

                }

            }

                break;

            case 27: {

                SelfieCaptureActivity dst = (SelfieCaptureActivity) payload;

                ListenableFuture<ProcessCameraProvider> futureProvider = dst.cameraHelper;

                // Same blocking wait on the provider future as case 26, again outside the try
                // block.
                dst.cameraProvider = (ProcessCameraProvider) Futures.getUnchecked(futureProvider);

                //Preview

                Preview.Builder previewBuilder = new Preview.Builder();

                previewBuilder.setTargetResolution(new Size(1280, 720));

                Preview preview = previewBuilder.build();

                preview.setSurfaceProvider(dst.getBinding().previewView.getSurfaceProvider());

                // Analyzer

                ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();

                analysisBuilder.setTargetResolution(new Size(1280, 720));

                ImageAnalysis imageAnalysis = analysisBuilder.build();

                // The activity's face analyzer runs on its own single-thread executor, separate
                // from the one used by the capture screen.
                imageAnalysis.setAnalyzer(SELFIE_ANALYZER_EXECUTOR, dst.faceAnalyzer);

                // Only preview and analysis are bound here, on the front camera, with no image
                // capture use case.
                CameraSelector cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA;

                try {

                    ProcessCameraProvider cameraProvider = dst.cameraProvider;

                    if (cameraProvider != null) {

                        cameraProvider.unbindAll();

                        // Unbinding and rebinding both sit inside the null check, so without a
                        // provider nothing is bound.
                        cameraProvider.bindToLifecycle(dst, cameraSelector, preview, imageAnalysis);

                    }
                } catch (Exception e) {

                    Timber.Forest.e(StringHelper.concat("Use case binding failed: ", e.getMessage()));

                }

            }

                break;

            case 28:

                // The payload is passed straight to the top-up repository insert.
                TopUpRepo
                        .get()
                        .createTopUpLog((TopUpLogEntry) payload);

                break;

            default: {

                TopUpLogClickHandler holder = (TopUpLogClickHandler) payload;

                // The activity can be null, which the branch below checks before any use.
                TopUpLogReportActivity activity = holder.activity;

                if (activity != null) {

                    // Tries to connect only when the connector is not connected yet.
                    if (!activity.connector.isConnected()) {

                        activity.connector.createConnection();

                    }

                    // Connection state is read again after the attempt, so a failed
                    // createConnection leads to the runnable built with 5 instead of 4.
                    if (activity.connector.isConnected()) {

                        // The result runnable is handed to Gui.get().run rather than run on this
                        // thread.
                        Gui.get()
                                .run(
                                        new TopUpLogRunnable(
                                                activity, 4
                                        )
                                );

                    } else {

                        Gui.get()
                                .run(
                                        new TopUpLogRunnable(
                                                activity, 5
                                        )
                                );

                    }

                } else {

                    // With no activity, nothing is posted and only an error is logged.
                    Timber.Forest.e("javaClass is null");

                }
            }
        }
    }
}
