package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.model.ReportObj;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function1;

/**
 * The recharge report's state: the entries received (response), the latest result posted by the
 * history request (rechargeHistories, created on first use) and whether it is loading.
 */
public final class RechargeReportViewModel extends ViewModel {

    public final ArrayList<ReportObj> response = new ArrayList<>();

    public final Lazy<MutableLiveData<RechargeHistories>> rechargeHistories = LazyKt.lazy(MutableLiveData::new);

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    /** The sort key of a recharge report entry: its time. */
    public static final class TimeSortKey implements Function1<Object, Comparable<?>> {

        public static final TimeSortKey INSTANCE =
                new TimeSortKey();

        private TimeSortKey() {
        }

        @Override
        public Comparable<?> invoke(Object entry) {
            return ((ReportObj) entry).getTime();
        }
    }
}
