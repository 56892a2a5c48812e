/*
 * Shows the user's subscribed forwarding DIDs. onCreateView wires a data-bound layout to a
 * fragment-scoped DIDNumbersViewModel, a DIDNumbersHandler and a DIDNumbersAdapter over the dids
 * list. Each resume asks DIDApiV3 for the list again when a connection exists. setupViews observes
 * the DID repository's live list and the view model's upload URL, and routes both to
 * DIDNumbersObserver.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentDidNumbersBinding;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.db.repo.DIDRepo;
import com.solnetro.base.data.model.did.DIDV3;
import com.elvalio.itelmobiledialer.base.BaseFragment;
import callbacks.DidListCallback;

import java.util.ArrayList;

import timber.log.Timber;

public class DIDNumbersFragment extends BaseFragment implements DIDNumbersListener {
    public DIDNumbersAdapter adapter;
    public DIDNumbersViewModel viewModel;
    /**
     * Created once with the fragment and handed to the adapter, so both share one list.
     */
    public final ArrayList<DIDV3> dids;

    public DIDNumbersFragment() {
        dids = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        FragmentDidNumbersBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_did_numbers, viewGroup, false);
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        viewModel = viewModelProvider.get(DIDNumbersViewModel.class);
        binding.setViewModel(viewModel);
        binding.setHandler(new DIDNumbersHandler(this, this.viewModel));
        // The fragment is passed twice: once as the source of the inflater and strings, and once
        // as the DIDNumbersListener.
        adapter = new DIDNumbersAdapter(this.dids, this, this);
        binding.setAdapter(this.adapter);
        // Needed so that LiveData bound in the layout updates the views and stops with the view
        // lifecycle.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        DIDApiV3.Companion.setSocialMediaFlag("0");
        // The fetch repeats on every resume, so returning to the screen refreshes the list;
        // without a connection only an error alert shows and the list keeps its current content.
        if (Util.hasConnection(requireActivity())) {
            Timber.d("getSubscribedDIDListRequest");
            DIDApiV3.Companion.getAccess().getSubscribedDIDList(DIDApiV3.DID_TYPE.FORWARDING_DID, new DidListCallback(1));
        } else {
            alert(getString(R.string.error), getString(R.string.noInternetMessage));
        }
    }

    @Override
    public void setupViews() {
        LiveData allLive = DIDRepo.get().getAllLive();
        // Must run only after onCreateView, since it uses the view lifecycle owner and the
        // viewModel set there.
        allLive.observe(getViewLifecycleOwner(), new DIDNumbersObserver(this, 0));
        ((MutableLiveData) viewModel.uploadUrl.getValue()).observe(getViewLifecycleOwner(), new DIDNumbersObserver(this, 1));
    }
}
