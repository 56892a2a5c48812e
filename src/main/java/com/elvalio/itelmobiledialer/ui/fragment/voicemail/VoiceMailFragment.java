/*
 * Shows the voicemail list. onCreateView inflates the binding, then setupViews builds the view
 * model and adapter, binds both, registers a broadcast receiver and starts a fetch whose LiveData
 * result refills the adapter. A delete outcome either triggers a fresh fetch or shows a short
 * toast. Playback on the shared chat media player is finished whenever the fragment pauses, and
 * onDestroy releases the receiver and the references it holds.
 */
package com.elvalio.itelmobiledialer.ui.fragment.voicemail;

import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.l0_2;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.hms.framework.common.ContextCompat;
import com.koushikdutta.async.h0_2;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.apputil.chat.media.ChatMediaPlayer;
import com.elvalio.itelmobiledialer.base.BaseFragment;

import databinding.FragmentVoicemailBinding;

public class VoiceMailFragment extends BaseFragment
{
    public static final int DEFAULT_INDEX = 0;

    public FragmentVoicemailBinding binding;
    public VoiceMailViewModel viewModel;
    public VoiceMailAdapter adapter;
    public DialogInterface dialog;

    public l0_2 receiver = new l0_2(this, 27);
    public h0_2 callback = new h0_2(this, 6);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_voicemail, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDestroy()
    {
        // Undoes the receiver registration made in setupViews.
        ContextCompat.unregisterReceiver(getContext(), receiver);
        receiver = null;
        callback = null;
        dialog = null;
        // Must run while adapter is still referenced, before it is set to null below.
        adapter.callback = null;
        viewModel = null;
        adapter = null;
        // The adapter is detached from the binding before the binding reference itself is dropped.
        binding.setAdapter(null);
        binding = null;

        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        ChatMediaPlayer.getInstance().finish();
        super.onPause();
    }

    @Override
    public final void setupViews()
    {
        // Scoped to this fragment, so the same view model is returned for as long as the
        // fragment's ViewModelStore lives.
        viewModel = new ViewModelProvider(this).get(VoiceMailViewModel.class);
        // Uses the view's lifecycle so LiveData-driven bindings stop updating once the view is
        // destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);

        adapter = new VoiceMailAdapter(R.layout.voice_mail_item_row_alaap);
        adapter.callback = callback;
        SimpleBroadcaster.registerReceiver(requireActivity(), receiver, new IntentFilter("com.elvalio.itelmobiledialer.messageintent"));
        binding.setAdapter(adapter);

        // The fetch starts before the observer below is attached; LiveData still hands the latest
        // list to that observer once it becomes active.
        viewModel.fetchVoiceMailDetails(requireActivity());

        viewModel.getVoiceMailListLiveData().observe(getViewLifecycleOwner(), voiceMailModels -> {
            adapter.submitList(voiceMailModels);
            // A finished download republishes the same list with a row changed in place, which
            // submitList ignores: redraw the rows.
            adapter.notifyDataSetChanged();
        });

        // Result of a delete request: reload on success, report the failure otherwise
        viewModel.getVoiceMailErrorResponse().observe(getViewLifecycleOwner(), aBoolean -> {
            // A successful delete refetches the whole list rather than removing the row locally.
            if (aBoolean)
                viewModel.fetchVoiceMailDetails(requireActivity());
            else
                toastShort(getString(R.string.failed_to_delete_try_again_later));
        });
    }
}
