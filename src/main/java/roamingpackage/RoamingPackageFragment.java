package roamingpackage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.nurutalk.app.R;

import app.databinding.FragmentRoamingPackageBinding;

/**
 * The roaming package page of AzureSettingsActivity (the back key closes the screen on it): the
 * layout fragment_roaming_package, with its package list.
 */
public class RoamingPackageFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRoamingPackageBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_roaming_package, container, false);
        binding.progressBar2.setVisibility(View.GONE);
        return binding.getRoot();
    }
}
