package com.google.android.material.textfield;

import timber.log.Timber;

/**
 * App code that R8 placed in a Material package: delayed tasks of the app, picked by case number.
 */
public final class u_2 implements Runnable {
    public final Object owner;
    public final int caseNo;

    public u_2(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        switch (caseNo) {
            case 23:
                // With logging off, trees planted while the dashboard and its services started
                // are removed too.
                Timber.uprootAll();
                break;
            default:
                throw new IllegalStateException("u_2: unknown case " + caseNo);
        }
    }
}
