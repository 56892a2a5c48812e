package app.forwarding;

import androidx.lifecycle.o0_2;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

public final class ForwardingViewModel extends BaseViewModel {

    /**
     * Starts empty; the fragment seeds it with the country code.
     */
    public final o0_2 phoneNumber = new o0_2("");
    public final o0_2 countryCode = new o0_2("");

}
