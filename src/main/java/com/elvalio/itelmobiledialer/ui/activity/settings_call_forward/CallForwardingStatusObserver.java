/*
 * Observes statusChangeResult from the call forwarding view model. FALSE shows a short failure
 * toast. TRUE sets voiceMailEnabled to false and, if a condition change is pending, passes
 * pendingCondition to the fragment's handler and clears the flag. A null value does nothing.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import androidx.lifecycle.Observer;

import checks.NullChecks;

import com.nurutalk.app.R;

public final class CallForwardingStatusObserver implements Observer {
    public final CallForwardingFragment fragment;
    public final CallForwardingViewModel viewModel;

    public CallForwardingStatusObserver(CallForwardingFragment fragment, CallForwardingViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;

        boolean changePending = CallForwardingFragment.isChangePending;
        CallForwardingFragment fragment = this.fragment;
        NullChecks.checkParameter(fragment, "this$0");
        CallForwardingViewModel viewModel = this.viewModel;
        NullChecks.checkParameter(viewModel, "$this_apply");

        // Example: TRUE with isChangePending set calls onConditionChanged(pendingCondition), then
        // resets the flag so the change is applied once; TRUE without the flag only turns
        // voicemail off.
        if (bool != null) {
            if (!bool.booleanValue()) {
                fragment.toastShort(fragment.getString(R.string.sorry_status_changed_failed));
            }
            if (bool.booleanValue()) {
                viewModel.voiceMailEnabled.setValue(Boolean.FALSE);
                if (CallForwardingFragment.isChangePending) {
                    // listener is assigned in onCreateView; if it is still null, this throws
                    // through throwUninitialized.
                    CallForwardingHandler listener = fragment.listener;
                    if (listener != null) {
                        listener.onConditionChanged(CallForwardingFragment.pendingCondition);
                        CallForwardingFragment.isChangePending = false;
                        return;
                    }
                    NullChecks.throwUninitialized("listener");
                    throw null;
                }
            }
        }
    }
}
