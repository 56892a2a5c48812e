package com.elvalio.itelmobiledialer.ui.feature.did.add;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The state of the add-DID screen: whether the server allows a social-media DID for this account
 * (socialDidFlagStatus, the answer of the flag request) and whether the social DID option is on.
 */
public class AddDidViewModel extends BaseViewModel {
    public final Lazy<MutableLiveData<Boolean>> socialDidFlagStatus = LazyKt.lazy(() -> new MutableLiveData<>(false));
    public final MutableLiveData<Boolean> socialDidEnabled = new MutableLiveData<>(false);
    /** The answer of the DID list request (ViewModelCallback kind 0); null until one came. */
    public final Lazy<MutableLiveData<DidListResult>> didListResponse = LazyKt.lazy(() -> new MutableLiveData<>(null));
}
