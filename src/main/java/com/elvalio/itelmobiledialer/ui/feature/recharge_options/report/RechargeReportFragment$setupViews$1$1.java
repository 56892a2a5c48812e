/*
 * Turns a posted recharge-history result into the report fragment's shared state: it clears the
 * view model's loading flag, then either shows the error as an alert or rebuilds rechargeList,
 * copies it into filteredList and binds that copy to the adapter.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The recharge history arrived: loading ends; the entries become the list (all of them, until a
 * filter is applied), or the error is shown.
 */
public final class RechargeReportFragment$setupViews$1$1 implements Function1<Object, Unit> {

    private final RechargeReportViewModel viewModel;
    private final RechargeReportFragment fragment;

    public RechargeReportFragment$setupViews$1$1(RechargeReportViewModel viewModel, RechargeReportFragment fragment) {
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Object value) {
        RechargeHistories histories = (RechargeHistories) value;
        // A null result changes nothing, not even the loading flag.
        if (histories == null) {
            return Unit.INSTANCE;
        }
        viewModel.loading.setValue(Boolean.FALSE);
        // An empty error string counts as no error; on an error the lists already shown stay as
        // they were.
        if (histories.error != null && !histories.error.isEmpty()) {
            fragment.alert(histories.error);
            return Unit.INSTANCE;
        }
        fragment.rechargeList.clear();
        // A null list still rebinds, which leaves the report empty.
        if (histories.list != null) {
            fragment.rechargeList.addAll(histories.list);
        }
        // filteredList is a separate copy, so a filter can narrow it while rechargeList keeps
        // every entry.
        fragment.filteredList.clear();
        fragment.filteredList.addAll(fragment.rechargeList);
        fragment.adapter.items = fragment.filteredList;
        fragment.adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
