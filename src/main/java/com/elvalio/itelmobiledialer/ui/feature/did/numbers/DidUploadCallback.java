/*
 * Handles an API reply for one DID. When the response contains a nonce, it builds the billing
 * server's didFileUpload URL with the user name, a password hash from Util.createMD5Password over
 * the nonce, user name and stored password, the nonce itself and the DID number. The URL is posted
 * to the view model's uploadUrl, where DIDNumbersObserver opens it. A failure is only logged.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.did.api.DIDApiV3;
import com.solnetro.base.data.model.did.DIDV3;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;

import callback.ApiCallback;

import timber.log.Timber;

public final class DidUploadCallback implements ApiCallback {
    public final DIDNumbersViewModel viewModel;
    public final DIDV3 did;

    public DidUploadCallback(DIDV3 dIDV3, DIDNumbersViewModel dIDNumbersViewModel) {
        this.did = dIDV3;
        this.viewModel = dIDNumbersViewModel;
    }

    @Override
    public void onFailed(String s) {
        Timber.e("onFailed: ".concat(s));
    }

    @Override
    public void onSuccess(String response) {
        // A response without "nonce" posts nothing, so the observer is not triggered.
        if (response.contains("nonce")) {
            String nonce = DIDApiV3.Companion.getNonce(response);
            String userName = PreferenceDataManager.getUserName();
            String hashedPass = Util.createMD5Password(nonce, userName, PreferenceDataManager.getUserPassword());
            // The URL is posted with postValue, which can be called from a background thread.
            String uploadUrl = DialerService.billingUrl + "api/v2/didFileUpload.jsp?username=" + userName + "&password=" + hashedPass + "&nonce=" + nonce + "&didNumber=" + did.getDidNumber();
            ((MutableLiveData) this.viewModel.uploadUrl.getValue()).postValue(uploadUrl);
        }
    }
}
