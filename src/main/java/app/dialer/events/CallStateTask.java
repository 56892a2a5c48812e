package app.dialer.events;

import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventDurationData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.solnetro.base.data.db.Executor;
import com.elvalio.itelmobiledialer.base.BaseApplication;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.DialerServiceHandler;

/**
 * Kind 0 updates the call status and queues a follow-up of kind 1. Any other kind broadcasts the
 * duration and informs the call event hook.
 */
public final class CallStateTask implements Runnable {

    /**
     * This field stores the task kind and will be
     * use in {@link #run()} method to find the task
     * to do.
     */
    public final int kind;

    /**
     * This field is read-only.
     * <p></p>
     * It stores the data/object needed to do the task.
     */
    public final String duration;

    /**
     * This field is read-only.
     * <p></p>
     * It stores the data/object needed to do the task.
     */
    public final String callId;

    /**
     * This field is read-only.
     * <p></p>
     * It stores the data/object needed to do the task.
     */
    public final DialerServiceHandler service;

    /**
     * Constructor
     * @param service - DialerServiceHandler;
     * @param duration - String;
     * @param callId - String;
     * @param kind - int
     *
     * <p></p>
     * The fields will be initialise first and
     * then can be used in the {@link #run()} method.
     */
    public CallStateTask (DialerServiceHandler service, String duration, String callId, int kind) {

        this.kind = kind;
        this.service = service;
        this.duration = duration;
        this.callId = callId;

    }

    @Override
    public final void run () {

        switch (kind) {

            case 0: {

                AbsCallStates callStates = AbsCallStates.callStates;

                if (callStates != null) {

                    // The status update is skipped when no call-state holder is set, but the
                    // follow-up is queued either way.
                    callStates.updateCallStatus(duration, callId);

                }

                // The follow-up task gets the two strings swapped
                Executor.ex(new CallStateTask(service, callId, duration, 1));

            }

               break;

            default: {

                DialerService dialerService = service.dialerService;

                // The duration is sent twice, once alone and once as a callId, duration pair, and
                // then to the hook if one is set.
                dialerService.sendBroadcastAction("display_duration", duration);

                dialerService.sendBroadcastWithArray("display_duration_callid", new String[]{callId, duration});

                AbsCallEventHook hook = BaseApplication.callEventHook;

                if (hook != null) {

                    hook.dispatchEvent(CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID,
                            new CallEventDurationData(callId, duration));

                }

            }

                break;

        }

    }
}
