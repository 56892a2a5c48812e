package com.solnetro.base.im.chat_window.messageSender;

import com.koushikdutta.async.future.FutureCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.DateSelectionCallback;
import holder.ResultHolderEntry;
import search.ResultAdapter;
import search.ResultItem;

// Serves both as a date selection callback and as a search request callback; the meaning of the two fields depends on the use.
public final class ResultCallback implements DateSelectionCallback, FutureCallback {

    /**
     * Date selection expects a ContactSender and File; a search result expects a result list and
     * view holder.
     */
    public final Object first, second;

    public ResultCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void onDateSelected(Date date, boolean ordered) {
        ContactSender.sendContactFile((ContactSender) first, (File) second, date, ordered);
    }

    @Override
    public void onCompleted(Exception e, Object result) {
        // Parsed items are appended to the passed list, not replacing it, so reusing one list
        // accumulates across calls.
        ArrayList<ResultItem> results = (ArrayList<ResultItem>) first;
        ResultHolderEntry viewHolder = (ResultHolderEntry) second;
        String res = (String) result;

        if (e == null) {
            try {
                JSONObject resObject = new JSONObject(res);
                JSONArray tweetsArray = resObject.getJSONArray("results");
                for (int i = 0; i < tweetsArray.length(); i++) {
                    ResultItem resultItem = new ResultItem(tweetsArray.getJSONObject(i));
                    results.add(resultItem);
                }
                // A response without "next" does not throw here, so the adapter still receives the
                // grown list.
                resObject.optString("next");
                ResultAdapter resultAdapter1 = (ResultAdapter) viewHolder.adapter;
                resultAdapter1.items.clear();
                resultAdapter1.items.addAll(results);
                resultAdapter1.notifyDataSetChanged();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } else {
            e.printStackTrace();
        }
    }
}
