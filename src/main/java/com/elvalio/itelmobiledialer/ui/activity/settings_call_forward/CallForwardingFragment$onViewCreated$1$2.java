package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwarding to the GSM number was confirmed on or off (forwardingUpdates): the switch follows the
 * server, and a number the user asked for is no longer pending.
 */
public final class CallForwardingFragment$onViewCreated$1$2 implements Function1<Object, Unit> {
    private final CallForwardingFragment fragment;
    private final CallForwardingViewModel viewModel;

    public CallForwardingFragment$onViewCreated$1$2(CallForwardingFragment fragment, CallForwardingViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Object value) {
        if (value == null) {
            return Unit.INSTANCE;
        }
        viewModel.forwardToGsmChecked.setValue((Boolean) value);
        fragment.pendingNumber = "";
        return Unit.INSTANCE;
    }
}
