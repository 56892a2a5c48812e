package com.elvalio.itelmobiledialer.ui.feature.nid.nid_scanner;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.model.ApiResponse;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The state of the NID scan screen: the server's answer to the scanned data's transfer request. */
public class ScanNIDViewModel extends ViewModel {
    public final Lazy<MutableLiveData<ApiResponse>> transferResult = LazyKt.lazy(MutableLiveData::new);
}
