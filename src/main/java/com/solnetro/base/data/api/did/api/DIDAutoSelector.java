package com.solnetro.base.data.api.did.api;

import com.solnetro.base.data.db.repo.DIDRepo;
import com.solnetro.base.data.model.did.DIDV3;

import java.util.List;

/**
 * Takes the subscribed DID list that DIDApiV3 fetched and makes it the one the DID screens show:
 * it becomes the content of DIDRepo, whose active DIDs are the ones offered for selection.
 */
public final class DIDAutoSelector {

    private DIDAutoSelector() {
    }

    public static void autoSelectDID(List<DIDV3> didList) {
        DIDRepo.get().replaceAll(didList);
    }
}
