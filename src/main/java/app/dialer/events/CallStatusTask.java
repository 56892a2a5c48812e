/*
 * Shows the "calling" status for an outgoing call in two steps. Mode 0 updates the registered
 * AbsCallStates, if there is one, then queues a mode 1 copy of itself on Executor. Any other mode
 * broadcasts the status through the dialer and the call event hook.
 */
package app.dialer.events;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.base.BaseApplication;
import com.elvalio.itelmobiledialer.service.DialerService;

import java.util.ArrayList;

public final class CallStatusTask implements Runnable {

	public final int mode;

	/**
	 * Source of the DialerService used for the broadcasts in mode 1.
	 */
	public final CallActionTask handler;
	public final String callId;

	public CallStatusTask(CallActionTask handlerArg, String numberArg, int modeArg) {

		mode = modeArg;

		this.handler = handlerArg;
		// Despite the parameter name, this holds the call id passed in by CallActionTask.
		callId = numberArg;

	}

	@Override
	public final void run() {

		int mode = this.mode;
		String numberarg = callId;
		CallActionTask handlerArg = handler;

		switch (mode) {

			case 0:

				handlerArg.getClass();
				AbsCallStates callStates = AbsCallStates.callStates;
				if (callStates != null) {
					callStates.updateCallStatus(numberarg, Supplier.getString(R.string.calling));
				}

				Executor.ex(new CallStatusTask(handlerArg, numberarg, 1));

				break;

			default:

				handlerArg.getClass();

				String status = Supplier.getString(R.string.calling);
				DialerService dialerArg = handlerArg.dialer;

				final ArrayList pendingItems = DialerService.pendingItems;


				// The same text goes out three ways: a plain display_status broadcast, a
				// display_status_callid broadcast carrying the call id and text as an array, and a
				// hook event when BaseApplication has a hook set.
				dialerArg.sendBroadcastAction("display_status", status);

				String[] array = new String[] { numberarg, Supplier.getString(R.string.calling) };
				dialerArg.sendBroadcastWithArray("display_status_callid", array);

				final AbsCallEventHook absCallEventHook = BaseApplication.callEventHook;
				if (absCallEventHook != null) {
					absCallEventHook.dispatchEvent(CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID, new CallEventStatusData(numberarg, Supplier.getString(R.string.calling)));
				}

				break;

		}

	}

}
