package app.forwarding;

import app.databinding.FragmentForwardingNumberSettingsBinding;

import com.hbb20.q_2;

/**
 * Keeps phoneNumber in step with the picker whenever the user chooses another country.
 */
public final class CountryChangeListener implements q_2 {

  public final ForwardingNumberFragment fragment;
  public final FragmentForwardingNumberSettingsBinding binding;

  public CountryChangeListener(ForwardingNumberFragment fragment,
                               FragmentForwardingNumberSettingsBinding binding) {
    this.fragment = fragment;
    this.binding = binding;
  }

  @Override
  public final void a() {
    // Passes the code with its plus sign, for example "+44".
    fragment.viewModel.phoneNumber.i(binding.countryCodePicker.getSelectedCountryCodeWithPlus());
  }
}
