package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import com.solnetro.base.data.preference.PreferenceDataManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The operator server's status (btclCallForwardingActiveStatus): the switch and the condition
 * choice follow it; while on, the stored condition is shown and kept as the screen's condition.
 * The initial null value is ignored.
 */
public final class CallForwardingFragment$onViewCreated$1$4 implements Function1<Object, Unit> {
    private final CallForwardingFragment fragment;

    public CallForwardingFragment$onViewCreated$1$4(CallForwardingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object value) {
        if (value == null) {
            return Unit.INSTANCE;
        }
        Boolean active = (Boolean) value;
        CallForwardingViewModel viewModel = fragment.getViewModel();
        viewModel.btclCallForwardingStatus.setValue(active);
        viewModel.btclConditionVisible.setValue(active);
        if (active) {
            String condition = PreferenceDataManager.getBTCLCallForwardingCondition();
            fragment.callForwardCondition = condition;
            viewModel.applyBtclCondition(condition);
        }
        return Unit.INSTANCE;
    }
}
