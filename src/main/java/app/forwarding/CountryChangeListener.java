/*
 * When the user picks a country, this writes the picker's code with a leading plus sign into the
 * fragment's view-model phone number, replacing its current value.
 */
package app.forwarding;

import app.databinding.FragmentForwardingNumberSettingsBinding;

import com.hbb20.CountryCodePicker;

public final class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {

  public final ForwardingNumberFragment fragment;
  public final FragmentForwardingNumberSettingsBinding binding;

  public CountryChangeListener(ForwardingNumberFragment fragment,
                               FragmentForwardingNumberSettingsBinding binding) {
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public final void onCountrySelected() {
    // Needs fragment.viewModel to be set already; the fragment assigns it in onCreateView before
    // it registers this listener.
    fragment.viewModel.phoneNumber.setValue(binding.countryCodePicker.getSelectedCountryCodeWithPlus());
  }
}
