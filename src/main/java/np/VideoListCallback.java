package np;

import android.widget.Toast;

import com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities.AdvertisementVideoPlayActivity;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.Gui;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.ApiCallback;
import u5.VideoPlayer;

/**
 * The advertisement service's answers to the video player screen, by kind. 0: the ad's video,
 * which plays in the screen's player; without one the screen tells that no advertisement is
 * available. 1: the answer to the watch report, whose message is shown.
 */
public final class VideoListCallback implements ApiCallback {
    public final AdvertisementVideoPlayActivity activity;
    public final int kind;

    public VideoListCallback(AdvertisementVideoPlayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(String response) {
        JSONObject answer;
        try {
            answer = new JSONObject(response);
        } catch (Exception e) {
            answer = new JSONObject();
        }
        if (kind == 1) {
            String message = answer.optString("message");
            Gui.get().run(() -> {
                if (!message.isEmpty()) {
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                }
            });
            return;
        }
        JSONArray ads = answer.optJSONArray("ads");
        JSONObject ad = ads == null ? null : ads.optJSONObject(0);
        String url = ad == null ? "" : ad.optString("videoUrl");
        Gui.get().run(() -> {
            if (url.isEmpty()) {
                Toast.makeText(activity, R.string.no_ads_available, Toast.LENGTH_LONG).show();
                return;
            }
            activity.player = new VideoPlayer(activity, activity.playerView, url);
        });
    }

    @Override
    public void onFailed(String error) {
        Gui.get().run(() -> Toast.makeText(activity, error, Toast.LENGTH_SHORT).show());
    }
}
