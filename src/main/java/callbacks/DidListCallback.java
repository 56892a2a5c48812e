package callbacks;

import com.solnetro.base.data.api.did.api.listeners.OnDIDListResponse;
import com.solnetro.base.data.db.repo.DIDRepo;
import com.solnetro.base.data.model.did.DIDV3;

import java.util.List;

import timber.log.Timber;

/**
 * The answer to a request for the user's subscribed DIDs (kind 0 from the caller ID screen, 1 from
 * the DID numbers screen): the list replaces the stored one, and the screens observing DIDRepo
 * show it.
 */
public final class DidListCallback implements OnDIDListResponse {

    private final int kind;

    public DidListCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onDidListResponse(List<DIDV3> didList) {
        DIDRepo.get().replaceAll(didList);
    }

    @Override
    public void onFailed(String error) {
        Timber.e("DID list request %d failed: %s", kind, error);
    }
}
