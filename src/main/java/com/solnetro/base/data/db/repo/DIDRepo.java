package com.solnetro.base.data.db.repo;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.data.model.did.DIDV3;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's DIDs (virtual numbers) as the DID API last listed them. The list is fetched again
 * each time a DID screen resumes, so it is held for the process only; the screens observe it.
 */
public final class DIDRepo {
    private static final DIDRepo instance = new DIDRepo();

    private final List<DIDV3> dids = new ArrayList<>();
    private final MutableLiveData<List<DIDV3>> allLive = new MutableLiveData<>(new ArrayList<>());
    private final MutableLiveData<List<DIDV3>> activeLive = new MutableLiveData<>(new ArrayList<>());

    private DIDRepo() {
    }

    public static DIDRepo get() {
        return instance;
    }

    /** Every stored DID. */
    public LiveData<List<DIDV3>> getAllLive() {
        return allLive;
    }

    /** The DIDs that can be used: verification "Active", or none required (empty status). */
    public LiveData<List<DIDV3>> getAllActive() {
        return activeLive;
    }

    /** Replaces the stored DIDs with the list the server sent. */
    public synchronized void replaceAll(List<DIDV3> didList) {
        dids.clear();
        if (didList != null) {
            for (DIDV3 did : didList) {
                if (did != null) {
                    dids.add(did);
                }
            }
        }
        publish();
    }

    /** Stores the DID in place of the one with the same id, or adds it when there is none. */
    public synchronized void updateDidById(DIDV3 did) {
        if (did == null) {
            return;
        }
        for (int i = 0; i < dids.size(); i++) {
            if (dids.get(i).getDidId() == did.getDidId()) {
                dids.set(i, did);
                publish();
                return;
            }
        }
        dids.add(did);
        publish();
    }

    private void publish() {
        List<DIDV3> all = new ArrayList<>(dids);
        List<DIDV3> active = new ArrayList<>();
        for (DIDV3 did : all) {
            String status = did.getVerificationStatus();
            if (TextUtils.isEmpty(status) || status.equalsIgnoreCase("Active")) {
                active.add(did);
            }
        }
        allLive.postValue(all);
        activeLive.postValue(active);
    }
}
