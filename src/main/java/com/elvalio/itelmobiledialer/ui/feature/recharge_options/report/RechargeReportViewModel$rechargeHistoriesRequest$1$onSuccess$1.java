/*
 * Returns each recharge report entry's time as a Comparable, through one shared instance with no
 * state and a private constructor, so the same object can be reused as a selector.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import com.solnetro.base.data.model.ReportObj;

import kotlin.jvm.functions.Function1;

/** The sort key of a recharge report entry: its time. */
public final class RechargeReportViewModel$rechargeHistoriesRequest$1$onSuccess$1 implements Function1<Object, Comparable<?>> {

    public static final RechargeReportViewModel$rechargeHistoriesRequest$1$onSuccess$1 INSTANCE =
            new RechargeReportViewModel$rechargeHistoriesRequest$1$onSuccess$1();

    private RechargeReportViewModel$rechargeHistoriesRequest$1$onSuccess$1() {
    }

    @Override
    public Comparable<?> invoke(Object entry) {
        // An entry that is not a ReportObj throws ClassCastException.
        return ((ReportObj) entry).getTime();
    }
}
