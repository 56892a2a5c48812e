package app.databinding;

import android.view.View;

import com.hbb20.CountryCodePicker;
import com.nurutalk.app.R;

import app.forwarding.ForwardingBindings;
import app.forwarding.ForwardingViewModel;

/**
 * Binding of the layout fragment_forwarding_number_settings: its country picker, and the view
 * model and handler that ForwardingNumberFragment gives it.
 */
public class FragmentForwardingNumberSettingsBinding extends LayoutOnlyBinding {

    public final CountryCodePicker countryCodePicker;
    public ForwardingViewModel viewModel;
    public ForwardingBindings handler;

    public FragmentForwardingNumberSettingsBinding(View root) {
        super(root);
        countryCodePicker = root.findViewById(R.id.countryCodePicker);
    }

    public void setViewModel(ForwardingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setHandler(ForwardingBindings handler) {
        this.handler = handler;
    }
}
