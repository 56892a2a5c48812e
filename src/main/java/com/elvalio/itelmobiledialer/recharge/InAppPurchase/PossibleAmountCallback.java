package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import android.view.View;

import com.koushikdutta.async.future.FutureCallback;
import com.nurutalk.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The billing server's answer to getPossibleAmount: the amounts that can be bought in the app
 * ({"amounts": [...]}). They fill the list; none shows the empty view, a failed request the error
 * view with its retry button.
 */
public final class PossibleAmountCallback implements FutureCallback<String> {
    public final GoogleInAppPurchaseActivityV4 activity;

    public PossibleAmountCallback(GoogleInAppPurchaseActivityV4 activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, String result) {
        activity.binding.progressView.setVisibility(View.GONE);
        activity.amounts.clear();
        try {
            if (e != null) {
                throw e;
            }
            JSONArray amounts = new JSONObject(result).getJSONArray("amounts");
            for (int i = 0; i < amounts.length(); i++) {
                activity.amounts.add(amounts.getString(i));
            }
        } catch (Exception failure) {
            activity.binding.statusText.setVisibility(View.GONE);
            activity.binding.errorView.setVisibility(View.VISIBLE);
            return;
        }
        activity.amountAdapter.notifyDataSetChanged();
        boolean none = activity.amounts.isEmpty();
        activity.binding.emptyView.setVisibility(none ? View.VISIBLE : View.GONE);
        activity.binding.amountsRecycler.setVisibility(none ? View.GONE : View.VISIBLE);
        activity.binding.statusText.setText(R.string.in_app_choose_amount);
    }
}
