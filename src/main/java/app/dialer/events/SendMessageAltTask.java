/*
 * Holds the arguments of one message send so it can run later as a Runnable. When run, it passes
 * them unchanged to the owner's messenger through sendMessageAlt, inserting an empty string before
 * delay and a short 0 at the end.
 */
package app.dialer.events;

import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public final class SendMessageAltTask implements Runnable {

		public final GroupUpdateListener owner;
		public final String recipient;
		public final String content;
		public final String callId;
		public final long time;
		public final boolean secure;
		public final String label;
		public final int mode;
		public final ByteArray data;
		public final String extraInfo;
		public final String reference;
		/**
		 * Always the empty string, fixed by the constructor rather than passed in.
		 */
		public final String emptyValue;
		public final long delay;
		
		
		public SendMessageAltTask(GroupUpdateListener owner, String recipient, String content, String callId, long time, boolean secure, String label, int mode, ByteArray data, String extraInfo, String reference, long delay) {
			this.owner = owner;
			this.recipient = recipient;
			this.content = content;
			this.callId = callId;
			this.time = time;
			this.secure = secure;
			this.label = label;
			this.mode = mode;
			this.data = data;
			this.extraInfo = extraInfo;
			this.reference = reference;
			emptyValue = "";
			this.delay = delay;
			
		}
		
		@Override
		public final void run() {
			owner.parent.messenger.sendMessageAlt(recipient, content, callId, time, secure, label, mode, data, extraInfo, reference, emptyValue, delay, (short) 0);
		}
		
	}
