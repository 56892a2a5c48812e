/*
 * Inflates fragment_active_outcall_pack through data binding and returns its root. No binding
 * variables are set here, and the binding is not kept.
 */
package com.elvalio.itelmobiledialer.ui.feature.packages.outcall.active_package;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.nurutalk.app.R;

import app.databinding.FragmentActiveOutcallPackBinding;

/**
 * The user's active out-call package (layout fragment_active_outcall_pack, bound by the mapper as
 * FragmentActiveOutcallPackBinding); ActiveOutCallPackageHolder keeps it.
 */
public class ActiveOutCallPackageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        FragmentActiveOutcallPackBinding binding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_active_outcall_pack, container, false);
        return binding.getRoot();
    }
}
