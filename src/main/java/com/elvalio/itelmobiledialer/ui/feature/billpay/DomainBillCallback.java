package com.elvalio.itelmobiledialer.ui.feature.billpay;

import com.nurutalk.app.R;
import com.solnetro.base.data.model.ApiResponse;
import com.solnetro.base.util.DataUtil;
import com.elvalio.itelmobiledialer.ui2.billPay.DomainBillActivity;

import callback.ApiCallback;

import timber.log.Timber;

/**
 * Replies of the domain bill requests. Mode 0 is the bill info reply (the tokenCheck request
 * made with the nonce): the progress is closed and the server's message is shown, under the
 * domain bill title when the status is 0 and as an error otherwise.
 */
public final class DomainBillCallback implements ApiCallback {

    public final DomainBillActivity activity;
    public final int mode;

    public DomainBillCallback(DomainBillActivity activity, int mode) {
        if (mode != 0) {
            throw new IllegalArgumentException("unknown domain bill reply mode " + mode);
        }
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onSuccess(String response) {
        Timber.d("bill info onSuccess response :%s", response);
        DomainBillActivity.dismissProgress(activity);
        ApiResponse apiResponse = DataUtil.parseApiResponse(response);
        if (apiResponse.getStatusCode() == 0) {
            activity.alert(activity.getString(R.string.domain_bill), apiResponse.getMessage());
        } else {
            activity.alert(activity.getString(R.string.error_title), apiResponse.getMessage());
        }
    }

    @Override
    public void onFailed(String error) {
        Timber.e("bill info onFailed response :%s", error);
        DomainBillActivity.dismissProgress(activity);
        activity.alert(activity.getString(R.string.error_title), activity.getString(R.string.bill_info_fetch_failed));
    }
}
