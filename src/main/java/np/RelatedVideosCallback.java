/*
 * Answers a request for ads on the video player screen. onSuccess parses the "ads" array, then on
 * the Gui thread refills the activity's items with each ad's title, skipping the ad whose id is
 * currentAdId, and refreshes the related-videos list. The list's adapter reads items directly, so
 * items is the data both share and must change only on that thread. The adapter and its layout
 * manager are set on the first answer and reused after that.
 */
package np;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities.AdvertisementVideoPlayActivity;
import com.solnetro.base.data.db.Gui;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.ApiCallback;

/**
 * The related videos of the video player screen: the ads of the earn-credit list by kind (0 to 3:
 * FragmentID 1 to 4; 4: a category's), other than the ad playing, listed by title below it.
 */
public final class RelatedVideosCallback implements ApiCallback {
    public final AdvertisementVideoPlayActivity activity;
    public final String currentAdId;
    public final int kind;

    public RelatedVideosCallback(AdvertisementVideoPlayActivity activity, String currentAdId, int kind) {
        this.activity = activity;
        this.currentAdId = currentAdId;
        this.kind = kind;
    }

    /** The earn-credit list that this observer shows. */
    public String fragmentId() {
        // kind plus one as text: kind 2 gives "3".
        return String.valueOf(kind + 1);
    }

    @Override
    public void onSuccess(String response) {
        JSONArray ads;
        try {
            ads = new JSONObject(response).optJSONArray("ads");
        } catch (Exception e) {
            ads = null;
        }
        // An unreadable answer, or one without "ads", becomes an empty array, so the list is
        // cleared rather than left stale.
        JSONArray list = ads == null ? new JSONArray() : ads;
        Gui.get().run(() -> {
            activity.items.clear();
            for (int i = 0; i < list.length(); i++) {
                JSONObject ad = list.optJSONObject(i);
                // Entries that are not objects are skipped; an ad without an id compares as an
                // empty string.
                if (ad != null && !ad.optString("id").equals(currentAdId)) {
                    activity.items.add(ad.optString("title"));
                }
            }
            RecyclerView related = activity.relatedVideos;
            if (related.getAdapter() == null) {
                related.setLayoutManager(new LinearLayoutManager(activity));
                related.setAdapter(new TitleAdapter(activity));
            }
            related.getAdapter().notifyDataSetChanged();
        });
    }

    /**
     * A failed request leaves the list as it was.
     */
    @Override
    public void onFailed(String error) {
    }

    /** One related video's title a row. */
    private static final class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final AdvertisementVideoPlayActivity activity;

        TitleAdapter(AdvertisementVideoPlayActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass; each row is a bare
            // TextView.
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(activity.items.get(position)));
        }

        @Override
        public int getItemCount() {
            return activity.items.size();
        }
    }
}
