package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_did;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.l0_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.elvalio.itelmobiledialer.base.FragmentExtensionsKt;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.ViewModelCallback;
import com.google.android.material.button.MaterialButton;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.api.did.api.listeners.OnDIDNumberForwardResponse;
import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.util.DataUtil;

import java.util.ArrayList;

import timber.log.Timber;

/**
 * The roaming DID screen (in RoamingActivity): it finds the user's roaming DID (a subscribed one
 * still valid for more than an hour, or a newly subscribed one; ViewModelCallback kind 1) and
 * activates it by forwarding it to the user's number. The forward's answer comes back as the
 * broadcast "com.elvalio.itelmobiledialer.messageintent" with DID_FORWARD_SUCCESS_FAILURE, which
 * didForwardReceiver (l0_2 kind 23) handles: on success it opens RoamingDetailsFragment in the
 * activity's fragmentContainer.
 */
public class RoamingDidFragment extends Fragment {

    private static final String MESSAGE_ACTION = "com.elvalio.itelmobiledialer.messageintent";

    private RoamingDIdViewModel viewModel;

    private final l0_2 didForwardReceiver = new l0_2(this, 23);

    private TextView statusView;
    private MaterialButton button;
    private ArrayAdapter<String> numbers;

    /** The roaming DID found; null until the server gave one. */
    private DIDV3 roamingDid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_roaming_did, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(this).get(RoamingDIdViewModel.class);
        statusView = view.findViewById(R.id.roamingDidStatus);
        button = view.findViewById(R.id.button);
        ListView listView = view.findViewById(R.id.listView);
        numbers = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(numbers);
        button.setOnClickListener(v -> activate());

        viewModel.roamingDidResponse.getValue().observe(getViewLifecycleOwner(), this::showResult);
        // A kept view model (configuration change) already holds the answer.
        if (viewModel.roamingDidResponse.getValue().getValue() == null) {
            FragmentExtensionsKt.showProgress(this);
            DIDApiV3.Companion.getAccess().getSubscribedDIDList(DIDApiV3.DID_TYPE.ROAMING_DID, new ViewModelCallback(viewModel, 1));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        SimpleBroadcaster.registerReceiver(requireContext(), didForwardReceiver, new IntentFilter(MESSAGE_ACTION));
    }

    @Override
    public void onStop() {
        requireContext().unregisterReceiver(didForwardReceiver);
        super.onStop();
    }

    private void showResult(RoamingDidResult result) {
        if (result == null) {
            return;
        }
        dismissProgress();
        numbers.clear();
        if (result.success && result.did != null) {
            roamingDid = result.did;
            numbers.add(roamingDid.getDidNumber());
            statusView.setText(R.string.roaming_did_found);
            button.setEnabled(true);
        } else {
            // ViewModelCallback has already asked for a new roaming DID.
            roamingDid = null;
            statusView.setText(R.string.roaming_did_not_found);
            button.setEnabled(false);
        }
    }

    /** Forwards the roaming DID to the user's own number. */
    private void activate() {
        if (roamingDid == null) {
            return;
        }
        button.setEnabled(false);
        FragmentExtensionsKt.showProgress(this);
        DIDApiV3.Companion.getAccess().forwardDIDtoNumber(roamingDid.getDidId(), PreferenceDataManager.getUserName(),
                DIDApiV3.DID_TYPE.ROAMING_DID, new ForwardResultBroadcaster(requireContext().getApplicationContext()));
    }

    public void dismissProgress() {
        FragmentExtensionsKt.dismissProgress(this);
    }

    /** The roaming DID now takes the calls: the dashboard's roaming switch reads its number. */
    public void onActivationSuccess() {
        if (roamingDid != null) {
            PreferenceDataManager.quickPut("KEY_DID_NUMBER", roamingDid.getDidNumber());
        }
    }

    /** The user may try the activation again. */
    public void onActivationFailed() {
        statusView.setText(R.string.roaming_did_activation_failed);
        button.setEnabled(roamingDid != null);
    }

    /**
     * Passes the forward's answer on as the app's message broadcast with DID_FORWARD_SUCCESS_FAILURE
     * (true when the server answered with status 0).
     */
    private static final class ForwardResultBroadcaster implements OnDIDNumberForwardResponse {
        private final Context context;

        ForwardResultBroadcaster(Context context) {
            this.context = context;
        }

        @Override
        public void onForwardSuccess(String response) {
            send(DataUtil.parseApiResponseKT(response).getStatusCode() == 0);
        }

        @Override
        public void onFailed(String error) {
            Timber.e("roaming DID forward failed: %s", error);
            send(false);
        }

        private void send(boolean success) {
            context.sendBroadcast(new Intent(MESSAGE_ACTION)
                    .putExtra("DID_FORWARD_SUCCESS_FAILURE", success)
                    .setPackage(context.getPackageName()));
        }
    }
}
