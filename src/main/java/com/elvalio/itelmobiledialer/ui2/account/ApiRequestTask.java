package com.elvalio.itelmobiledialer.ui2.account;

import com.elvalio.api.fileApi.ApiClient;

import java.util.HashMap;

import mm.AdListFragment;
import np.RelatedVideosCallback;

/**
 * An API request run as a task, by kind. 2: one earn-credit list of the advertisement service
 * (the list that the observer shows), whose answer goes to the observer.
 */
public final class ApiRequestTask implements Runnable {
    public final int kind;
    public final RelatedVideosCallback observer;

    public ApiRequestTask(int kind, RelatedVideosCallback observer) {
        this.kind = kind;
        this.observer = observer;
    }

    @Override
    public void run() {
        if (kind != 2) {
            throw new IllegalStateException("ApiRequestTask: unknown kind " + kind);
        }
        HashMap<String, String> post = new HashMap<>();
        post.put("FragmentID", observer.fragmentId());
        ApiClient.getInstance().requestAsyncFlagged(AdListFragment.ROUTE, post, null, observer, true);
    }
}
