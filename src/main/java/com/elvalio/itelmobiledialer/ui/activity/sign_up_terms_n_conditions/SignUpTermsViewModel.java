/*
 * Holds the privacy-policy prompt text for the sign-up terms screen as observable data, seeded
 * once from a string resource when the view model is created.
 */
package com.elvalio.itelmobiledialer.ui.activity.sign_up_terms_n_conditions;

import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.itelmobiledialer.base.BaseViewModel;

public final class SignUpTermsViewModel extends BaseViewModel {

    public final MutableLiveData privacyPolicy;

    public SignUpTermsViewModel() {
        MutableLiveData liveData = new MutableLiveData(Supplier.getString(R.string.read_out_privacy_policy));
        this.privacyPolicy = liveData;
    }
}
