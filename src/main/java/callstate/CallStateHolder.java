package callstate;

import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;

/**
 * The running call as the other versions' dashboards see it: whether there is one (from the call
 * module's AbsCallStates) and how its bar on the dashboard is shown.
 */
public final class CallStateHolder {

    /** How the running call's bar is shown on the dashboards. */
    public static final class CallState {
        /**
         * Whether the bar is kept hidden during the call. It stays false: nothing in this app
         * hides the bar while a call runs.
         */
        public volatile boolean indicatorHidden;
    }

    public static final CallState currentCall = new CallState();

    private CallStateHolder() {
    }

    /** Whether a call is running now; false while no call module keeps call state. */
    public static boolean isCallActive() {
        AbsCallStates callStates = AbsCallStates.callStates;
        return callStates != null && callStates.getHasActiveCall();
    }
}
