package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The forward-to-GSM row's number (queryResult): the fragment keeps it as the number forwarding
 * now goes to, empty while forwarding is off.
 */
public final class CallForwardingFragment$onViewCreated$1$1 implements Function1<Object, Unit> {
    private final CallForwardingFragment fragment;

    public CallForwardingFragment$onViewCreated$1$1(CallForwardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object value) {
        fragment.forwardingNumber = value == null ? "" : (String) value;
        return Unit.INSTANCE;
    }
}
