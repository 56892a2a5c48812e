/*
 * Holds the arguments of one message send for later execution. When run, it forwards them in order
 * to the owner's messenger through sendMessage, with an empty string inserted after reference and
 * a short 0 appended.
 */
package app.dialer.events;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public final class SendMessageTask implements Runnable {

	public final GroupUpdateListener owner;
	public final String recipient;
	public final String content;
	public final String callId;
	public final long time;
	public final int messageType;
	public final boolean secure;
	public final int mode;
	public final ByteArray data;
	public final String extraInfo;
	public final String reference;
	/**
	 * Always the empty string, set by the constructor.
	 */
	public final String emptyValue;
	/**
	 * Unlike SendMessageAltTask, this task carries a note and a messageType but no label.
	 */
	public final String note;
	public final long delay;

	public SendMessageTask(GroupUpdateListener owner, String recipient, String content, String callId, long time, int messageType, boolean secure, int mode, ByteArray data, String extraInfo, String reference, String note, long delay) {
		this.owner = owner;
		this.recipient = recipient;
		this.content = content;
		this.callId = callId;
		this.time = time;
		this.messageType = messageType;
		this.secure = secure;
		this.mode = mode;
		this.data = data;
		this.extraInfo = extraInfo;
		this.reference = reference;
		emptyValue = "";
		this.note = note;
		this.delay = delay;
	}

	@Override
	public final void run() {
		owner.parent.messenger.sendMessage(recipient, content, callId, time, messageType, secure, mode, data, extraInfo, reference, emptyValue, note, delay, (short) 0);
	}

}
