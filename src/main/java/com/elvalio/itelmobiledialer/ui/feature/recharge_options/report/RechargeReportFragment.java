/*
 * Shows the recharge history list and offers a filter dialog over it. onCreateView gets the
 * fragment-scoped view model and creates the adapter, binding both; setupViews then fills the
 * filter labels, observes the history LiveData and starts the request through RechargeApi, so it
 * needs the view model from onCreateView. HistoriesObserver ends loading and either alerts the
 * error or copies the entries into the lists the adapter shows. Menu items other than home open
 * the filter dialog; home finishes the host activity.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import settings.AppConfig;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.RechargeApi;
import com.elvalio.itelmobiledialer.base.BaseFragment;
import com.elvalio.itelmobiledialer.ui.activity.sign_up.DismissDialogClickListener;

import app.databinding.FragmentRechargeReportBinding;

import app.signup.OtpConfirmListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RechargeReportFragment extends BaseFragment {
    public RechargeReportViewModel viewModel;
    public ReportAdapter adapter;

    /**
     * Full history from the last successful delivery; filteredList starts as a copy of it and is
     * the list the adapter displays.
     */
    public ArrayList rechargeList = new ArrayList();
    public ArrayList filteredList = new ArrayList();
    public FragmentRechargeReportBinding binding;
    /**
     * Maps each localized label shown in the filter dialog to its value, filled in setupViews.
     */
    public final HashMap filterOptions;

    public RechargeReportFragment() {
        this.filterOptions = new HashMap();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The filter menu appears only when this AppConfig flag is on; without it the filter
        // dialog can't be reached.
        if (AppConfig.showRechargeHistoryMenu) {
            inflater.inflate(R.menu.recharge_history_menu, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment, so setupViews and the observer work on the same instance.
        this.viewModel = (RechargeReportViewModel) (new ViewModelProvider(this)).get(RechargeReportViewModel.class);
        ReportAdapter newAdapter = new ReportAdapter();
        // The adapter starts with an empty list until the observer points it at filteredList.
        newAdapter.items = new ArrayList();
        this.adapter = newAdapter;
        ViewDataBinding view = DataBindingUtil.inflate(inflater, R.layout.fragment_recharge_report, container, false);
        FragmentRechargeReportBinding fragmentBinding = (FragmentRechargeReportBinding) view;
        this.binding = fragmentBinding;
        fragmentBinding.setViewModel(this.viewModel);
        fragmentBinding.setAdapter(this.adapter);
        // A lifecycle owner lets the layout's bindings follow LiveData such as loading.
        fragmentBinding.setLifecycleOwner(getViewLifecycleOwner());
        View root = this.binding.getRoot();
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            ArrayList itemList = new ArrayList();
            ArrayList addResults = new ArrayList(filterOptions.size());
            // Labels come in HashMap order, so the dialog may list them in a different order than
            // setupViews put them.
            for (Map.Entry entry : (Set<Map.Entry>) filterOptions.entrySet()) {
                addResults.add(itemList.add(entry.getKey()));
            }

            ArrayList itemsSelected = new ArrayList();

            // itemsSelected is shared by the choice listener and the apply-button listener, so
            // picks made in the dialog reach the apply step; the null array starts every item
            // unchecked.
            getDialogBuilder()
                    .setTitle((CharSequence) this.getString(R.string.filter_by))
                    .setMultiChoiceItems((CharSequence[]) itemList.toArray(new String[0]), (boolean[]) null, new ItemChoiceListener(itemList, itemsSelected))
                    .setPositiveButton(this.getString(R.string.apply_filter), new OtpConfirmListener(7, itemsSelected, this))
                    .setNegativeButton(this.getString(R.string.clear_filter), new DismissDialogClickListener(13))
                    .create().show();
        } else {
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setupViews() {
        HashMap options = filterOptions;

        // The "All" option maps to its own localized text, while every other option maps to a
        // fixed code string.
        String label = this.getString(R.string.all);
        String value = this.getString(R.string.all);
        options.put(label, value);

        label = this.getString(R.string.did);
        options.put(label, "did");

        label = this.getString(R.string.title_store_bundles);
        options.put(label, "Package");

        label = this.getString(R.string.topup);
        options.put(label, "Voucher");

        label = this.getString(R.string.in_app_transfer);
        options.put(label, "Share-Credit");

        label = this.getString(R.string.manual_transaction);
        options.put(label, "Manual");

        label = this.getString(R.string.in_app_purchase);
        options.put(label, "GoogleInApp");

        label = this.getString(R.string.global_pay);
        options.put(label, "GlobalPay");

        label = this.getString(R.string.failed_transaction);
        options.put(label, "Fail");

        RechargeReportViewModel currentViewModel = this.viewModel;
        // Null when onCreateView hasn't run, in which case nothing is observed or requested.
        if (currentViewModel != null) {
            // The view model's value is itself a MutableLiveData, the same object the callback
            // posts to, so observing it delivers the response.
            LiveData histories = (MutableLiveData) currentViewModel.rechargeHistories.getValue();
            histories.observe(this, new LambdaObserver(new HistoriesObserver(currentViewModel, this)));
            // Loading is raised before the request and lowered only by the observer once a
            // non-null result arrives.
            currentViewModel.loading.setValue(Boolean.TRUE);
            RechargeApi.getRechargeHistory(new RechargeHistoryCallback(currentViewModel));
        }

    }

    public static final int defaultFilterIndex;

    static {
        defaultFilterIndex = 0;
    }

    /**
     * The recharge history arrived: loading ends; the entries become the list (all of them, until a
     * filter is applied), or the error is shown.
     */
    public static final class HistoriesObserver implements Function1<Object, Unit> {

        private final RechargeReportViewModel viewModel;
        private final RechargeReportFragment fragment;

        public HistoriesObserver(RechargeReportViewModel viewModel, RechargeReportFragment fragment) {
            this.viewModel = viewModel;
            this.fragment = fragment;
        }

        /**
         * A null value returns early and leaves loading on. A non-empty error shows an alert and
         * keeps the current list; the callback posts an empty error on success.
         */
        @Override
        public Unit invoke(Object value) {
            RechargeHistories histories = (RechargeHistories) value;
            if (histories == null) {
                return Unit.INSTANCE;
            }
            viewModel.loading.setValue(Boolean.FALSE);
            if (histories.error != null && !histories.error.isEmpty()) {
                fragment.alert(histories.error);
                return Unit.INSTANCE;
            }
            // Clearing first keeps repeated deliveries from duplicating entries in the fragment's
            // own lists.
            fragment.rechargeList.clear();
            if (histories.list != null) {
                fragment.rechargeList.addAll(histories.list);
            }
            fragment.filteredList.clear();
            fragment.filteredList.addAll(fragment.rechargeList);
            // The adapter holds filteredList itself, not a copy, so later changes to it show after
            // notifyDataSetChanged.
            fragment.adapter.items = fragment.filteredList;
            fragment.adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
    }
}
