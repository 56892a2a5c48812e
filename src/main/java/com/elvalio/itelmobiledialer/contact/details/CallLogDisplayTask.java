package com.elvalio.itelmobiledialer.contact.details;

import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagingData;

import calllog.CallLogItem;
import yk.CallLogAdapter;

/**
 * Hands a new page set of a details screen's call log to its adapter, on the screen's lifecycle.
 * The pages hold CallLogItem rows (the call log mapped by CallbackDispatcher).
 */
public class CallLogDisplayTask implements Runnable {
    private final PagingData<?> pagingData;
    private final CallLogAdapter adapter;
    private final FragmentActivity activity;

    public CallLogDisplayTask(PagingData<?> pagingData, CallLogAdapter adapter, FragmentActivity activity) {
        this.pagingData = pagingData;
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        adapter.submitData(activity.getLifecycle(), (PagingData<CallLogItem>) pagingData);
    }
}
