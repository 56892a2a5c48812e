/*
 * Sends one queued MessageBag through the SIP provider of an OutgoingMessageManager when run. It
 * unpacks the bag's group id, data, call id, timing, edit count and burn time into
 * sendMessageData.
 */
package app.dialer.events;

import com.solnetro.base.apputil.utils.services.MessageBag;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import dj.OutgoingMessageManager;

public final class SendMessageBagTask implements Runnable {

	public final OutgoingMessageManager provider;
	public final MessageBag messageBag;
	public final short type;
	public final int index;

	public SendMessageBagTask(OutgoingMessageManager provider, MessageBag messageBag, short shortArg, int intArg) {

		this.provider = provider;
		this.messageBag = messageBag;
		type = shortArg;
		index = intArg;

	}

	@Override
	public final void run() {
		short shortArg = type;
		int intArg = index;
		SIPProvider sipProvider = provider.sipProvider;
		// The true flag is fixed for every bag; type and index come from the constructor.
		sipProvider.sendMessageData(messageBag.getGroupId(), messageBag.getMessageData(), messageBag.getCallId(), messageBag.getFutureMessageTimeMillis(), messageBag.getTimeStamp(), messageBag.getEditCount(), true, shortArg, messageBag.getBurnTimeInMillies(), intArg);
	}

}
