package com.google.firebase.concurrent;

import callback.ApiCallback;

import org.json.JSONObject;

/**
 * The app's posted tasks under this name, chosen by case number: each case runs one call with the
 * two values it was given.
 */
public final class a implements Runnable {
    public final int caseNo;
    public final Object b;
    public final Object c;

    public a(int caseNo, Object b, Object c) {
        this.caseNo = caseNo;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
        switch (caseNo) {
            case 21:
                // ApiResponseCallback: a response that parsed as a JSON object reaches onSuccess
                ((ApiCallback) b).onSuccess(((JSONObject) c).toString());
                return;
            default:
                return;
        }
    }
}
