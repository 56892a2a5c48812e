/*
 * Shows the voicemail settings screen. It inflates a data-bound layout and hands the binding a
 * view model plus this activity as the access-number click listener. It then places the voicemail
 * fragment in a container and asks the voicemail API for the current status through a callback
 * that holds the same view model. Two LiveData observers copy view-model changes into the included
 * access-number layout, so the binding, fragment-free UI code and the callback meet only through
 * the view model.
 */
package com.elvalio.itelmobiledialer.ui.activity.voice_mail;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.mlkit_vision_face.TitleBar;
import com.nurutalk.app.R;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailFragment;

import voicemail.AccessNumberClickListener;
import voicemail.VoiceMailActivityViewModel;

import callbacks.VoiceMailCallback;

import databinding.ActivityVoiceMailBinding;
import databinding.VoiceMailBindingImpl;

public class VoiceMailActivity extends BaseActivity implements AccessNumberClickListener {
    public ActivityVoiceMailBinding binding;
    public VoiceMailActivityViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityVoiceMailBinding) DataBindingUtil.setContentView(this, R.layout.activity_voicemail);
        TitleBar.setUp(this, getString(R.string.voicemail_title), true);
        viewModel = new ViewModelProvider(this).get(VoiceMailActivityViewModel.class);

        // Hand the view model and the click listener to the generated binding
        VoiceMailBindingImpl bindingImpl = (VoiceMailBindingImpl) binding;
        bindingImpl.mViewModel = viewModel;
        // The dirty bit is set while holding the binding's own monitor, then the property is
        // announced and a rebind is requested; the plain field assignment above triggers none of
        // this, so the layout would not refresh without these steps.
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x40L;
        }
        bindingImpl.notifyPropertyChanged(24);
        bindingImpl.requestRebind();
        bindingImpl.mClickListener = this;
        synchronized (bindingImpl) {
            bindingImpl.mDirtyFlags |= 0x20L;
        }
        bindingImpl.notifyPropertyChanged(18);
        bindingImpl.requestRebind();
        // Lets the binding observe the view model's LiveData for as long as this activity's
        // lifecycle is active.
        binding.setLifecycleOwner(this);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragmentClass = new VoiceMailFragment();
        fragmentClass.setArguments(new Bundle());
        // The fragment is added only on a fresh start; after recreation the FragmentManager
        // restores the earlier one, and adding again would stack a second copy. commit runs either
        // way, on an empty transaction when nothing was added.
        if (savedInstanceState == null) fragmentTransaction.add(R.id.containerOne, fragmentClass, "VoiceMailFragment");
        fragmentTransaction.commit();
        // A ViewModelProvider view model survives configuration changes, so status and loaded flag
        // are reset before the request is issued rather than keeping values from an earlier
        // instance.
        viewModel.status.setValue(viewModel.initialStatus);
        viewModel.statusLoaded.setValue(Boolean.FALSE);
        VoiceMailApi.getInstance().getCurrentVoiceMailStatus(new VoiceMailCallback(viewModel, 5));

        // Each new access number goes into the entry field with the cursor placed after its last
        // character, and the field's icon becomes a tick.
        viewModel.accessNumber.observe(this, enabled -> {
            binding.includeAccessnumberLayout.etUserEnteredAccessNumber.setText(enabled);
            binding.includeAccessnumberLayout.etUserEnteredAccessNumber.setSelection(binding.includeAccessnumberLayout.etUserEnteredAccessNumber.length());
            binding.includeAccessnumberLayout.ivAddUserEnteredAccessNumber.setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_tick));
        });
        viewModel.showAccessNumber.observe(this, b -> {
            // true shows both the access-number row and the touch-mode icon; false hides both with
            // GONE, so they also take no layout space.
            binding.includeAccessnumberLayout.llAccessNumber.setVisibility(b ? View.VISIBLE : View.GONE);
            binding.includeAccessnumberLayout.ivTouchModeVoiceMail.setVisibility(b ? View.VISIBLE : View.GONE);
        });
    }
}
