package com.elvalio.itelmobiledialer.ui.activity.referral;

import com.solnetro.base.data.api.referral.ReferralAPI;
import com.solnetro.base.data.api.referral.ReferralIdPack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Puts the referral report into the view model: the amount earned, the referred friends for the
 * report list, the share packs, and the end of the loading state. It runs on the request's thread, so it posts.
 */
public final class DetailedReportCallback implements ReferralAPI.ReferralResponseListener {
    public final ReferralViewModel viewModel;

    public DetailedReportCallback(ReferralViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onResponse(JSONObject response) {
        String amount = response.optString("referAmount", null);
        if (amount != null) {
            viewModel.getReferAmount().getValue().postValue(amount);
        }
        ArrayList<Object> referrals = new ArrayList<>();
        JSONArray list = response.optJSONArray("referrals");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                referrals.add(list.opt(i));
            }
        }
        viewModel.setReferrals(referrals);
        // The share packs come with the report; the screen picks one by the app the user shares with.
        JSONArray packs = response.optJSONArray("referralPacks");
        if (packs != null) {
            ArrayList<ReferralIdPack> referralPacks = new ArrayList<>();
            for (int i = 0; i < packs.length(); i++) {
                JSONObject pack = packs.optJSONObject(i);
                if (pack != null) {
                    referralPacks.add(ReferralIdPack.fromJson(pack));
                }
            }
            viewModel.getCallApiForReferUrlResponse().getValue().postValue(referralPacks);
        }
        viewModel.getDetailedReportAdapter().getValue().postValue(referrals);
        viewModel.getVisibleViewOnCallApiForDetailedReportResponse().getValue().postValue(false);
    }

    @Override
    public void onError(String error) {
        Timber.w("referral detailed report failed: %s", error);
        viewModel.getVisibleViewOnCallApiForDetailedReportResponse().getValue().postValue(false);
    }
}
