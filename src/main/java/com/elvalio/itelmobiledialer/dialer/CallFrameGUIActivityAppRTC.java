/*
 * A call-frame activity that moves status, error and call-state updates onto the UI thread by
 * wrapping them in task objects. It also keeps a per-id cache of looked-up views.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.view.View;

import calls.BaseCallFrameActivity;
import calls.CallFrameUiTask;
import calls.CallStateUiTask;
import calls.PossibleAmountCallback;

import java.util.LinkedHashMap;

import timber.log.Timber;

public final class CallFrameGUIActivityAppRTC extends BaseCallFrameActivity {

    public CallFrameGUIActivityAppRTC() {

        // The cache is built here because the field is final and is declared further down.
        viewCache = new LinkedHashMap();
    }

    public final void hideCallStatus(int what, int arg) {
        // CallFrameUiTask's last argument picks the action: 0 from hideCallStatus, 1 from
        // showCallStatus and 2 from showCallError.
        this.runOnUiThread(new CallFrameUiTask(this, what, arg, 0));
    }

    public final void showCallError(int what, int arg) {
        this.runOnUiThread(new CallFrameUiTask(this, what, arg, 2));
    }

    public final void showCallStatus(int what, int arg) {
        this.runOnUiThread(new CallFrameUiTask(this, what, arg, 1));
    }

    public final void updateCallState(int state, boolean enabled) {

        this.runOnUiThread(new CallStateUiTask(state, this, enabled));
    }

    @Override
    public void addViewCallInfoContainer(View view) {
        Timber.Forest.d(" addViewCallInfoContainer: called");
        // Adding and removing both use PossibleAmountCallback, with 1 for add and 0 for remove.
        runOnUiThread(new PossibleAmountCallback(this, view, 1));
    }

    @Override
    public void removeViewCallInfoContainer(View view) {
        Timber.Forest.d(" removeViewCallInfoContainer: called");
        runOnUiThread(new PossibleAmountCallback(this, view, 0));
    }

    public final LinkedHashMap viewCache;

    @Override
    public final void _$_clearFindViewByIdCache() {
        // After clearing, the next lookup of each id calls findViewById again.
        viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int id) {
        // Lookup the view in the cache
        View viewInCache = (View)viewCache.get(id);
        // Keys are boxed ids, so a hit skips findViewById entirely.
        if (viewInCache != null) {
            return viewInCache;
        }

        // View not found in cache, try to find it and add it to the cache
        View found = findViewById(id);
        // Misses that return null are not cached, so a later call searches again.
        if (found != null) {
            viewCache.put(id, found);
        } else {
            found = null;
        }

        return found;
    }
}
