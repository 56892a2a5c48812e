/*
 * One Observer class serves two of DIDNumbersFragment's LiveData sources, selected by type. Type 0
 * swaps the adapter's list, redraws it and posts to emptyState whether the list is empty. Every
 * other type reads the value as an upload URL, dismisses the progress indicator and, for a
 * non-null URL, opens FileUploadWebViewActivity with url, title and zoomEnable extras.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.nurutalk.app.R;
import com.solnetro.base.data.model.did.DIDV3;
import com.elvalio.itelmobiledialer.did.FileUploadWebViewActivity;

import java.util.List;

import timber.log.Timber;

public final class DIDNumbersObserver implements Observer {
    public final int type;
    public final DIDNumbersFragment fragment;

    public DIDNumbersObserver(DIDNumbersFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    // Type 0 receives the DID list, any other type the document upload URL
    @Override
    public void onChanged(Object objects) {
        switch (this.type) {
            case 0 -> {
                List<DIDV3> dids = (List<DIDV3>) objects;
                Timber.d("setAdapter: %s", dids.size());
                System.out.println(this.fragment.adapter.dids);
                // The list reference is handed over without a copy, so the adapter reads the
                // LiveData's own list.
                fragment.adapter.dids = dids;
                fragment.adapter.notifyDataSetChanged();
                // postValue applies the empty-state flag asynchronously on the main thread.
                fragment.viewModel.emptyState.postValue(dids.isEmpty());
            }
            default -> {
                String url = (String) objects;
                // Progress is dismissed even when the URL is null, so a cleared value still ends
                // the wait.
                fragment.dismissProgress();
                if (url != null) {
                    Context context = fragment.requireActivity();
                    String title = fragment.getString(R.string.address_verification_did);
                    Intent intent = new Intent(context, FileUploadWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    intent.putExtra("zoomEnable", true);
                    context.startActivity(intent);
                }
            }
        }
    }
}
