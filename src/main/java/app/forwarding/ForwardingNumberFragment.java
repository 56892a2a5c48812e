/*
 * Shows a screen for entering a forwarding phone number with a country code picker, and hands the
 * chosen number back to the host activity as its result. onCreateView inflates a data-binding
 * layout, binds a fragment-scoped view model and a handler built from the fragment and that model,
 * and seeds the number with the picker's dial code. finishWithNumber ends the host activity with
 * the number as result data.
 */
package app.forwarding;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentForwardingNumberSettingsBinding;

import com.hbb20.CountryCodePicker;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseFragment;

public class ForwardingNumberFragment extends BaseFragment {

    public ForwardingViewModel viewModel;


  /**
   * Wraps the value as the intent's data URI, sets RESULT_OK and finishes the host activity;
   * requireActivity throws if the fragment is not attached.
   */
  public final void finishWithNumber(String value) {
      Intent data = new Intent();
      data.setData(Uri.parse(value));
      requireActivity().setResult(Activity.RESULT_OK, data);
      requireActivity().finish();
    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        FragmentForwardingNumberSettingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forwarding_number_settings, container,false);
        // Scoped to this fragment, so the same model instance survives configuration changes.
        viewModel = new ViewModelProvider(this).get(ForwardingViewModel.class);
        binding.setViewModel(viewModel);
        binding.setHandler(new ForwardingBindings(this, viewModel));
        // Uses the view lifecycle so LiveData-driven bindings stop when the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        CountryCodePicker ccp = binding.countryCodePicker;
        ccp.getTextView_selectedCountry().setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        ccp.setOnCountryChangeListener(new CountryChangeListener(this, binding));
        // Starts the number field with the selected country's dial code and a leading plus sign.
        viewModel.phoneNumber.setValue(ccp.getSelectedCountryCodeWithPlus());
        return binding.getRoot();
    }
}
