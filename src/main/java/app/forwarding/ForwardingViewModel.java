/*
 * Holds the phone number and country code as untyped live data, both starting empty.
 */
package app.forwarding;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

public final class ForwardingViewModel extends BaseViewModel {

    public final MutableLiveData phoneNumber = new MutableLiveData("");
    public final MutableLiveData countryCode = new MutableLiveData("");

}
