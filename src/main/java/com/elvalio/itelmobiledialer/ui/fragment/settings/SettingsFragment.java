/*
 * Builds the settings screen from a data-binding layout and fills its view model with device and
 * connection facts. onCreateView inflates the layout, stores it in binding and sets the
 * notification switch from the SHOW_NOTIFICATION preference; setupViews reads binding, so it must
 * run after onCreateView. setupViews creates the SettingsViewModel and attaches it to the binding
 * together with a SettingsFragmentListener handler. It then passes on whether an auto-start screen
 * exists, whether the device matches a listed brand with the checked package installed, and, only
 * when showConnectionState is true, a web socket state text.
 */
package com.elvalio.itelmobiledialer.ui.fragment.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.b0_2;
import androidx.databinding.i_2;
import androidx.lifecycle.i1_2;
import androidx.lifecycle.o0_2;
import androidx.lifecycle.q1_2;

import com.bumptech.glide.AutoStartSetting;
import com.google.android.gms.internal.mlkit_vision_common.DeviceSettingsChecks;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseFragment;
import com.elvalio.itelmobiledialer.base.SwitchChangeListener;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import contract.FragmentContract;

import databinding.FragmentSettingsLayoutBinding;

import timber.log.Timber;

import toggle.ToggleListener;

public final class SettingsFragment extends BaseFragment implements FragmentContract {
    public static final int DEFAULT_FLAG = 0;
    public FragmentSettingsLayoutBinding binding;
    public SettingsViewModel viewModel;
    public final SwitchChangeListener notificationListener;
    public final ToggleListener roamingListener;

    public SettingsFragment() {
        // Both listeners are built once per fragment, so the same notificationListener instance is
        // reattached each time the view is recreated.
        notificationListener = new SwitchChangeListener(3);
        roamingListener = new ToggleListener(this, 4);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        b0_2 inflate = i_2.b(inflater, R.layout.fragment_settings_layout, container, false);
        binding = (FragmentSettingsLayoutBinding) inflate;
        // Listeners are cleared before setChecked because setChecked calls any attached listener;
        // reattaching afterwards means only later changes reach notificationListener.
        binding.voiceMailSwitch.setOnCheckedChangeListener(null);
        binding.notificationSwitch.setOnCheckedChangeListener(null);
        binding.notificationSwitch.setVisibility(View.VISIBLE);
        // When nothing is stored, the preference reads as true, so the switch starts checked.
        boolean shouldShowNotification = PreferenceDataManager.quickGet("SHOW_NOTIFICATION", true);
        binding.notificationSwitch.setChecked(shouldShowNotification);
        binding.notificationSwitch.setOnCheckedChangeListener(notificationListener);
        View root = binding.getRoot();
        return root;
    }

    @Override
    public final void setupViews() {
        
        i1_2 provider = new i1_2((q1_2) this);
        viewModel = (SettingsViewModel) provider.a(SettingsViewModel.class);
        binding.setViewModel(viewModel);
        binding.setHandler(new SettingsFragmentListener(this, viewModel));
        // binding must already be set by onCreateView; the lifecycle owner lets bound LiveData
        // expressions refresh while this fragment is active.
        binding.setLifecycleOwner(this);
        o0_2 mutableLiveData = (o0_2) viewModel.activityInfo.getValue();
        mutableLiveData.i(AutoStartSetting.hasAutoStartScreen(getActivity()));
        o0_2 mutableLiveData2 = (o0_2) viewModel.miuiSecurityCenterAvailable.getValue();
        androidx.fragment.app.b0_2 activity = getActivity();
        // For example, a BRAND of "Redmi" lower-cases to "redmi" and matches.
        String brand = Build.BRAND.toLowerCase();
        Timber.e("Brand: " + brand + " manufacturer: " + Build.MANUFACTURER);
        // Both a matching lower-cased brand and the DeviceSettingsChecks.isPackageInstalled check for com.miui.securitycenter must
        // pass.
        boolean isMiuiDevice = (brand.equals("mi") || brand.equals("redmi") || brand.equals("poco") || brand.equals("xiaomi")) && DeviceSettingsChecks.isPackageInstalled(activity, "com.miui.securitycenter");
        mutableLiveData2.i(isMiuiDevice);
        // Boolean.TRUE.equals treats null as false, so the state text is only set on an explicit
        // true.
        if (Boolean.TRUE.equals(viewModel.showConnectionState.d())) {
            o0_2 mutableLiveData3 = viewModel.webSocketState;
            E2eCallbackHolder holder = E2eCallbackHolder.getInstance();
            String state;
            // Any exception while reading the state, such as a null webSocketManager, falls back
            // to CLOSED, giving the text "WSS CLOSED".
            try {
                state = "WSS " + holder.webSocketManager.getState().name();
            } catch (Exception ignored) {
                state = "WSS " + WebSocketSignallingManager.WebSocketConnectionState.CLOSED.name();
            }
            mutableLiveData3.i(state);
        }
    }
}
