/*
 * Turns the recharge history response into ReportObj entries and posts them, or an error, to the
 * view model's history LiveData. onSuccess tries the text as a JSON array, then as a JSON object
 * holding "historyList", and otherwise reads it as plain rows. Every path appends to
 * vModel.response, which this class never clears, so repeated calls add to earlier entries. After
 * any path that doesn't fail, the list is sorted and posted with an empty error string, while
 * onFailed posts the error with a null list.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import strings.StringHelper;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.solnetro.base.data.model.ReportObj;

import callback.ApiCallback;

import comparators.FunctionComparator;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class RechargeHistoryCallback implements ApiCallback {
    public final RechargeReportViewModel viewModel;

    public RechargeHistoryCallback(RechargeReportViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public void onFailed(String s) {
        // postValue lets this run off the main thread; the null list gives the observer nothing to
        // show.
        Timber.Forest.d("onFailed: ".concat(s));
        ((MutableLiveData) viewModel.rechargeHistories.getValue()).postValue(new RechargeHistories(s, null));
    }

    @Override
    public void onSuccess(String s) {
        boolean isJsonArray = false;
        boolean isJsonObject = false;

        // The text is parsed here only to pick the format, array first, and is parsed again in the
        // chosen branch. Text that is neither JSON form leaves both flags false and goes to the
        // plain-text branch.
        try {
            JSONArray jsonArray = new JSONArray(s);
            isJsonArray = true;
            isJsonObject = false;
        } catch (JSONException e) {
            Timber.Forest.d(StringHelper.concat("JSONException: ", e.getMessage()));
            try {
                JSONObject jsonObject = new JSONObject(s);
                isJsonObject = true;
                isJsonArray = false;
            } catch (JSONException e1) {
                e1.printStackTrace();
                isJsonObject = false;
            }
        }

        RechargeReportViewModel vModel = this.viewModel;
        ReportObj repoObj;
        if (isJsonArray) {
            Timber.Forest.d("onSuccess: ".concat(s));

            try {
                Gson gson = new Gson();
                JSONArray jsonArray = new JSONArray(s);
                if (jsonArray.length() > 0) {
                    int length = jsonArray.length();

                    for (int i = 0; i < length; ++i) {
                        String json = jsonArray.getJSONObject(i).toString();
                        repoObj = (ReportObj) gson.fromJson(json, ReportObj.class);
                        double amount = repoObj.getAmount();
                        // Zero-amount rows are dropped in this branch only: 0.00005 is skipped,
                        // while -5.0 and 0.5 are kept. The object branch keeps every entry.
                        if (amount > 0.0001 || amount < -0.0001) {
                            vModel.response.add(repoObj);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (isJsonObject) {
            Timber.Forest.d("onSuccess: ".concat(s));

            try {
                JSONObject jsonObject = new JSONObject(s);
                Gson gson1 = new Gson();
                JSONArray historyList = jsonObject.getJSONArray("historyList");
                if (historyList.length() > 0) {
                    int length = historyList.length();

                    for (int i = 0; i < length; ++i) {
                        String json = historyList.getJSONObject(i).toString();
                        ReportObj message = (ReportObj) gson1.fromJson(json, ReportObj.class);
                        vModel.response.add(message);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A missing or malformed "historyList" posts the error and returns before sorting,
                // so no success value is posted; entries added before the failure stay in
                // response.
                onFailed(String.valueOf(e.getMessage()));
                return;
            }
        } else {
            // plain text: rows separated by "<br/>", each row "amount,date,details"
            String[] splitReg = new String[]{"<br/>"};
            String[] recharges = (String[]) ((Collection) StringsKt.split(s, splitReg, false, 0)).toArray(new String[0]);

            // Each row needs at least three comma-separated fields: "10.5,12345,Voucher" gives
            // amount 10.5, date 12345 and details "Voucher", and extra fields are ignored. A row
            // with a bad number or too few fields, such as the empty piece after a trailing
            // "<br/>", throws and is skipped.
            for (String recharge : recharges) {
                String[] re = new String[]{","};
                String[] report = (String[]) ((Collection) StringsKt.split(recharge, re, false, 0)).toArray(new String[0]);

                try {
                    double amount = Double.parseDouble(report[0]);
                    long date = Long.parseLong(report[1]);
                    String details = report[2];
                    repoObj = new ReportObj(amount, date, details);
                    vModel.response.add(repoObj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        ArrayList items = vModel.response;
        // Sorting covers every entry in response, including those from earlier calls, before the
        // list is posted.
        CollectionsKt.sortWith(items,
                new FunctionComparator(RechargeReportViewModel.TimeSortKey.INSTANCE, 2)
        );

        MutableLiveData rechargeHistories = (MutableLiveData) vModel.rechargeHistories.getValue();
        items = vModel.response;
        rechargeHistories.postValue(new RechargeHistories("", items));
    }
}
