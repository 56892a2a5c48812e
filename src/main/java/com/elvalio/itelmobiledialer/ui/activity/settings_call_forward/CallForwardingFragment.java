/*
 * Drives the call forwarding settings screen through a CallForwardingViewModel. onCreateView
 * inflates the layout, creates the ViewModel, wires a CallForwardingHandler and builds the
 * broadcast receiver. onStart registers that receiver for three forwarding actions and onStop
 * unregisters it, so onCreateView must run first. onViewCreated seeds the forward-to-GSM,
 * voicemail and BTCL values from PreferenceDataManager, starts the voicemail and BTCL status
 * requests, builds a forwarding query intent, and attaches observers that copy answers into the
 * ViewModel and into the fragment's string fields. applyCallForward sends a BTCL forwarding change
 * whose callback holds the status, the condition and the ViewModel.
 */
package com.elvalio.itelmobiledialer.ui.activity.settings_call_forward;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.l0_2;
import androidx.camera.core.impl.s0_2;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import checks.NullChecks;

import com.nurutalk.app.R;
import com.solnetro.base.data.api.btcl.BTCLCallForwardingApi;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseFragment;
import com.elvalio.itelmobiledialer.util.AppConstants;

import databinding.FragmentCallForwardingBinding;

import app.settings.AppFlags;

import helpers.StringHelper;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallForwardingFragment extends BaseFragment {
    /**
     * These static fields are shared by every instance of this fragment rather than kept per
     * screen.
     */
    public static boolean isChangePending = false;
    public static boolean isSyncPending = false;

    public static String pendingCondition = "";
    public FragmentCallForwardingBinding binding;
    public CallForwardingHandler listener;
    public String forwardingNumber = "";
    public String pendingNumber = "";
    public String callForwardCondition = "";
    public l0_2 callForwardingReceiver;
    public CallForwardingViewModel viewModel;

    /**
     * Returns the ViewModel set in onCreateView. If called earlier, it goes to throwUninitialized,
     * and if that returns, throw null still raises a NullPointerException, so this method never
     * returns null.
     */
    public final CallForwardingViewModel getViewModel() {
        CallForwardingViewModel callForwardingViewModel = this.viewModel;
        if (callForwardingViewModel != null) {
            return callForwardingViewModel;
        }
        NullChecks.throwUninitialized("viewModel");
        throw null;
    }

    // call forward change request
    public final void applyCallForward(String status, String condition) {
        // Only condition goes through checkParameter; status is passed to setCallForward and to
        // the callback without a check.
        NullChecks.checkParameter(condition, "condition");

        CallForwardingViewModel viewModel = getViewModel();

        Timber.Forest.d(s0_2.q("btclCallForwardRequest ", status, " ", condition));
        BTCLCallForwardingApi.getInstance().setCallForward(status, condition, new CallForwardSetCallback(status, viewModel, condition));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        NullChecks.checkParameter(inflater, "inflater");
    
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_call_forwarding, group, false);
        NullChecks.checkExpressionValue(inflatedBinding, "inflate(...)");
        this.binding = (FragmentCallForwardingBinding) inflatedBinding;

        // The ViewModel is scoped to this fragment, so it outlives view recreation while the
        // fragment lives, and the handler and the layout share this one instance.
        this.viewModel = new ViewModelProvider(this).get(CallForwardingViewModel.class);

        this.listener = new CallForwardingHandler(this, getViewModel());
        FragmentCallForwardingBinding fragmentBinding = this.binding;
        // Each nested binding check ends the same way, so the method either returns the root or
        // throws.
        if (fragmentBinding != null) {
            fragmentBinding.setHandler(this.listener);
            FragmentCallForwardingBinding fragmentBinding2 = this.binding;
            if (fragmentBinding2 != null) {
                fragmentBinding2.setViewModel(getViewModel());
                ViewDataBinding viewBinding = this.binding;
                if (viewBinding != null) {
                    // The view lifecycle owner stops the layout's LiveData bindings when the view
                    // is destroyed, even if the fragment itself stays.
                    viewBinding.setLifecycleOwner(getViewLifecycleOwner());
                    // The receiver is built here, which is why onStart needs onCreateView to have
                    // run; if it is missing, onStart fails through throwUninitialized.
                    this.callForwardingReceiver = new l0_2(this);
                    ViewDataBinding viewBinding2 = this.binding;
                    if (viewBinding2 != null) {
                        View root = viewBinding2.getRoot();
                        NullChecks.checkExpressionValue(root, "getRoot(...)");
                        return root;
                    }
                    NullChecks.throwUninitialized("binding");
                    throw null;

                } else {
                    NullChecks.throwUninitialized("binding");
                    throw null;
                }

            } else {
                NullChecks.throwUninitialized("binding");
                throw null;
            }

        } else {
            NullChecks.throwUninitialized("binding");
            throw null;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        l0_2 appBroadcastReceiver = this.callForwardingReceiver;
        // With a receiver present, the filter takes the add-or-change, disable and query actions;
        // an IntentFilter matches action strings exactly.
        if (appBroadcastReceiver != null) {
            int initMarker = AppConstants.INIT_MARKER;
            String action = "call_forwarding_add_or_change_request";
            String action2 = "call_forwarding_disable_request";
            String action3 = "CALL_FORWARDING_QUERY_ACTION";

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(action);
            intentFilter.addAction(action2);
            intentFilter.addAction(action3);

            registerBroadcastReceiver(appBroadcastReceiver, intentFilter);
        } else {
            NullChecks.throwUninitialized("callForwardingBroadcastReceiver");
            throw null;
        }

    }

    @Override
    public final void onStop() {
        super.onStop();
        Context context = requireActivity();
        l0_2 appBroadcastReceiver = this.callForwardingReceiver;
        if (appBroadcastReceiver != null) {
            // The receiver is unregistered on the activity context in onStop, pairing each onStart
            // registration so that it is inactive while the fragment is stopped.
            context.unregisterReceiver(appBroadcastReceiver);

        } else {
            NullChecks.throwUninitialized("callForwardingBroadcastReceiver");
            throw null;
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        boolean gsmStatusChecked;
        boolean gsmForwardingEnabled;
        NullChecks.checkParameter(view, "view");
        super.onViewCreated(view, bundle);

        CallForwardingViewModel viewModel = getViewModel();

        MutableLiveData forwardToGsmEnabled = viewModel.forwardToGsmEnabled;
        // The enabled and checked values are worked out the same way. Each is true only when
        // forward-to-GSM is on in preferences and the stored number is non-empty; for example, the
        // preference on with number "" gives false.
        if (PreferenceDataManager.isEnableForwardToGSMCall()) {
            String callForwardingNumber = PreferenceDataManager.getCallForwardingNumber();
            NullChecks.checkExpressionValue(callForwardingNumber, "getCallForwardingNumber(...)");
            gsmForwardingEnabled = callForwardingNumber.length() > 0;
        } else {
            gsmForwardingEnabled = false;
        }
        forwardToGsmEnabled.setValue(Boolean.valueOf(gsmForwardingEnabled));

        MutableLiveData forwardToGsmChecked = viewModel.forwardToGsmChecked;
        if (PreferenceDataManager.isEnableForwardToGSMCall()) {
            String callForwardingNumber2 = PreferenceDataManager.getCallForwardingNumber();
            NullChecks.checkExpressionValue(callForwardingNumber2, "getCallForwardingNumber(...)");
            gsmStatusChecked = callForwardingNumber2.length() > 0;
        } else {
            gsmStatusChecked = false;
        }
        forwardToGsmChecked.setValue(Boolean.valueOf(gsmStatusChecked));

        MutableLiveData currentVoiceMailStatus = viewModel.voiceMailEnabled;
        boolean voiceMailFeature = AppFlags.voicemailOn;

        // Voicemail shows as on only when both the voicemailOn feature flag and the stored
        // preference are true; && skips reading the preference when the flag is off.
        boolean currentVoiceMailEnabled = voiceMailFeature && PreferenceDataManager.isVoicemailEnabled();

        currentVoiceMailStatus.setValue(currentVoiceMailEnabled);

        Timber.Forest.d("currentVoiceMailStatus: Requesting...");
        if (AppFlags.voicemailOn) {
            // Loading goes true before the request starts; VoiceMailStatusCallback is handed this
            // ViewModel and 0.
            viewModel.voiceMailLoading.setValue(Boolean.TRUE);
            VoiceMailApi.getInstance().getCurrentVoiceMailStatus(new VoiceMailStatusCallback(viewModel, 0));
        }

        Context context = getContext();
        int initMarker = AppConstants.INIT_MARKER;
        String action = "call_forwarding_query_request";
        String intentAction = "com.elvalio.itelmobiledialer.dialerguiintent";

        // The query intent is built from the dialer GUI action string and
        // call_forwarding_query_request, with an empty third argument.
        Intent intent = StringHelper.buildIntent(intentAction, action, "");
        com.google.android.gms.internal.mlkit_vision_face.a.o(context, intent, intent);
        ((MutableLiveData) viewModel.queryResult.getValue()).observe(requireActivity(), new androidx.lifecycle.i_2(6, new ForwardingNumberObserver(this)));

        // queryResult's current value is itself a MutableLiveData, read once just above and then
        // observed. These observers use the activity as lifecycle owner, so they follow the
        // activity's lifecycle rather than this fragment's view, and each onViewCreated call adds
        // another set.
        viewModel.forwardingUpdates.observe(requireActivity(), new androidx.lifecycle.i_2(6, new GsmForwardingConfirmedObserver(this, viewModel)));
        viewModel.statusChangeResult.observe(requireActivity(), new CallForwardingStatusObserver(this, viewModel));

        MutableLiveData btclCallForwardingEnabledLive = viewModel.btclCallForwardingVisible;
        // The visibility LiveData mirrors the plain btclCallForwardingEnabled field, and all the
        // BTCL steps below run only when that field is true.
        boolean btclEnabled = viewModel.btclCallForwardingEnabled;
        btclCallForwardingEnabledLive.setValue(Boolean.valueOf(btclEnabled));

        if (btclEnabled) {
            MutableLiveData btclCallForwardingStatusLive = viewModel.btclCallForwardingStatus;
            // The stored status is shown first so the switch has a value while
            // queryCallForwardStatus runs. setValue is synchronous, so the getValue below reads
            // this stored value.
            btclCallForwardingStatusLive.setValue(PreferenceDataManager.getBTCLCallForwardingStatus());

            Timber.Forest.d("btclCallForwardingStatus called...");
            BTCLCallForwardingApi.getInstance().queryCallForwardStatus(new CallForwardQueryCallback(viewModel));

            Object value = btclCallForwardingStatusLive.getValue();
            // Only a stored true status shows the condition row and applies the stored condition.
            if (NullChecks.areEqual(value, (Object) Boolean.TRUE)) {
                viewModel.btclConditionVisible.setValue(Boolean.TRUE);

                String callFwCondition = PreferenceDataManager.getBTCLCallForwardingCondition();
                NullChecks.checkExpressionValue(callFwCondition, "getBTCLCallForwardingCondition(...)");
                viewModel.applyBtclCondition(callFwCondition);
            }

            LiveData btclCallForwardingActiveStatus = viewModel.btclCallForwardingActiveStatus;
            // BtclStatusObserver later replaces the stored values with the status the server
            // reports.
            btclCallForwardingActiveStatus.observe(requireActivity(), new androidx.lifecycle.i_2(6, new BtclStatusObserver(this)));

        }
    }

    /**
     * The forward-to-GSM row's number (queryResult): the fragment keeps it as the number forwarding
     * now goes to, empty while forwarding is off.
     */
    public static final class ForwardingNumberObserver implements Function1<Object, Unit> {
        private final CallForwardingFragment fragment;

        public ForwardingNumberObserver(CallForwardingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Object value) {
            // A null value becomes the empty string, which keeps null out of forwardingNumber
            // here.
            fragment.forwardingNumber = value == null ? "" : (String) value;
            return Unit.INSTANCE;
        }
    }

    /**
     * Forwarding to the GSM number was confirmed on or off (forwardingUpdates): the switch follows the
     * server, and a number the user asked for is no longer pending.
     */
    public static final class GsmForwardingConfirmedObserver implements Function1<Object, Unit> {
        private final CallForwardingFragment fragment;
        private final CallForwardingViewModel viewModel;

        public GsmForwardingConfirmedObserver(CallForwardingFragment fragment, CallForwardingViewModel viewModel) {
            this.fragment = fragment;
            this.viewModel = viewModel;
        }

        @Override
        public Unit invoke(Object value) {
            // Null values are skipped, leaving the switch and pendingNumber untouched; any other
            // value is cast to Boolean.
            if (value == null) {
                return Unit.INSTANCE;
            }
            viewModel.forwardToGsmChecked.setValue((Boolean) value);
            fragment.pendingNumber = "";
            return Unit.INSTANCE;
        }
    }

    /**
     * The operator server's status (btclCallForwardingActiveStatus): the switch and the condition
     * choice follow it; while on, the stored condition is shown and kept as the screen's condition.
     * The initial null value is ignored.
     */
    public static final class BtclStatusObserver implements Function1<Object, Unit> {
        private final CallForwardingFragment fragment;

        public BtclStatusObserver(CallForwardingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public Unit invoke(Object value) {
            if (value == null) {
                return Unit.INSTANCE;
            }
            // Unboxing active in the if below relies on the null check above.
            Boolean active = (Boolean) value;
            CallForwardingViewModel viewModel = fragment.getViewModel();
            viewModel.btclCallForwardingStatus.setValue(active);
            viewModel.btclConditionVisible.setValue(active);
            if (active) {
                // The condition comes from preferences, not from the server answer, so the stored
                // condition is applied again each time true arrives.
                String condition = PreferenceDataManager.getBTCLCallForwardingCondition();
                fragment.callForwardCondition = condition;
                viewModel.applyBtclCondition(condition);
            }
            return Unit.INSTANCE;
        }
    }
}
