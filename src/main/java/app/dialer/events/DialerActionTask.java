/*
 * Runs one dialer service job picked by the action code fixed at construction. Jobs include
 * draining queued UI items from RecentItems into calls, chats or searches, and signup and logout
 * requests through the service notifier. Others cover SIP restart and registration pause, hold,
 * merge and reject over the sessions in CallRegistry, presence publishing, and websocket teardown.
 * Cases share static state: DialerService.sipProvider, SIPProvider flags such as callState and
 * registered, and DialerService.registrationPaused. Several cases do nothing when the SIP provider
 * is null.
 */
package app.dialer.events;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import app.dialog.BaseItem;
import app.dialog.ContactItem;
import app.dialog.DetailItem;
import app.dialog.RecentItems;
import app.dialog.SeparatorItem;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.chat.Controllable;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.entities.Group;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.ToastHelper;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalContactUpdateRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalMessageUpdateRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSInterTerminalStatusUpdateRequest;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMergeCall;
import com.elvalio.itelmobiledialer.imbackend.wsdto.WSMergeCallRequest;
import com.elvalio.itelmobiledialer.processor.REQUEST_TYPE;
import com.elvalio.itelmobiledialer.service.DialerService;
import app.settings.AccountDefaults;
import com.elvalio.itelmobiledialer.signalling.InCallRetransmissionThread;
import com.elvalio.itelmobiledialer.signalling.Registration;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.signalling.data.DisplayStatus;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.solnetro.utils.bytearray.ByteArray;
import com.elvalio.itelmobiledialer.ui.feature.nid.nid_prepare_dialer.SwitchRunnable;
import com.elvalio.itelmobiledialer.util.CallStarter;
import com.elvalio.itelmobiledialer.util.ChatSession;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;
import com.elvalio.itelmobiledialer.util.NidSearchHolder;
import com.elvalio.itelmobiledialer.util.NidSearchRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ArrayBlockingQueue;

import calls.CallRegistry;
import calls.CallSession;
import signup.SignUpPacketHandler;
import timber.log.Timber;

public final class DialerActionTask implements Runnable {
    public final DialerService service;
    /**
     * Selects the case in run; values 0 to 15 have their own branch and any other value falls to
     * the websocket teardown.
     */
    public final int action;

    public DialerActionTask(DialerService service, int action) {
        this.action = action;
        this.service = service;
    }

    @Override
    public final void run() {
        switch(action) {
            case 0:
                try {
                    Timber.e("Handling pending events");
                    // Drains the queue item by item until it is empty; each pass checks emptiness,
                    // logs the current size, then polls one item. Because the whole loop sits in
                    // one try, an exception from any item stops the drain and leaves later items
                    // queued for the next run.
                    while(true) {
                        ArrayBlockingQueue pendingItems = RecentItems.recentItems;
                        boolean isEmpty = pendingItems.isEmpty();

                        if (isEmpty) {
                            break;
                        }

                        StringBuilder sb = new StringBuilder();
                        sb.append("size pending events: ");
                        int size = pendingItems.size();
                        sb.append(size);
                        Timber.e(sb.toString());
                        BaseItem item1 = (BaseItem) pendingItems.poll();

                        if (item1 instanceof SeparatorItem) {
                            String to = item1.label;

                            // A SeparatorItem carries the callee in its label; a label equal to
                            // the stored user name shows a toast and skips to the next item
                            // instead of calling.
                            if (PreferenceDataManager.getUserName().equals(to)) {
                                String youCannotMakeCallToYourself = Supplier.getString(R.string.youCannotMakeCallToYourself);
                                ToastHelper.toast(youCannotMakeCallToYourself);
                                continue;
                            }

                            // Only one call at a time: while SIPProvider.callRunning is set the
                            // already polled item is dropped with a toast rather than left queued.
                            if (SIPProvider.callRunning) {
                                String alreadyRunningCall = Supplier.getString(R.string.already_running_call);
                                ToastHelper.toast(alreadyRunningCall);
                                continue;
                            }

                            // The dial string comes from CallStarter.requestMap under the
                            // AUDIO_CALL key, so every separator item that gets this far starts an
                            // audio call.
                            CallStarter.startCall((String) CallStarter.requestMap.get(Controllable.RequestType.AUDIO_CALL), to);
                            continue;
                        } else if (item1 instanceof ContactItem) {
                            // For a ContactItem the selected flag marks a group; only then is the
                            // group looked up by the label, otherwise the session gets a null
                            // group.
                            boolean isGroup = ((ContactItem) item1).selected;
                            Group group = null;

                            if (isGroup) {
                                String itemId = item1.label;
                                group = GroupRepo.get().getGroupById(itemId);
                            }

                            ChatSession session = ChatSessionHolder.createSession();
                            session.targetId = item1.label;
                            session.isGroup = ((ContactItem) item1).selected;
                            session.group = group;
                            session.isBroadcast = false;
                            // The session is single exactly when count is 1, and it is launched
                            // before the chat is opened by the item's number.
                            session.setSingle(((ContactItem) item1).count == 1);
                            session.launch();

                            String number = ((ContactItem) item1).number;
                            ChatSessionHolder.getInstance().openChat(number);
                        } else if (item1 instanceof DetailItem) {
                            String description = ((DetailItem) item1).description;
                            String delim = ";";
                            // The description is a semicolon list; for example 'A;;B' splits into
                            // 'A', '' and 'B', and the empty part is skipped below, so two
                            // searches are queued. String.split drops trailing empty parts, and a
                            // null description throws and ends the drain.
                            String[] split = description.split(delim);
                            String label1 = item1.label;
                            boolean visible = ((DetailItem) item1).visible;

                            NidSearchHolder holder = NidSearchHolder.getInstance();
                            NidSearchRequest request = new NidSearchRequest(label1, visible);
                            // The new request is published as the static current request and the
                            // holder gets fresh extras before any search is dispatched.
                            NidSearchHolder.currentRequest = request;

                            holder.extras = new Bundle();

                            for (String nameNumber : split) {
                                NidSearchRequest request2 = NidSearchHolder.currentRequest;

                                // currentRequest is read again for each part, so if it becomes
                                // null the remaining parts are not searched; each search runs
                                // through Executor.ex as SwitchRunnable code 9.
                                if (request2 != null && nameNumber != null && !TextUtils.isEmpty(nameNumber)) {
                                    Executor.ex(new SwitchRunnable(9, request2, nameNumber));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;

            case 1: {
                // Sends an inter-terminal message whose body is a new, unfilled contact update
                // request.
                WSInterTerminalContactUpdateRequest request = new WSInterTerminalContactUpdateRequest();

                WSInterTerminalMessageUpdateRequest request2 = new WSInterTerminalMessageUpdateRequest();
                request2.setBody(request);

                service.sendTerminalUpdate(request2);
                return;
            }

            case 2:
                // Cases 2 to 4 differ only in the request type; each sends only when both the SIP
                // provider and the notifier exist, with a null payload.
                if (DialerService.sipProvider != null && service.notifier != null) {
                    service.notifier.sendSignUpRequest(REQUEST_TYPE.SIGNUP_REQUEST, null);
                }

                return;

            case 3:
                if (DialerService.sipProvider != null && service.notifier != null) {
                    service.notifier.sendSignUpRequest(REQUEST_TYPE.SIGN_UP_BY_OTP_IN_HUAWEI_REQUEST, null);
                }

                return;

            case 4:
                if (DialerService.sipProvider != null && service.notifier != null) {
                    service.notifier.sendSignUpRequest(REQUEST_TYPE.SIGN_UP_BY_OTP_IN_CALL_REQUEST, null);
                } else {
                    // Logs which of the two prerequisites was missing when the OTP-in-call request
                    // cannot be sent.
                    Timber.d("run: sipProvider null = " + (DialerService.sipProvider == null) + " signUpManager null = " + !(service.notifier != null));
                }

                return;

            case 5:
                // The PIN stored under TEMP_PIN, or the empty string if none is stored, is sent as
                // the verification payload; this case and case 7 expect service.notifier to be set
                // and throw NullPointerException otherwise.
                String tempPin = PreferenceDataManager.quickGet("TEMP_PIN", "");

                service.notifier.sendSignUpRequest(REQUEST_TYPE.REGISTRATION_VERIFICATION_REQUEST, tempPin);
                return;

            case 6:
                // Logout needs only the notifier, not the SIP provider, and passes an empty string
                // as payload.
                SignUpPacketHandler notifier = service.notifier;

                if (notifier != null) {
                    notifier.sendSignUpRequest(REQUEST_TYPE.LOG_OUT_REQUEST, "");
                }

                return;

            case 7:
                service.notifier.sendSignUpRequest(REQUEST_TYPE.VOICE_CALL_REQUEST, null);
                return;

            case 8:
                try {
                    // Restarts only when a restart is flagged; a missing provider is created first
                    // so restart has a target, and any exception is printed and swallowed.
                    if (SIPProvider.restartPending) {
                        if (DialerService.sipProvider == null) {
                            service.createSipProvider();
                        }

                        DialerService.sipProvider.restart();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;

            case 9: {
                // Pause registration only while no call is running and the dialer is not in use.
                Timber.i("trying to Pause registration");
                // All gates must hold: a provider exists, callState is INITIATING or READY, the
                // dialer preference says not running, and CallState.isCallRunning is false for the
                // current state.
                if (DialerService.sipProvider != null
                        && (SIPProvider.callState == CallState.INITIATING || SIPProvider.callState == CallState.READY)) {
                    Timber.d("isDialerRunning: " + PreferenceDataManager.isDialerRunning());
                    if (!PreferenceDataManager.isDialerRunning()) {
                        if (!CallState.isCallRunning(SIPProvider.callState)) {
                            Timber.i("Pausing registration...");
                            SIPProvider provider = DialerService.sipProvider;
                            // The shared expires value is set to 0 before sendRegister, so the
                            // REGISTER carries a zero expiry, which in SIP asks the server to drop
                            // the binding; the keep-alive timer, when present, is stopped first.
                            Registration.expires = 0;
                            if (provider.keepAliveTimer != null) {
                                provider.keepAliveTimer.stop();
                            }
                            provider.sendRegister(Registration.expires);
                            // The presence choice depends on whether registration was already
                            // paused: a repeated pause clears presence, while a first pause
                            // publishes presence only when IM provisioning is on.
                            if (DialerService.registrationPaused) {
                                DialerService.sipProvider.clearPresence();
                            } else if (SIPProvider.getProvisioningInfo().IM) {
                                // This branch is reached only after isDialerRunning returned false
                                // above, so Invisible is sent unless the preference changed in
                                // between.
                                if (PreferenceDataManager.isDialerRunning()) {
                                    DialerService.sipProvider.sendPresence(PresenceState.getState(PreferenceDataManager.getPresenceStatus()),
                                            PreferenceDataManager.getPresenceNote());
                                } else {
                                    DialerService.sipProvider.sendPresence(PresenceState.Invisible,
                                            PreferenceDataManager.getPresenceNote());
                                }
                            }
                            // The balance manager is marked unregistered with Unregistered display
                            // status and its balance replaced by an empty string.
                            service.balanceManager.setRegistered(false);
                            service.balanceManager.setDisplayStatus(DisplayStatus.Unregistered);
                            service.balanceManager.updateBalance("", SIPProvider.BalanceSource.OTHERS);
                            try {
                                // Waits half a second on this thread before clearing the
                                // registered flag; an interrupt is printed and the flow continues.
                                Thread.sleep(500L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            SIPProvider.registered = false;
                            // Order matters: sessionActive is cleared only when the flag was
                            // already set on entry, and the flag is set afterwards. Trace: a first
                            // pause leaves sessionActive as is and sets registrationPaused to
                            // true; a second pause then clears sessionActive.
                            if (DialerService.registrationPaused) {
                                SIPProvider.sessionActive = false;
                            }
                            if (!DialerService.registrationPaused) {
                                DialerService.registrationPaused = true;
                            }
                        }
                    }
                }
                return;
            }

            case 10: {
                SIPProvider provider = DialerService.sipProvider;
                if (provider != null) {
                    // Asks the provider's state handler to update; without a provider nothing
                    // happens.
                    provider.stateHandler.update();
                }

                return;
            }

            case 11:
                if (DialerService.sipProvider != null) {
                    CallRegistry registry = CallRegistry.instance;
                    // Keys are copied into a list first so the loop walks a snapshot of the
                    // session map.
                    ArrayList<String> keys = new ArrayList<String>(registry.sessions.keySet());

                    for (String callID : keys) {
                        CallSession session = (CallSession) registry.sessions.get(callID);

                        // call on/off-hold!
                        if (session.callInfo.onHold) {
                            // Each session flips independently: a held call resumes with status 0
                            // and any other is held with status 1, so with one held and one active
                            // call both switch.
                            session.callInfo.onHold = false;
                            DialerService.sendCallHoldStatus(0, callID);
                        } else {
                            session.callInfo.onHold = true;
                            DialerService.sendCallHoldStatus(1, callID);
                        }

                        Timber.i("sendHoldFlag for " + session.callId.toString() + " is " + session.callInfo.onHold);
                    }
                }
                return;

            case 12:
                if (DialerService.sipProvider != null) {
                    CallRegistry registry = CallRegistry.instance;

                    // Merging needs exactly two sessions; any other count posts a u_2 runnable
                    // with code 18 on the service handler and merges nothing.
                    if (registry.sessions.size() != 2) {
                        service.serviceHandler.post(
                                new com.google.android.material.textfield.u_2(this, 18));
                    } else {
                        // The two sessions are taken in the map's key order, which need not match
                        // start order, so the transport branches below reorder them.
                        CallSession[] session = new CallSession[2];
                        int row = 0;
                        ArrayList<String> iter = new ArrayList<String>(registry.sessions.keySet());

                        for (String callID : iter) {
                            session[row] = (CallSession) registry.sessions.get(callID);
                            ++row;
                        }

                        if (AccountDefaults.getTransportType() == TransportType.SIP) {
                            SIPProvider provider = DialerService.sipProvider;
                            CallSession first = session[0];
                            CallSession second = session[1];

                            if (AccountDefaults.getTransportType() == TransportType.SIP) {
                                // For SIP the pair is swapped when either is null, or when the
                                // first is not connected and started no earlier than the second.
                                // Example: first unconnected at startTime 200, second at 100, so
                                // they swap. The call started at 100 then becomes first, the
                                // dialog whose Call-ID the MERGE carries.
                                if (first == null || second == null || !first.connected && first.startTime >= second.startTime) {
                                    CallSession swap = first;
                                    first = second;
                                    second = swap;
                                }

                                ByteArray array = new ByteArray(2000);
                                // The shared static CSeq counter is advanced before it is written
                                // into the CSeq header below.
                                CallSession.cseq++;
                                array.append("MERGE sip:").append(first.remoteUser).append('@');
                                SIPProvider.appendServerAddress(array);
                                array.append(" SIP/2.0\r\n");
                                array.append("Via: SIP/2.0/UDP ").append(provider.localAddress).append(':').append(provider.localPort)
                                        .append(";branch=");
                                // The first session's branch buffer is overwritten with a fixed
                                // prefix plus a random suffix, giving this MERGE a new Via branch.
                                first.branch.copy("andrd-4bK4509".getBytes());
                                SIPProvider.appendRandomSuffix(first.branch);
                                array.append(first.branch).append("\r\n");
                                array.append("From: ").append(first.displayName).append(" <sip:").append(first.localUser).append('@')
                                        .append(provider.localAddress).append(':').append(provider.localPort).append(">;tag=")
                                        .append(first.fromTag).append("\r\n");
                                array.append("To: <sip:").append(first.remoteUser).append('@');
                                SIPProvider.appendServerAddress(array);
                                array.append(">;tag=").append(first.toTag).append("\r\n");
                                // Merged-By names the second session's local user, while From, To
                                // and Contact describe the first session.
                                array.append("Merged-By: ").append("<sip:").append(second.localUser).append('@')
                                        .append(provider.localAddress).append(':').append(provider.localPort).append(">").append("\r\n");
                                array.append("Call-ID: ").append(first.callId).append("\r\n");
                                array.append("CSeq: ").append(CallSession.cseq).append(" MERGE\r\n");
                                array.append("Max-Forwards: 70\r\n");
                                provider.appendHeaders(array);
                                array.append("Contact: ").append(first.displayName).append(" <sip:").append(first.localUser).append('@')
                                        .append(provider.localAddress).append(':').append(provider.localPort).append(">\r\n");
                                // Merge-To points at the second session's remote user and carries
                                // its Call-ID, from-tag and to-tag in a Replaces parameter, the
                                // form SIP uses to identify a dialog.
                                array.append("Merge-To: <sip:").append(second.remoteUser).append('@');
                                SIPProvider.appendServerAddress(array);
                                array.append("?Replaces=").append(second.callId).append(";from-tag=").append(second.fromTag)
                                        .append(";to-tag=").append(second.toTag).append(">\r\n");
                                array.append("Content-Length: 0\r\n\r\n");
                                // The request is not sent directly but scheduled on the
                                // retransmitter, keyed by the first session's Call-ID with state
                                // MERGE; Content-Length 0 above ends the header block with no
                                // body.
                                provider.retransmitter.schedule(first.callId.toString(), array, InCallRetransmissionThread.State.MERGE);
                            }
                        } else if (AccountDefaults.getTransportType() == TransportType.WEB_SOCKET) {
                            CallSession first = session[0];
                            CallSession second = session[1];

                            if (SIPProvider.getProvisioningInfo().isWebSocketIMEnabled() && AccountDefaults.getTransportType() == TransportType.WEB_SOCKET) {
                                try {
                                    // The websocket swap test mirrors the SIP one. It swaps when
                                    // either session is null, or when the second is not connected
                                    // and started no earlier than the first. Example: second
                                    // unconnected at 200, first at 100, so they swap.
                                    if (first == null || second == null || !second.connected && second.startTime >= first.startTime) {
                                        CallSession swap = first;
                                        first = second;
                                        second = swap;
                                    }

                                    // After the swap, the session held in first is listed as the
                                    // merge entry by user, Call-ID and from-tag, and the request
                                    // itself carries second's Call-ID and from-tag.
                                    WSMergeCall call = new WSMergeCall();
                                    call.setSecondUser(first.localUser.toString());
                                    call.setSecondCallID(first.callId.toString());
                                    call.setSecondFromTag(first.fromTag.toString());
                                    ArrayList<WSMergeCall> list = new ArrayList<>();
                                    list.add(call);
                                    WSMergeCallRequest mergeRequest = new WSMergeCallRequest();
                                    mergeRequest.setCallID(second.callId.toString());
                                    mergeRequest.setFromtag(second.fromTag.toString());
                                    mergeRequest.setCalls(list);
                                    // The request is handed to Executor.ex as TaskDispatcher code
                                    // 8; exceptions while building it, such as from a null
                                    // session, are printed and nothing is sent.
                                    Executor.ex(new TaskDispatcher(mergeRequest, 8));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }

                return;

            case 13:
                if (DialerService.sipProvider != null) {
                    CallRegistry registry = CallRegistry.instance;
                    // Unlike case 11, this walks the live key set rather than a copy.
                    Iterator iter = registry.sessions.keySet().iterator();

                    while (iter.hasNext()) {
                        String callID = (String) iter.next();
                        CallSession session = (CallSession) registry.sessions.get(callID);

                        // Held calls are resumed with status 0, and every call not on hold is
                        // ended on a new EndCallThread with code 0.
                        if (session.callInfo.onHold) {
                            session.callInfo.onHold = false;
                            DialerService.sendCallHoldStatus(0, callID);
                        } else {
                            // reject!
                            String endCallId = session.callId.toString();
                            Timber.e("endCall with callID called...");
                            new EndCallThread(service, endCallId, 0).start();
                        }

                        Timber.i("reject: " + session.callId.toString() + " is " + session.callInfo.onHold);

                    }
                }
                return;

            case 14:
                try {
                    PreferenceDataManager.getPresenceStatus();
                    String presenceNote = PreferenceDataManager.getPresenceNote();
                    PresenceState presenceState = PresenceState.getState(PreferenceDataManager.getPresenceStatus());
                    String note = PreferenceDataManager.getPresenceNote();

                    // Sends the updated presence state and note to the SIP server.
                    SIPProvider presenceProvider = DialerService.sipProvider;
                    if (presenceProvider != null) {
                        presenceProvider.sendPresence(presenceState, note);
                    }

                    // Sends the updated presence status and note as an inter-terminal update.
                    WSInterTerminalStatusUpdateRequest statusRequest = new WSInterTerminalStatusUpdateRequest();
                    // The inter-terminal update is sent whether or not a SIP provider exists, and
                    // any exception in this case is printed and swallowed.
                    statusRequest.setPresenceNote(presenceNote);
                    statusRequest.setAvailability(PreferenceDataManager.getPresenceStatus());

                    WSInterTerminalMessageUpdateRequest updateRequest = new WSInterTerminalMessageUpdateRequest();
                    updateRequest.setBody(statusRequest);

                    service.sendTerminalUpdate(updateRequest);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;

            case 15:
                // Shows a long toast using the service as context.
                Toast toast = Toast.makeText(service, "Please enable Mobile Data Usage from settings page", Toast.LENGTH_LONG);
                toast.show();
                return;

            default:
                // Removes the websocket callbacks registered for this service before disconnecting
                // with false.
                DialerService.webSocketManager.removeCallBacks(service);
                DialerService.webSocketManager.disconnectWebSocket(false);
                return;
        }
    }
}
