/*
 * Plays an advertisement video and loads the videos shown beside it. onCreate sets up the toolbar
 * and views, then reads the launching intent. FragmentID picks which related-videos request
 * starts, Video gives the ad id, and Title and Description fill the text views. When the toolbar's
 * home button is pressed, the player is sent a message, the watched share is reported for adId as
 * a percentage string, and the activity goes back.
 */
package com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.ui2.account.ApiRequestTask;
import com.elvalio.itelmobiledialer.ui2.account.editProfile.ProfileUpdateCallback;

import java.util.ArrayList;

import com.solnetro.base.data.db.Executor;

import mp.AdvertisementTask;

import np.VideoListCallback;
import np.RelatedVideosCallback;

import timber.log.Timber;

import u5.VideoPlayer;

public class AdvertisementVideoPlayActivity extends BaseActivity {

    public SimpleExoPlayerView playerView;
    public VideoPlayer player;
    public TextView durationText;
    public TextView timingText;
    public ProgressBar videoProgress;
    public String adId;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public TextView adTitle, adDescription;
    public RecyclerView relatedVideos;

    public String playbackId;
    public final ArrayList items = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_video_play);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.earn_credit));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setTitle(getString(R.string.earn_credit));
        }


        playerView = findViewById(R.id.video_player);
        durationText = findViewById(R.id.duration);
        videoProgress = findViewById(R.id.videoProgress);
        timingText = findViewById(R.id.timing);
        videoProgress.getProgressDrawable().setColorFilter(Color.WHITE, android.graphics.PorterDuff.Mode.SRC_IN);
        MediaController controller = new MediaController(this);
        progressBar = findViewById(R.id.progressbar);
        adTitle = findViewById(R.id.adTitle);
        adDescription = findViewById(R.id.ad_description);
        relatedVideos = findViewById(R.id.rvRelatedVideos);
        progressBar.setProgress(0);
        progressBar.setMax(100); //100 maximum value for the progress bar
        // adId comes from the Video extra. It is used as the related-videos key in the switch
        // below, as the argument of the video-list request, and as the id reported on exit.
        adId = getIntent().getStringExtra("Video");
        Timber.i("onSuccess:adID  " + adId);
        String fragmentId = getIntent().getStringExtra("FragmentID");

        String testType = adId;
        // A switch on a String needs FragmentID to be present: a missing extra gives null and the
        // switch throws NullPointerException. Values "1" to "4" start the same ApiRequestTask,
        // with the callback's last argument one lower (for example, "3" gives 2). Any other value
        // starts no related-videos request, but the video-list request below still runs.
        switch (fragmentId) {
            case "1":
                Executor.ex(new ApiRequestTask(2, new RelatedVideosCallback(this, testType, 0)));
                break;
            case "2":
                Executor.ex(new ApiRequestTask(2, new RelatedVideosCallback(this, testType, 1)));
                break;
            case "3":
                Executor.ex(new ApiRequestTask(2, new RelatedVideosCallback(this, testType, 2)));
                break;
            case "4":
                Executor.ex(new ApiRequestTask(2, new RelatedVideosCallback(this, testType, 3)));
                break;

            // This case uses AdvertisementTask with code 0 instead, keyed by the CategoryID extra,
            // and passes 4 to the callback.
            case "5":

                String category_id = getIntent().getStringExtra("CategoryID");
                Executor.ex(new AdvertisementTask(0, new RelatedVideosCallback(this, testType, 4), category_id));
                break;
        }

        Executor.ex(new AdvertisementTask(1, new VideoListCallback(this, 0), adId));
        String title = getIntent().getStringExtra("Title");
        adTitle.setText(title);
        String description = getIntent().getStringExtra("Description");
        adDescription.setText(description);
    }

    /**
     * Multiplies the position by 100 before dividing by the duration. For example, a position of
     * 30000 and a duration of 120000 give 25, sent as "25" with adId. The report is handed to
     * Executor.ex before onBackPressed closes the screen.
     */
    public void reportProgressAndExit() {
        Executor.ex(new ProfileUpdateCallback(adId, Integer.toString((int) (player.getCurrentPosition() * 100 / player.getDuration())), new VideoListCallback(this, 1)));
        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Message 5 is posted to the player's internal handler before the progress is read and
            // reported. Other menu items fall through to the superclass.
            player.exoPlayer.internalPlayer.handler.sendEmptyMessage(5);
            reportProgressAndExit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
