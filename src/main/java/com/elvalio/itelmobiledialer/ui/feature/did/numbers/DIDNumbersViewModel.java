package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The DID numbers screen's state: whether the user has no numbers (emptyState), and the address
 * of the document upload page of the number being verified (uploadUrl, created on first use).
 */
public final class DIDNumbersViewModel extends ViewModel {

    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>(false);

    public final Lazy<MutableLiveData<String>> uploadUrl = LazyKt.lazy(MutableLiveData::new);
}
