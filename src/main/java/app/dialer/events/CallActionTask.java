/*
 * Runs one call-control action picked by the integer action code: 0 dials an audio call, 1 sends a
 * SIP REFER to transfer a call, and 2 shows the outgoing-call notification. Action 3 saves and
 * announces a welcome chat message, 4 downloads a profile picture, 5 switches a call to audio, and
 * any other code switches it to video. The meaning of number and callId changes with the action,
 * as noted on the fields. Dialing chains into CallStatusTask. Actions 0 and 1 go through the
 * static DialerService.sipProvider and do nothing when it is null.
 */
package app.dialer.events;

import android.text.TextUtils;

import app.settings.AppFlags2;
import calls.CallRegistry;
import calls.CallSession;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.other.helper_chat.ChatProperties;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.InCallRetransmissionThread;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallPaymentTypes;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants.CallTypes;
import com.solnetro.utils.bytearray.ByteArray;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;

import java.util.AbstractMap;
import java.util.ArrayList;

import messages.FileMessageParams;
import timber.log.Timber;

public final class CallActionTask implements Runnable {
	
	/**
	 * Selects the branch in run(); any value outside 0 to 5 falls to the video-switch default.
	 */
	public final int action;
	public final DialerService dialer;
	/**
	 * Number to dial in action 0, session key of the call being transferred in action 1, the
	 * literal "incoming" in action 2 to suppress the notification, the chat peer in action 3, the
	 * profile to fetch in action 4, and the session lookup key in action 5 and the default.
	 */
	public final String number;
	/**
	 * Holds a call id in actions 0, 2, 5 and the default, but the user to transfer to in action 1
	 * and the display name in action 3.
	 */
	public final String callId;
	
	public CallActionTask(DialerService dialer, String number, String callId, int action) {
		this.action = action;
		this.dialer = dialer;
		this.number = number;
		this.callId = callId;
	}
	
	@Override
	public final void run() {
		switch (action) {
			case 0: {
				final String finalNumber = number;
				final String finalCallId = callId;
				// Without a SIP provider nothing is dialed and no status task is queued.
				if (DialerService.sipProvider != null) {
					SubscriberRepo subscribers = SubscriberRepo.get();
					// A known subscriber is dialed with payment type FREE_CALL; any other number
					// gets UNDEFINED.
					final boolean checkForSubscriber = subscribers.checkForSubscriber(finalNumber);
					
					if (!checkForSubscriber) {
						final IMHistoryFetcherType helper = AppFlags2.imHistoryFetcherType;
					}
					// Put every other active call on hold before dialing.
					CallRegistry registry = CallRegistry.instance;
					// Iterates over a copy of the session keys, so the loop never walks the live
					// key set while sessions are being marked and hold messages are sent.
					ArrayList<String> hello = new ArrayList<>(((AbstractMap) registry.sessions).keySet());
					for (Object key : hello) {
						CallSession callSession = (CallSession) registry.sessions.get(key);
						// The flag is set before signalling, so the log line below reports true
						// for every held session.
						callSession.callInfo.onHold = true;
						dialer.getClass();
						DialerService.sendCallHoldStatus(1, (String) key);
						Timber.i("sendHoldFlag for " + callSession.callId.toString() + " is " + callSession.callInfo.onHold);
					}
					if (checkForSubscriber) {
						DialerService.sipProvider.startOutgoingCall(finalCallId, new ByteArray(finalNumber), CallPaymentTypes.FREE_CALL, CallTypes.CALLTYPE_AUDIO, false);
					} else {
						DialerService.sipProvider.startOutgoingCall(finalCallId, new ByteArray(finalNumber), CallPaymentTypes.UNDEFINED, CallTypes.CALLTYPE_AUDIO, false);
					}
					String callIdCopy = finalCallId;
					// Queues CallStatusTask in mode 0, which shows the "calling" status and then
					// queues its own mode 1 to broadcast it.
					Executor.ex(new CallStatusTask(this, callIdCopy, 0));

					break;
				}

				break;
			}

			case 1: {

				// Transfers the call keyed by number to the user named in callId. Nothing is sent
				// unless that session exists and still holds its INVITE, because the Call-ID and
				// Max-Forwards lines are copied from that INVITE.
				final String targetedNumber = number;
				String referedToUser = callId;
				SIPProvider sipProvider = DialerService.sipProvider;
				if (sipProvider != null) {
					ByteArray referedToArray = new ByteArray(referedToUser);
					CallRegistry registry = sipProvider.callRegistry;
					boolean callWithNumber = registry.sessions.containsKey(targetedNumber);

					if (callWithNumber) {
						CallSession callSession = sipProvider.callRegistry.getSession(targetedNumber);
						ByteArray invite = callSession.invite;

						if (invite != null) {
							// Build a SIP REFER that transfers this call to the given user.
							callSession.referInProgress = true;

							String targetedUser = referedToArray.toString();
							ByteArray byteArrayInvites = new ByteArray(2000);
							ByteArray headerValue = new ByteArray(150);
							byteArrayInvites.reset();
							byteArrayInvites.append("REFER sip:");
							byteArrayInvites.append(targetedUser);
							byteArrayInvites.append('@');
							SIPProvider.appendLocalDomain(byteArrayInvites);
							byteArrayInvites.append(" SIP/2.0\r\n");
							byteArrayInvites.append("Via: SIP/2.0/UDP ");
							byteArrayInvites.append(sipProvider.localAddress);
							byteArrayInvites.append(':');
							byteArrayInvites.append(sipProvider.localPort);
							byteArrayInvites.append(";rport;branch=");
							String referedFromTag;
							byte[] arrayCast;
							String referedToTag;

							// referInProgress was set just above, so the Via branch is always
							// replaced by a fixed prefix plus a random suffix. This gives the
							// REFER its own transaction branch, and the new branch is also stored
							// back into the session.
							if (callSession.referInProgress) {
								arrayCast = "z9hG4bK4509".getBytes();
								callSession.branch.copy(arrayCast);
								SIPProvider.appendRandomSuffix(callSession.branch);
							}
							byteArrayInvites.append(callSession.branch).append("\r\n");
							referedFromTag = sipProvider.localUser.toString();
							referedToTag = callSession.remoteUser.toString();
							// From and To reuse the session's local and remote users and their
							// dialog tags, so the REFER belongs to the existing call dialog rather
							// than starting a new one.
							byteArrayInvites.append("From: <sip:");
							byteArrayInvites.append(callSession.localUser);
							byteArrayInvites.append("@");
							SIPProvider.appendLocalDomain(byteArrayInvites);
							byteArrayInvites.append(">");
							byteArrayInvites.append(";tag=");
							byteArrayInvites.append(callSession.fromTag);
							byteArrayInvites.append("\r\n");
							byteArrayInvites.append("To: <sip:");
							byteArrayInvites.append(callSession.remoteUser);
							byteArrayInvites.append("@");
							SIPProvider.appendLocalDomain(byteArrayInvites);
							byteArrayInvites.append(">;tag=");
							byteArrayInvites.append(callSession.toTag);
							headerValue.reset();
							byteArrayInvites.append("\r\n");
							ByteArray callIdHeader = new ByteArray("Call-ID:");
							// Copies the Call-ID line from the stored INVITE; if that lookup
							// leaves headerValue empty, it retries with the capitalization
							// Call-Id.
							callSession.invite.getStrUptoSlashR(callIdHeader, headerValue, 150);
							if (headerValue.isEmpty()) {
								callSession.invite.getStrUptoSlashR(new ByteArray("Call-Id:"), headerValue, 150);
							}
							byteArrayInvites.append(headerValue).append("\r\n");
							headerValue.reset();
							byteArrayInvites.append("Refer-To: <sip:");
							byteArrayInvites.append(targetedUser);
							byteArrayInvites.append('@');
							SIPProvider.appendLocalDomain(byteArrayInvites);
							byteArrayInvites.append(">").append("\r\n");
							byteArrayInvites.append("Referred-By: <sip:");
							byteArrayInvites.append(sipProvider.localUser);
							byteArrayInvites.append('@');
							SIPProvider.appendLocalDomain(byteArrayInvites);
							byteArrayInvites.append(">").append("\r\n");
							// CSeq is a single static counter shared by all sessions and bumped
							// before use; e.g. if the last request used 41, this REFER carries
							// CSeq: 42 REFER.
							++CallSession.cseq;
							byteArrayInvites.append("CSeq: ");
							byteArrayInvites.append(CallSession.cseq);
							byteArrayInvites.append(" REFER\r\n");
							ByteArray maxForwardsHeader = new ByteArray("Max-Forwards:");
							// Max-Forwards is carried over only when the INVITE had it; otherwise
							// the header is left out.
							callSession.invite.getStrUptoSlashR(maxForwardsHeader, headerValue, 150);
							if (!headerValue.isEmpty()) {
								byteArrayInvites.append(headerValue).append("\r\n");
							}
							headerValue.reset();
							sipProvider.appendHeaders(byteArrayInvites);
							byteArrayInvites.append("Contact: ");
							byteArrayInvites.append(callSession.displayName);
							byteArrayInvites.append(" <sip:");
							byteArrayInvites.append(callSession.localUser);
							byteArrayInvites.append('@');
							byteArrayInvites.append(sipProvider.localAddress);
							byteArrayInvites.append(':');
							byteArrayInvites.append(sipProvider.localPort);
							byteArrayInvites.append(">\r\nExpires: 240\r\nUser-Agent: ").append(sipProvider.userAgent).append("\r\nContent-Length: 0");
							byteArrayInvites.append("\r\nAllow: ACK, BYE, CANCEL, INFO, INVITE, NOTIFY, OPTIONS\r\nContent-Type: application/sdp\r\n\r\n");
							// With byteSaver above zero, option tokens are written after the blank
							// line that ends the headers. The device id goes first when IMEI
							// sending is allowed, then one token per enabled RTP option from the
							// session's rtpConfig, closed by a CRLF.
							if (SIPProvider.getProvisioningInfo().byteSaver > 0) {
								if (SIPProvider.getProvisioningInfo().allowIMEISend && !sipProvider.deviceId.isEmpty()) {
									byteArrayInvites.append("IMEI=");
									byteArrayInvites.append(sipProvider.deviceId);
								}
								if (callSession.callInfo.rtpConfig.isUseTCPforRTP()) {
									byteArrayInvites.append("RTP_Prot:1");
								}
								if (callSession.callInfo.rtpConfig.isRandomOutgoingPacket()) {
									byteArrayInvites.append("RTP_Rand:1");
								}
								if (callSession.callInfo.rtpConfig.getDuplicateOutgoingPacket() != 0) {
									byteArrayInvites.append("RTP_Dup:1");
								}
								if (callSession.callInfo.rtpConfig.getUseXorRTP() != 0) {
									byteArrayInvites.append("RTP_XOR:1");
								}
								if (callSession.callInfo.rtpConfig.getUseOneByteSequence() != 0) {
									byteArrayInvites.append("RTP_ONE_BYTE_SEQ:1");
								}
								if (callSession.callInfo.rtpConfig.getSendDummyBigFrame() != 0) {
									byteArrayInvites.append("RTP_DMY_BIG_FRM:");
									byteArrayInvites.append(callSession.callInfo.rtpConfig.getSendDummyBigFrame());
								}
								if (callSession.callInfo.rtpConfig.getRtpHeaderLength() > 0) {
									byteArrayInvites.append("RTP_HDR_LEN:");
									byteArrayInvites.append(callSession.callInfo.rtpConfig.getRtpHeaderLength());
								}
								if (callSession.callInfo.rtpConfig.getEnableSocialBypass() == 1) {
									byteArrayInvites.append("RTP_SOCIAL:1");
								}

								byteArrayInvites.append("\r\n");
							}
							// The REFER is not sent here; it is handed to the retransmitter under
							// the call key with state REFER.
							sipProvider.retransmitter.schedule(targetedNumber, byteArrayInvites, InCallRetransmissionThread.State.REFER);
						}
					}
				}
				break;
			}
			case 2: {
				String number = this.number;
				final String outgoingCallId = callId;
				DialerService dialer = this.dialer;
				AbsCallStates states = AbsCallStates.callStates;
				// Action 2 notifies only for outgoing calls: the notification is skipped when
				// number is "incoming" or when no AbsCallStates instance is registered.
				if (!number.equals("incoming")) {

					if (states != null) {
						dialer.showRunningCallNotification(outgoingCallId, "outgoing", Boolean.FALSE);
					}
				}

				break;
			}
			case 3: {

				final DialerService dialerRef = dialer;
				final String finalNumber = number;
				String numberString = callId;
				// Runs only when the peer differs from the last one welcomed, so repeating the
				// action for the same number produces no second message; lastNumber is updated
				// before the work starts.
				if (!dialerRef.lastNumber.equals(finalNumber)) {
					dialerRef.lastNumber = finalNumber;
					Timber.i(" welcomeMessage " + dialerRef.lastNumber);
					final String numberName = numberString;
					Timber.i(" welcomeMessage number " + numberName);

					final FileMessageParams uploadMessage = new FileMessageParams();
					uploadMessage.number = finalNumber;
					// The display name falls back to the app name when callId is null or empty,
					// and also when it reads "From App" in any letter case, e.g. "from app"
					// becomes the app name.
					boolean emptyString = TextUtils.isEmpty(numberName);
					if (emptyString) {
						uploadMessage.displayName = Supplier.getString(R.string.app_name);
					} else {
						uploadMessage.displayName = numberName;
					}

					boolean fromApp = uploadMessage.displayName.equalsIgnoreCase("From App");
					if (fromApp) {
						uploadMessage.displayName = Supplier.getString(R.string.app_name);
					}
					Timber.i(" welcomeMessage me.number " + uploadMessage.displayName);
					int USER_MESSAGE_TYPE = 3210;
					uploadMessage.messageType = USER_MESSAGE_TYPE;
					long currentTimeMillis = System.currentTimeMillis();
					uploadMessage.timestamp = currentTimeMillis;
					uploadMessage.direction = 1;

					boolean active = ChatProperties.isActive(uploadMessage.displayName, uploadMessage.chatId, uploadMessage.chatType);
					if (!active) {
						uploadMessage.status = 1;
					} else {
						uploadMessage.status = 0;
					}

					int hashCode = uploadMessage.displayName.hashCode();
					String userName = PreferenceDataManager.getUserName();
					// The unique key joins the display name's hash code and the stored user name
					// as text, e.g. hash 1234 and user name "u1" give "1234u1", so the same name
					// always maps to the same key for this user.
					String user = hashCode + userName;
					uploadMessage.uniqueKey = user;
					uploadMessage.chatId = "";
					long llNotification = 999L;
					uploadMessage.sortKey = llNotification;
					uploadMessage.extra = String.valueOf(999);
					String stringMessage = uploadMessage.toString();
					Timber.i(" welcome messageEntry " + stringMessage);

					// Saving runs on Executor through MessageSaveTask with mode 3, separately from
					// the UI update posted below.
					Executor.ex(new MessageSaveTask(uploadMessage, 3));
					String timeString = String.valueOf(System.currentTimeMillis());
					// The dialer keeps one WelcomeUpdateTask. Its fields are overwritten here each
					// time before it is posted, and extraData is cleared so values from an earlier
					// welcome do not carry over.
					WelcomeUpdateTask messageData = dialerRef.timeoutRunnable;
					String displayName = uploadMessage.displayName;
					String numberString2 = uploadMessage.number;
					String chatId = uploadMessage.chatId;
					int chatType = uploadMessage.chatType;

					messageData.displayName = displayName;
					messageData.number = numberString2;
					messageData.chatId = chatId;
					messageData.timeText = timeString;
					messageData.extraData = null;
					messageData.chatType = chatType;

					dialerRef.serviceHandler.post(messageData);
				}

				break;
			}

			case 4: {
				ProfilePicCallback callback = new ProfilePicCallback(1, this);
				// Fetches the picture for number asynchronously; the result goes to
				// ProfilePicCallback, which keeps a reference to this task.
				ProfileApi.downloadProfilePicture(number, callback);

				break;
			}

			case 5: {
				// Action 5 and the default differ only in the call type written to the session
				// before the provider is told; if no session matches number, nothing changes.
				CallRegistry registry = CallRegistry.forProvider(DialerService.sipProvider);
				String sip = number;
				CallSession session = registry.findSession(sip);
				if (session != null) {
					CallTypes callType = CallTypes.CALLTYPE_AUDIO;
					session.callInfo.callType = callType;
					// The provider receives the call id as a ByteArray and number as the session
					// key.
					ByteArray arr = new ByteArray(callId);
					String number = sip;
					DialerService.sipProvider.updateCallType(arr, number);
				}
				break;
			}

			default: {
				// Any action code other than 0 to 5 lands here and switches the matching session
				// to video.
				CallRegistry registry = CallRegistry.forProvider(DialerService.sipProvider);
				String sip = number;
				CallSession session = registry.findSession(sip);
				if (session != null) {
					CallTypes callType = CallTypes.CALLTYPE_VIDEO;
					session.callInfo.callType = callType;
					ByteArray byteArray = new ByteArray(callId);
					String number = sip;

					DialerService.sipProvider.updateCallType(byteArray, number);
				}
				break;
			}

		}
		return;
	}

}
