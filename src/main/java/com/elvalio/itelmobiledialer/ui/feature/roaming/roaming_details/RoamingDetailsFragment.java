package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * The activated roaming number (RoamingDidFragment opens it in RoamingActivity once the roaming
 * DID is forwarded): the DID number, the number its calls go to (the user's own) and whether the
 * activation holds.
 */
public class RoamingDetailsFragment extends Fragment {

    public RoamingDetailsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_roaming_number_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView localNumber = view.findViewById(R.id.tvLocalNumber);
        TextView forwardNumber = view.findViewById(R.id.tvForwardNumber);
        TextView statusText = view.findViewById(R.id.tvStatusText);
        localNumber.setText(PreferenceDataManager.quickGet("KEY_DID_NUMBER", ""));
        forwardNumber.setText(PreferenceDataManager.getUserName());
        statusText.setText(PreferenceDataManager.quickGet("KEY_DID_NUMBER_ACTIVATED", false)
                ? R.string.roaming_details_active : R.string.roaming_details_inactive);
    }
}
