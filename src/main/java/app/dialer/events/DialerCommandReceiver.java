/*
 * Turns broadcast intents aimed at the dialer service into single actions on that service or on
 * its helpers. onReceive checks the intent's extras for command keys one at a time in a fixed
 * order, so only the first key found is handled even when an intent carries several. Most branches
 * read one or two more extras and pass them to DialerService, the SIP provider, the outgoing
 * message manager, or a task run on an executor or a new thread. The receiver keeps no state
 * except the service reference given at construction. An exception in any branch is caught and
 * printed, so it never reaches the broadcast framework.
 */
package app.dialer.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.audio.CallAudioState;
import calls.CallRegistry;
import calls.CallSession;
import app.policy.ConnectionPolicy;
import app.settings.AccountDefaults;
import app.settings.AppFlags2;
import sms.SmsGroupSender;
import app.util3.AppUtils;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsRinger;
import com.solnetro.base.apputil.utils.number.NumberUtil;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.apputil.utils.services.MessageBag;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.sms.SmsLogEntry;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastHelper;
import com.elvalio.itelmobiledialer.imbackend.ImTaskRunnable;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSBaseRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalMessageUpdateRequest;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.solnetro.utils.bytearray.ByteArray;
import com.elvalio.itelmobiledialer.types.DialerType;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;
import com.elvalio.itelmobiledialer.websocket.MessageTypes;

import dj.OutgoingMessageManager;

import timber.log.Timber;

/**
 * The receiver does not register itself; whoever creates it must pass in the live DialerService,
 * because every branch dispatches through that service.
 */
public final class DialerCommandReceiver extends BroadcastReceiver {
    /**
     * Set once in the constructor and never reassigned; each command posts to, calls, or reads
     * fields of this service.
     */
    public final DialerService dialerService;
    /**
     * Used as the e2e value for a typing command when the intent has no "e2e" int extra, so the
     * value is 0 in that case.
     */
    public static final int DEFAULT_VALUE = 0;

    public DialerCommandReceiver(DialerService dialerService) {
        this.dialerService = dialerService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // One try wraps the whole dispatch. A null array, a bad cast or a missing session in any
        // branch ends handling of this broadcast with a printed stack trace, and later broadcasts
        // are still processed.
        try {
            Bundle extras = intent.getExtras();
            // An intent without extras carries no command and is ignored.
            if (extras != null) {
                Timber.d("Got extras: " + extras);
                String requestType;
                // The requesttype value picks one of six sub-commands by case-insensitive match. A
                // null or unrecognised value does nothing, and no later key is checked because
                // this branch has already been taken.
                if (extras.containsKey("requesttype")) {
                    requestType = extras.getString("requesttype");
                    Timber.i("Got signup makeRequest: " + requestType);
                    if (requestType != null) {
                        if (requestType.equalsIgnoreCase("signup")) {
                            // These branches run no work here; they post a Runnable that is a
                            // field of the service. Five of the six sub-commands use the service
                            // handler, and signUpByOtpInCall alone goes through Executor.ex.
                            DialerService.getServiceHandler(this.dialerService).post(this.dialerService.ringTimeoutRunnable);
                        } else if (requestType.equalsIgnoreCase("huawei_signup")) {
                            DialerService.getServiceHandler(this.dialerService).post(this.dialerService.retryRunnable);
                        } else if (requestType.equalsIgnoreCase("voicecall")) {
                            DialerService.getServiceHandler(this.dialerService).post(this.dialerService.wakeRunnable);
                        } else if (requestType.equalsIgnoreCase("pinverification")) {
                            DialerService.getServiceHandler(this.dialerService).post(this.dialerService.heartbeatRunnable);
                        } else if (requestType.equalsIgnoreCase("signUpByOtpInCall")) {
                            Executor.ex(this.dialerService.reconnectRunnable);
                        } else if (requestType.equalsIgnoreCase("log_out_request")) {
                            DialerService.getServiceHandler(this.dialerService).post(this.dialerService.presenceRunnable);
                        }
                    }
                } else if (extras.containsKey("login_request")) {
                    Timber.i("Login request received");
                    // The login thread is started by the service itself; this receiver only
                    // triggers it.
                    this.dialerService.startLoginThread();
                } else if (extras.containsKey("process_un_downlad_file_lack_of_storage_permission")) {
                    // The service is passed as both arguments, as it is in the fileForward,
                    // fileuploadretry and filedownloadretry branches further down.
                    OutgoingMessageManager.resumeRestrictedDownloads(this.dialerService, this.dialerService);
                } else if (extras.containsKey("shownumber")) {
                    requestType = extras.getString("shownumber");
                    // The shownumber value goes to the dialpad unchanged, inside an update_number
                    // intent.
                    this.dialerService.sendDialpadIntent("com.elvalio.itelmobiledialer.message.update_number", requestType);
                } else if (extras.containsKey("transfercall")) {
                    requestType = extras.getString("transfercall");
                    // Bundle keys are case-sensitive. This branch, audiovideoswitch,
                    // callswitchupdate and seen read "callID", while sendp2pinfo, the start…new
                    // branches and send_dtmf read "callid". A sender that uses the other spelling
                    // gets null.
                    String callId = extras.getString("callID");
                    DialerService.sendTranslatedMessage(this.dialerService, requestType, callId);
                } else if (extras.containsKey("addcall")) {
                    requestType = extras.getString("addcall");
                    DialerService.sendNumberMessage(this.dialerService, requestType);
                } else if (extras.containsKey("videoOptionDisable")) {
                    String[] userList = extras.getStringArray("videoOptionDisable");
                    // getBoolean yields false when isForCallTransfer is absent.
                    Boolean isCallTransfer = extras.getBoolean("isForCallTransfer");
                    this.dialerService.getClass();
                    DialerService.sendInterUserVideoStatus(userList, isCallTransfer);
                } else if (extras.containsKey("callswitch")) {
                    DialerService.scheduleSipTask(this.dialerService);
                } else if (extras.containsKey("callmerge")) {
                    DialerService.scheduleDialerTask(this.dialerService);
                } else if (extras.containsKey("audiovideoswitch")) {
                    requestType = extras.getString("audiovideoswitch");
                    String callId = extras.getString("callID");
                    CallTypes callType;
                    // The call's type decides the route. If no registry exists, or the call ID is
                    // not in it, the call counts as audio and the voice path is used. Example:
                    // callID "c1" not registered gives CALLTYPE_AUDIO and then sendVoiceMessage.
                    // Only a registered call of another type goes to sendFileMessage.
                    if (CallRegistry.instance == null) {
                        callType = CallTypes.CALLTYPE_AUDIO;
                    } else if (!CallRegistry.instance.hasCall(callId)) {
                        callType = CallTypes.CALLTYPE_AUDIO;
                    } else {
                        callType = CallRegistry.instance.getCall(callId).callInfo.callType;
                    }
                    if (callType == CallTypes.CALLTYPE_AUDIO) {
                        DialerService.sendVoiceMessage(this.dialerService, requestType, callId);
                    } else {
                        DialerService.sendFileMessage(this.dialerService, requestType, callId);
                    }
                } else if (extras.containsKey("callswitchupdate")) {
                    requestType = extras.getString("callswitchupdate");
                    String callId = extras.getString("callID");
                    // getInt returns 0 when "videostatus" is missing. Note the lower-case s,
                    // unlike the "videoStatus" key read by makevideoconferencecall.
                    int videoType = extras.getInt("videostatus");
                    this.dialerService.executeNameUpdate(videoType, DialerService.getUserName(), requestType, callId);
                } else if (extras.containsKey("sendp2pinfo")) {
                    String destNumber = extras.getString("sendp2pinfo");
                    String callId = extras.getString("callid");
                    String p2pInfo = extras.getString("p2p_info");
                    // The local user name comes first, followed by the destination, the call ID
                    // and the p2p payload, all passed as received.
                    this.dialerService.startDelayedSend(DialerService.getUserName(), destNumber, callId, p2pInfo);
                } else if (extras.containsKey("startcall")) {
                    requestType = extras.getString("startcall");
                    // A plain startcall is always a free audio call; startvideocall and
                    // startpaidcall differ only in the type and payment arguments.
                    DialerService.startCall(this.dialerService, requestType, CallTypes.CALLTYPE_AUDIO, CallPaymentTypes.FREE_CALL);
                } else if (extras.containsKey("startCallThroughAccessNumberCall")) {
                    Timber.i(String.valueOf(SIPProvider.getInstance().CALLTHROUGH));
                    // Call-through depends on the provider's CALLTHROUGH flag. When the flag is
                    // off, the user sees a toast and no call is placed.
                    if (SIPProvider.getInstance().CALLTHROUGH) {
                        requestType = extras.getString("startCallThroughAccessNumberCall");
                        DialerService.makeCallThrough(this.dialerService, requestType);
                    } else {
                        ToastHelper.toast(Supplier.getString(R.string.callThroughAccessNumberIsNotAvailable), true);
                    }
                } else if (extras.containsKey("startcallnew")) {
                    requestType = extras.getString("startcallnew");
                    String callId = extras.getString("callid");
                    // The number is translated with the user's stored country code. Then the
                    // service's pendingCalls list is cleared before a PlaceCallTask is queued on
                    // the call executor, so the placement runs off this thread.
                    String translatedNumber = PhoneNumberUtil.translateNumber(requestType, PreferenceDataManager.getUserCountryCode());
                    DialerService.pendingCalls.clear();
                    this.dialerService.callExecutor.execute(new PlaceCallTask(this.dialerService, callId, translatedNumber, CallPaymentTypes.FREE_CALL, 1));
                } else if (extras.containsKey("startvideocall")) {
                    requestType = extras.getString("startvideocall");
                    DialerService.startCall(this.dialerService, requestType, CallTypes.CALLTYPE_VIDEO, CallPaymentTypes.FREE_CALL);
                } else if (extras.containsKey("startvideocallnew")) {
                    requestType = extras.getString("startvideocallnew");
                    String callId = extras.getString("callid");
                    // Unlike startcallnew, this branch passes the number on without translation
                    // and leaves pendingCalls as it is.
                    DialerService.placeCall(this.dialerService, requestType, callId, CallPaymentTypes.FREE_CALL);
                } else if (extras.containsKey("startpaidcall")) {
                    requestType = extras.getString("startpaidcall");
                    // Express dialers send the call with payment type UNDEFINED; every other
                    // dialer type marks it PAID_CALL.
                    if (AppFlags2.getDialerType() == DialerType.Express) {
                        DialerService.startCall(this.dialerService, requestType, CallTypes.CALLTYPE_AUDIO, CallPaymentTypes.UNDEFINED);
                    } else {
                        DialerService.startCall(this.dialerService, requestType, CallTypes.CALLTYPE_AUDIO, CallPaymentTypes.PAID_CALL);
                    }
                } else if (extras.containsKey("startpaidcallnew")) {
                    requestType = extras.getString("startpaidcallnew");
                    String callId = extras.getString("callid");
                    // Same steps as startcallnew (translate, clear pendingCalls, queue
                    // PlaceCallTask), except that the payment type is PAID_CALL.
                    String translatedNumber = PhoneNumberUtil.translateNumber(requestType, PreferenceDataManager.getUserCountryCode());
                    DialerService.pendingCalls.clear();
                    this.dialerService.callExecutor.execute(new PlaceCallTask(this.dialerService, callId, translatedNumber, CallPaymentTypes.PAID_CALL, 1));
                } else if (extras.containsKey("send183forcallid")) {
                    requestType = extras.getString("send183forcallid");
                    // The value passed on is the call ID named by the send183forcallid key.
                    DialerService.scheduleMessageUpdate(this.dialerService, requestType);
                } else if (extras.containsKey("callivr")) {
                    // Dials only when the provider's IVR_EXTENSION array is non-empty; otherwise
                    // the command is dropped without any message to the user.
                    if (SIPProvider.getInstance().IVR_EXTENSION.length != 0) {
                        requestType = SIPProvider.getInstance().IVR_EXTENSION.toString();
                        DialerService.startCall(this.dialerService, requestType, CallTypes.CALLTYPE_AUDIO, CallPaymentTypes.UNDEFINED);
                    }
                } else if (extras.containsKey("makevideoconferencecall")) {
                    requestType = extras.getString("makevideoconferencecall");
                    // Reads "videoStatus" with a capital S. A missing key gives 0.
                    int videoType = extras.getInt("videoStatus");
                    DialerService.startConferenceCall(this.dialerService, requestType, videoType);
                } else if (extras.containsKey("fetchRunningGroupCalls")) {
                    this.dialerService.fetchRunningGroupCalls(DialerService.getUserName());
                } else if (extras.containsKey("acceptcall")) {
                    requestType = extras.getString("acceptcall");
                    DialerService.postStatusUpdate(this.dialerService, requestType);
                } else if (extras.containsKey("rejectcall")) {
                    // rejectcall ignores its value; the from_call "reject" sub-command below
                    // reaches the same endCallStatic call.
                    DialerService.endCallStatic(this.dialerService);
                } else if (extras.containsKey("last_activity_share")) {
                    DialerService.markNotFirstStart();
                } else if (extras.containsKey("sendsms")) {
                    Timber.d("from dialer service");
                    // "to1" must be a non-null array. Each entry is translated with the user's
                    // country code and a comma is appended after it.
                    String[] toNumberLocal = extras.getStringArray("to1");
                    String content = extras.getString("compose");
                    String groupId = extras.getString("groupid");
                    String number = "";
                    for (int i = 0; i < toNumberLocal.length; i++) {
                        number = number + PhoneNumberUtil.translateNumber(toNumberLocal[i], PreferenceDataManager.getUserCountryCode()) + ",";
                    }
                    // Cuts the trailing comma. Example: if translation yields "111" and "222", the
                    // loop builds "111,222," and this leaves "111,222".
                    number = number.substring(0, number.length() - 1);
                    Timber.d("sendsms " + number);
                    SmsLogEntry smsLogEntry;
                    // Sends at once only when a provider exists, it reports ready, and the device
                    // has a connection. Otherwise the message is built as an SmsLogEntry and
                    // handed to a TaskDispatcher on Executor.ex.
                    if (DialerService.getSipProvider() != null && SIPProvider.isReady && Util.hasConnection(this.dialerService)) {
                        // The request ID is the joined recipient string, then the current
                        // milliseconds, then a random number, concatenated with no separator; for
                        // example "111,222" followed by the time digits and the random digits.
                        String requestId = number + System.currentTimeMillis() + NumberUtil.random();
                        Timber.d("sendsms " + requestId);
                        Timber.d("sendsms SENDING:(" + content + ")");
                        SIPProvider sipProvider = DialerService.getSipProvider();
                        // create the shared sender on first use
                        if (SmsGroupSender.instance == null) {
                            // The sender is stored in a static field and reused by later sendsms
                            // commands. It keeps the provider that was current when it was
                            // created, because this block runs only while the instance is null.
                            SmsGroupSender sender = new SmsGroupSender();
                            sender.lastResponse = new ByteArray(2000);
                            sender.sipProvider = sipProvider;
                            SmsGroupSender.instance = sender;
                        }
                        SmsGroupSender.instance.send(number, content, groupId, requestId);
                    } else {
                        // The offline entry gets status 0, futureTime 0 and the group ID. Its
                        // request ID is built the same way as on the online path, with a freshly
                        // read time.
                        smsLogEntry = SmsLogEntry.newBuilder()
                                .number(number)
                                .time(System.currentTimeMillis())
                                .content(content)
                                .status((short) 0)
                                .request_id(number + System.currentTimeMillis() + NumberUtil.random())
                                .futureTime(0L)
                                .groupId(groupId)
                                .build();
                        Executor.ex(new TaskDispatcher(smsLogEntry, 14));
                    }
                } else if (extras.containsKey("startsms")) {
                    requestType = extras.getString("startsms");
                    // startsms only normalizes and logs the number; no message or screen is
                    // started from here.
                    requestType = DialerService.normalizeNumber(requestType);
                    Timber.d("startSMS " + requestType);
                } else if (extras.containsKey("creategroup")) {
                    String[] commadData = extras.getStringArray("creategroup");
                    // The e2e value starts from Util.e2e() and is replaced only when the array has
                    // a fourth element.
                    int e2e = Util.e2e();
                    if (commadData.length >= 4) {
                        try {
                            // A fourth element that is not an integer is logged, and the default
                            // e2e is kept.
                            e2e = Integer.parseInt(commadData[3]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Needs at least two elements: [0] holds member numbers separated by
                    // semicolons, and [1] is passed as the third argument to create. Example:
                    // {"111;222","g","x","1"} gives numbers {"111","222"} and e2e 1.
                    String[] numbers = commadData[0].split(";");
                    E2eCallbackHolder.getInstance().create(numbers, e2e, commadData[1]);
                } else if (extras.containsKey("startims")) {
                    requestType = extras.getString("startims");
                    // Like startsms, this only normalizes and logs.
                    requestType = DialerService.normalizeNumber(requestType);
                    Timber.d("startIMS " + requestType);
                } else if (extras.containsKey("startgroupims")) {
                    requestType = extras.getString("startgroupims");
                    // Shows the group IMS toast; the value read for startgroupims does not affect
                    // the call.
                    DialerService.showGroupIMSToast(dialerService);
                } else if (extras.containsKey("outgoingmessage")) {
                    // Each message-bag key maps to exactly one OutgoingMessageManager method. The
                    // parcelable is passed on without checks, so a missing bag arrives as null.
                    MessageBag messageBag = extras.getParcelable("outgoingmessage");
                    OutgoingMessageManager.getInstance().sendChatMessage(messageBag);
                } else if (extras.containsKey("outgoingfuturemessage")) {
                    MessageBag messageBag = extras.getParcelable("outgoingfuturemessage");
                    OutgoingMessageManager.getInstance().sendFutureMessage(messageBag);
                } else if (extras.containsKey("outgoinggroupfuturemessage")) {
                    MessageBag messageBag = extras.getParcelable("outgoinggroupfuturemessage");
                    OutgoingMessageManager.getInstance().sendFutureGroupMessage(messageBag);
                } else if (extras.containsKey("KEY_SINGLE_QUOTED_OUTGOING_MESSAGE")) {
                    MessageBag messageBag = extras.getParcelable("KEY_SINGLE_QUOTED_OUTGOING_MESSAGE");
                    OutgoingMessageManager.getInstance().sendDirectChatMessage(messageBag);
                } else if (extras.containsKey("KEY_GROUP_QUOTED_OUTGOING_MESSAGE")) {
                    MessageBag messageBag = extras.getParcelable("KEY_GROUP_QUOTED_OUTGOING_MESSAGE");
                    OutgoingMessageManager.getInstance().sendQuotedMessage(messageBag);
                } else if (extras.containsKey("editoutgoingmessage")) {
                    MessageBag messageBag = extras.getParcelable("editoutgoingmessage");
                    OutgoingMessageManager.getInstance().sendMessageToNumber(messageBag);
                } else if (extras.containsKey("editoutgoingfuturemessage")) {
                    MessageBag messageBag = extras.getParcelable("editoutgoingfuturemessage");
                    OutgoingMessageManager.getInstance().sendMessageToUser(messageBag);
                } else if (extras.containsKey("editoutgoingquotemessage")) {
                    MessageBag messageBag = extras.getParcelable("editoutgoingquotemessage");
                    OutgoingMessageManager.getInstance().sendQuotedNumberMessage(messageBag);
                } else if (extras.containsKey("outgoingfile")) {
                    // File sends use a string array, not a MessageBag, and the array goes to
                    // sendFile unchanged.
                    String[] bag = extras.getStringArray("outgoingfile");
                    OutgoingMessageManager.getInstance().sendFile(bag);
                } else if (extras.containsKey("outgoinggroupmessage")) {
                    MessageBag messageBag = extras.getParcelable("outgoinggroupmessage");
                    OutgoingMessageManager.getInstance().sendMessage(messageBag);
                } else if (extras.containsKey("editoutgoinggroupmessage")) {
                    MessageBag messageBag = extras.getParcelable("editoutgoinggroupmessage");
                    OutgoingMessageManager.getInstance().sendSecureMessage(messageBag);
                } else if (extras.containsKey("editoutgoingfuturegroupmessage")) {
                    MessageBag messageBag = extras.getParcelable("editoutgoingfuturegroupmessage");
                    OutgoingMessageManager.getInstance().sendTimedMessage(messageBag);
                } else if (extras.containsKey("editoutgoingquotegroupmessage")) {
                    MessageBag messageBag = extras.getParcelable("editoutgoingquotegroupmessage");
                    OutgoingMessageManager.getInstance().sendQuotedGroupMessage(messageBag);
                } else if (extras.containsKey("changegroupname")) {
                    String[] commadData = extras.getStringArray("changegroupname");
                    // The group-member commands pass their string arrays unchanged to the
                    // manager's queue methods; the receiver does not read their elements.
                    OutgoingMessageManager.getInstance().enqueueDelete(commadData);
                } else if (extras.containsKey("addgroupmember")) {
                    String[] commadData = extras.getStringArray("addgroupmember");
                    OutgoingMessageManager.getInstance().enqueueUpdate(commadData);
                } else if (extras.containsKey("removegroupmember")) {
                    String[] commadData = extras.getStringArray("removegroupmember");
                    OutgoingMessageManager.getInstance().enqueueSync(commadData);
                } else if (extras.containsKey("leavegroup")) {
                    requestType = extras.getString("leavegroup");
                    // Leaving a group runs on Executor.ex as an ImTaskRunnable that gets this
                    // receiver and the group value.
                    Executor.ex(new ImTaskRunnable(17, this, requestType));
                } else if (extras.containsKey("fileForward")) {
                    MessageBag item = extras.getParcelable("fileForward");
                    OutgoingMessageManager messageManager = OutgoingMessageManager.getInstance();
                    DialerService dialerService = this.dialerService;
                    // The service is copied to a local and passed as both service arguments, the
                    // same pattern used for upload and download retries.
                    messageManager.forwardFile(item, dialerService, dialerService);
                } else if (extras.containsKey("fileupload")) {
                    MessageBag item = extras.getParcelable("fileupload");
                    // Unlike fileuploadretry, a first upload takes a MessageBag and no service
                    // arguments.
                    OutgoingMessageManager.getInstance().uploadFileBag(item);
                } else if (extras.containsKey("fileuploadretry")) {
                    String[] bag = extras.getStringArray("fileuploadretry");
                    OutgoingMessageManager messageManager = OutgoingMessageManager.getInstance();
                    DialerService dialerService = this.dialerService;
                    messageManager.uploadFile(bag, dialerService, dialerService);
                } else if (extras.containsKey("filedownloadretry")) {
                    String[] bag = extras.getStringArray("filedownloadretry");
                    OutgoingMessageManager messageManager = OutgoingMessageManager.getInstance();
                    DialerService dialerService = this.dialerService;
                    messageManager.retryDownload(bag, dialerService, dialerService);
                } else if (extras.containsKey("changestatus")) {
                    // The dialpad is always told about the status change. The delayed task is
                    // posted only while a provider exists and is ready.
                    this.dialerService.sendDialpadIntent("changestatus", "");
                    if (DialerService.getSipProvider() != null && SIPProvider.isReady) {
                        DialerService.getServiceHandler(this.dialerService).post(this.dialerService.delayedTask);
                    }
                } else if (extras.containsKey("get_rate_duration")) {
                    requestType = extras.getString("get_rate_duration");
                    // A null value is ignored, so notifyGroupCall always receives a non-null
                    // string.
                    if (requestType != null) {
                        this.dialerService.notifyGroupCall(requestType);
                    }
                } else if (extras.containsKey("from_call")) {
                    requestType = extras.getString("from_call");
                    // These sub-commands use case-sensitive equals, unlike requesttype. Mute and
                    // hold only set static flags here, with no call into the service, and an
                    // unknown value does nothing.
                    if ("reject_when_hold".equals(requestType)) {
                        DialerService.scheduleWakeTask(this.dialerService);
                    } else if ("reject".equals(requestType)) {
                        DialerService.endCallStatic(dialerService);
                    } else if ("start_mute".equals(requestType)) {
                        CallAudioState.muted = true;
                    } else if ("stop_mute".equals(requestType)) {
                        CallAudioState.muted = false;
                    } else if ("start_hold".equals(requestType)) {
                        SIPProvider.onHold = true;
                    } else if ("stop_hold".equals(requestType)) {
                        SIPProvider.onHold = false;
                    }
                } else if (extras.containsKey("send_dtmf")) {
                    requestType = extras.getString("send_dtmf");
                    String callId = extras.getString("callid");
                    // Only the first character of the value is sent as a tone. If the registry
                    // returns null, nothing is sent; an empty value throws at charAt and ends in
                    // the outer catch.
                    CallSession session = CallRegistry.getInstance().getCall(callId);
                    if (session != null) {
                        session.callInfo.dtmfSender.sendDtmf(requestType.charAt(0));
                    }
                } else if (extras.containsKey("restart_sip_provider")) {
                    DialerService.restartSipProviderFromService(this.dialerService);
                } else if (extras.containsKey("start_registration")) {
                    DialerService.refreshBalance(this.dialerService);
                } else if (extras.containsKey("resumeOrRestartRegistration")) {
                    this.dialerService.resumeRegistration();
                } else if (extras.containsKey("pause_registration")) {
                    DialerService.resumeOrRestartRegistration(this.dialerService);
                } else if (extras.containsKey("manual_subscription")) {
                    DialerService.clearContactData(this.dialerService);
                } else if (extras.containsKey("exit")) {
                    Timber.w("Constants.EXIT");
                    // Exit runs only when SIPProvider.exiting is not set. The stop_sipprovider
                    // branch checks the same flag, while STOP_SERVICE calls exitDialer without any
                    // check.
                    if (!SIPProvider.exiting) {
                        DialerService.exitDialer(this.dialerService);
                    }
                } else if (extras.containsKey("stop_sipprovider")) {
                    Timber.w("Constants.STOP_SIPPROVIDER");
                    if (!SIPProvider.exiting) {
                        DialerService.startSignallingThread(this.dialerService);
                    }
                } else if (extras.containsKey("wakeup")) {
                    requestType = extras.getString("wakeup");
                    String[] toList = extras.getStringArray("additional_to_numbers");
                    // isGroup defaults to false when absent. The additional numbers array may be
                    // null and is passed through as it is.
                    boolean isGroup = extras.getBoolean("isGroup", false);
                    this.dialerService.startMultiSend(requestType, toList, isGroup);
                } else if (extras.containsKey("typing")) {
                    requestType = extras.getString("typing");
                    boolean isGroup = extras.getBoolean("isGroup", false);
                    // Typing notices are sent from the local user name, with the e2e value, the
                    // target and the group flag read from the intent.
                    int e2e = extras.getInt("e2e", DEFAULT_VALUE);
                    this.dialerService.startSendThread(DialerService.getUserName(), e2e, requestType, isGroup);
                } else if (extras.containsKey("seen")) {
                    requestType = extras.getString("seen");
                    String callId = extras.getString("callID");
                    boolean isGroup = extras.getBoolean("isGroup", false);
                    // Only the call ID is logged; the seen target and the group flag go straight
                    // to sendSeenReceipt.
                    Timber.i("sending seen " + callId + " for call id");
                    this.dialerService.sendSeenReceipt(requestType, callId, isGroup);
                } else if (extras.containsKey("SEND_PUBLISH")) {
                    // Publish, registration and unregister each start a new Thread running
                    // PresenceRefreshTask, with modes 0, 1 and 2. Unregister alone requires an
                    // existing provider.
                    new Thread(new PresenceRefreshTask(this, 0)).start();
                } else if (extras.containsKey("SEND_REGISTRATION")) {
                    new Thread(new PresenceRefreshTask(this, 1)).start();
                } else if (extras.containsKey("send_unregister")) {
                    if (DialerService.getSipProvider() != null) {
                        new Thread(new PresenceRefreshTask(this, 2)).start();
                    }
                } else if (extras.containsKey("call_forwarding_query_request")) {
                    Timber.d("sendCallForwardingQueryMessage called");
                    // Each call-forwarding request only starts a service thread; only the
                    // add-or-change request carries a value.
                    DialerService.startHangupThread(this.dialerService);
                } else if (extras.containsKey("call_forwarding_add_or_change_request")) {
                    requestType = extras.getString("call_forwarding_add_or_change_request");
                    DialerService.startRecordingThread(this.dialerService, requestType);
                } else if (extras.containsKey("call_forwarding_disable_request")) {
                    DialerService.startNetworkThread(this.dialerService);
                } else if (extras.containsKey("CALL_RECORDING_IMMEDIATE_START_ACTION")) {
                    DialerService.getSipProvider().startImmediateRecording();
                } else if (extras.containsKey("CALL_RECORDING_IMMEDIATE_STOP_ACTION")) {
                    DialerService.getSipProvider().stopImmediateRecording();
                } else if (extras.containsKey("QUERY_GROUP_INFO")) {
                    requestType = extras.getString("QUERY_GROUP_INFO");
                    // The group query uses the e2e value current at this moment, from Util.e2e().
                    DialerService.getSipProvider().queryGroupInfo(Util.e2e(), requestType);
                } else if (extras.containsKey("TYPE_FORCE_LOAD_GROUP_INFO")) {
                    // Forced group-info loading runs as GroupSyncTask mode 0 on Executor.ex;
                    // sendstunrequest at the end uses mode 1.
                    Executor.ex(new GroupSyncTask(this, 0));
                } else if (extras.containsKey("STOP_SERVICE")) {
                    DialerService.exitDialer(this.dialerService);
                    Timber.w("service stopped");
                } else if (extras.containsKey("PAUSE_REGISTER_UNREGISTER_DIALER")) {
                    Timber.w("pauseRegistrationAndUnregisterDialer");
                    // Presence is published with the stored status and note before
                    // startPauseRegistration is called.
                    dialerService.publishPresence(0, MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus()), 0, PreferenceDataManager.getPresenceNote());
                    dialerService.startPauseRegistration(0);
                } else if (extras.containsKey("RESUME_REGISTER_UNREGISTER_DIALER")) {
                    Timber.w("screenONAndOnResume");
                    // When ConnectionPolicy disallows it, the method returns here. The pause is
                    // not cancelled and no presence is published.
                    if (!ConnectionPolicy.isAllowed()) {
                        return;
                    }
                    DialerService.cancelPauseRegistration(dialerService);
                    // The E2eCallbackHolder is restarted only when the stored preference says the
                    // dialer is not running.
                    if (!PreferenceDataManager.isDialerRunning()) {
                        E2eCallbackHolder.getInstance().restart();
                    }
                    // Resume publishes presence with first argument 1 and third argument 60,
                    // against 0 and 0 in the pause branch, and then notifies the service that the
                    // screen is on.
                    dialerService.publishPresence(1, MessageTypes.getAvailabilityFromOnlineStatus(PreferenceDataManager.getPresenceStatus()), 60, PreferenceDataManager.getPresenceNote());
                    dialerService.onScreenOn();
                } else if (extras.containsKey("clear_notifications")) {
                    String buddyNumber = extras.getString("clear_notifications");
                    // Removes the queued entries for the given buddy number from the outgoing
                    // message manager.
                    OutgoingMessageManager.getInstance().removeQueuedByUser(buddyNumber);
                } else if (extras.containsKey("initializeMediaRecording")) {
                    String recordingPath = extras.getString("initializeMediaRecording");
                    // The recording path is passed to the service without any check.
                    DialerService.initializeMediaRecorder(dialerService, recordingPath);
                } else if (extras.containsKey("update_balance")) {
                    dialerService.balanceManager.refresh();
                } else if (extras.containsKey("stop_ringing")) {
                    // Stopping defaults to immediate. Only the second element of the array can
                    // change that: "1" keeps true, and any other text gives false. Example:
                    // {"x","0"} calls stopRinging(false), while {"x"} or a missing array calls
                    // stopRinging(true).
                    boolean stopImmediately = true;
                    try {
                        String[] array = extras.getStringArray("stop_ringing");
                        if (array != null) {
                            if (array.length > 1) {
                                stopImmediately = (array[1].equalsIgnoreCase("1"));
                            }
                        }
                    } catch (Exception e) {
                        // A bad array is handled here, so the ringer below is still stopped.
                        e.printStackTrace();
                    }
                    AbsRinger ringer = dialerService.ringer;
                    // With no ringer on the service there is nothing to stop.
                    if (ringer != null) {
                        ringer.stopRinging(stopImmediately);
                    }
                } else if (extras.containsKey("apprtc.SEND_WS_MESSAGE")) {
                    // A value of the wrong serializable type throws ClassCastException, which the
                    // outer catch prints.
                    WSBaseRequest wsBaseRequest = (WSBaseRequest) extras.getSerializable("apprtc.SEND_WS_MESSAGE");
                    DialerService.sendWsVideoMessage(dialerService, wsBaseRequest);
                } else if (extras.containsKey("sendinterterminalmessage")) {
                    WSInterTerminalMessageUpdateRequest request  = (WSInterTerminalMessageUpdateRequest) extras.getSerializable("sendinterterminalmessage");
                    this.dialerService.sendTerminalUpdate(request);
                } else if (extras.containsKey("fetch_buddy_info")) {
                    String phoneNumber = extras.getString("fetch_buddy_info");
                    // The transport setting picks the path. SIP sends a SUBSCRIBE through the
                    // provider, but only if a provider exists. Any other transport calls the
                    // service's fetchBuddyInfo with the number as received.
                    if (AccountDefaults.getTransportType() == TransportType.SIP) {
                        if (DialerService.getSipProvider() != null) {
                            // An invalid number returns from onReceive; nothing else remains to
                            // do, because each broadcast takes only one branch.
                            if (!AppUtils.isValidUserForRequest(phoneNumber)) return;
                            Timber.d("SIP sending SUBSCRIBE message for number " + phoneNumber);
                            // The random value modulo 10000 is kept below 10000 in magnitude; for
                            // example 123456 becomes 3456. The last argument is the current
                            // nanoTime as a string.
                            DialerService.getSipProvider().sendSubscribe(0, PhoneNumberUtil.translateNumber(phoneNumber), NumberUtil.random() % 10000, "" + System.nanoTime());
                        }
                    } else {
                        Timber.d("WSS sending SUBSCRIBE message for number " + phoneNumber);
                        this.dialerService.fetchBuddyInfo(phoneNumber);
                    }
                } else if (extras.containsKey("stop_rtp_for_call")) {
                    // CallMediaStopTask receives the whole extras bundle and reads its own keys
                    // from it. Mode 0 is used for stop_rtp_for_call and mode 1 for the local
                    // variant.
                    Executor.ex(new CallMediaStopTask(this, extras, 0));
                } else if (extras.containsKey("stop_local_rtp_for_call")) {
                    Executor.ex(new CallMediaStopTask(this, extras, 1));
                } else if (extras.containsKey("sendstunrequest")) {
                    Executor.ex(new GroupSyncTask(this, 1));
                }
            }
        } catch (Exception e) {
            // Errors are only printed here, so the sender of the broadcast gets no failure signal.
            e.printStackTrace();
        }
    }
}
