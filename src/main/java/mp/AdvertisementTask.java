package mp;

import com.elvalio.api.fileApi.ApiClient;

import java.util.HashMap;

import callback.ApiCallback;
import mm.AdListFragment;

/**
 * A request to the advertisement service run as a task, by kind: 0 the ads of a category (its
 * id), 1 one ad's video (the ad's id). The answer goes to the callback.
 */
public final class AdvertisementTask implements Runnable {
    public final int kind;
    public final ApiCallback callback;
    public final String id;

    public AdvertisementTask(int kind, ApiCallback callback, String id) {
        this.kind = kind;
        this.callback = callback;
        this.id = id;
    }

    @Override
    public void run() {
        HashMap<String, String> post = new HashMap<>();
        if (kind == 0) {
            post.put("FragmentID", "5");
            post.put("CategoryID", id);
        } else {
            post.put("Video", id);
        }
        ApiClient.getInstance().requestAsyncFlagged(AdListFragment.ROUTE, post, null, callback, true);
    }
}
