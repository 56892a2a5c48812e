/*
 * Shows the transfer form bound to BalanceTransferViewModel, reacts to the view model's two
 * transfer responses, and listens for app broadcasts while its view exists. onCreate reads the
 * receiver number from the arguments. onCreateView creates the view model and the binding, and
 * setupViews seeds the form, attaches the observers and registers the receiver. onDestroyView
 * unregisters that receiver and blanks the form fields. getViewModel returns null until
 * onCreateView has run, so setupViews and onDestroyView depend on it having run first.
 */
package com.elvalio.itelmobiledialer.ui.feature.balance_transfer;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.l0_2;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import databinding.BalanceTransferBinding;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseFragment;
import com.elvalio.itelmobiledialer.util.AppConstants;
import com.solnetro.base.data.model.ApiResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BalanceTransferFragment extends BaseFragment {

    /**
     * Assigned 0 in the static initializer below.
     */
    public static final int COMPANION_MARKER;

    @Override
    public final void onDestroyView() {
        Context context = this.requireContext();
        // Must be the same instance registered in setupViews for the unregistration to match it.
        l0_2 receiver = this.balanceTransferReceiver;
        context.unregisterReceiver(receiver);
        BalanceTransferViewModel vm = this.getViewModel();
        // The view model is scoped to the fragment and outlives its view, so both fields are
        // blanked here to make the next view start with an empty form.
        vm.getAmount().setValue("");
        vm.getReceiverNumber().setValue("");
        super.onDestroyView();
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // Clearing the menu removes every options item while this screen is shown.
        menu.clear();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle args = getArguments();
        if (args != null) {
            // May be null if the arguments lack the key; BalanceTransferActivity always supplies
            // at least an empty string.
            number = args.getString("number");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // Scoped to this fragment, so repeated view creations while the fragment lives get the
        // same view model instance.
        viewModel = new ViewModelProvider(this).get(BalanceTransferViewModel.class);
        BalanceTransferBinding littleBinding = (BalanceTransferBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_balance_transfer, container, false);
        littleBinding.setViewModel(getViewModel());
        littleBinding.setListener(new BalanceTransferViewListenerImpl(this));
        // Uses the view's lifecycle so LiveData-bound views update only while the view exists.
        littleBinding.setLifecycleOwner(getViewLifecycleOwner());
        // Makes links inside the terms text clickable.
        littleBinding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        binding = littleBinding;

        View root = binding.getRoot();
        return root;
    }

    @Override
    public final void setupViews() {
        BalanceTransferViewModel vm = getViewModel();
        // Submit starts disabled each time the view is set up.
        vm.getEnableSubmitButton().setValue(Boolean.FALSE);
        // Copies the number from the arguments into the form's receiver field.
        vm.getReceiverNumber().setValue(number);

        TransferResponseObserver otpResponseObserver = new TransferResponseObserver(this);
        // Each response stream is routed to its own handler, wrapped for LiveData observation and
        // tied to the fragment's lifecycle.
        vm.getBalanceTransferOTPResponse().observe(this, new androidx.lifecycle.i_2(8, otpResponseObserver));
        OtpTransferResponseObserver otpSubmitObserver = new OtpTransferResponseObserver(this);
        vm.getOnBalanceTransferOTPSubmitResponse().observe(this, new androidx.lifecycle.i_2(8, otpSubmitObserver));
        BalanceTransferViewModel viewModel = this.getViewModel();
        l0_2 receiver = new l0_2(viewModel);
        // Kept in a field so onDestroyView can unregister this exact instance.
        this.balanceTransferReceiver = receiver;

        int marker = AppConstants.INIT_MARKER;
        // The receiver is registered for two actions, the dashboard one and the dialpad one added
        // next.
        IntentFilter intentFilter = new IntentFilter("com.elvalio.itelmobiledialer.dashboardintent");
        intentFilter.addAction("com.elvalio.dialer.dialpad_intent_filter");

        registerBroadcastReceiver(receiver, intentFilter);
    }

    static {
        COMPANION_MARKER = 0;
    }

    /**
     * Null before onCreateView assigns it.
     */
    public final BalanceTransferViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Receiver number taken from the arguments in onCreate.
     */
    public String number;
    public BalanceTransferBinding binding;
    public l0_2 balanceTransferReceiver;
    public BalanceTransferViewModel viewModel;

    /**
     * The answer to the transfer request, handled by BalanceTransferResponseHandler: status 0 or 118
     * is a transfer made, 199 asks for a one-time code (the code dialog sends the transfer again with
     * it), anything else is shown as a failure.
     */
    public static final class TransferResponseObserver implements Function1<Object, Unit> {

        private final BalanceTransferResponseHandler handler;

        public TransferResponseObserver(BalanceTransferFragment fragment) {
            this.handler = new BalanceTransferResponseHandler(fragment);
        }

        @Override
        public Unit invoke(Object value) {
            // Values arrive as Object, and the cast requires the LiveData to emit ApiResponse; any
            // other type throws ClassCastException.
            handler.invoke((ApiResponse) value);
            return Unit.INSTANCE;
        }
    }

    /**
     * The answer to the transfer sent with its one-time code, handled by BalanceTransferFailureHandler:
     * status 0 is a transfer made, anything else is shown as a failed transfer.
     */
    public static final class OtpTransferResponseObserver implements Function1<Object, Unit> {

        private final BalanceTransferFailureHandler handler;

        public OtpTransferResponseObserver(BalanceTransferFragment fragment) {
            this.handler = new BalanceTransferFailureHandler(fragment);
        }

        @Override
        public Unit invoke(Object value) {
            // Same cast requirement as the transfer-response observer: the value must be an
            // ApiResponse.
            handler.invoke((ApiResponse) value);
            return Unit.INSTANCE;
        }
    }
}
