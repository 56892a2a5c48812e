package chatadapter;

import android.view.View;

import androidx.lifecycle.Observer;

import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewAndDownloadActivity;
import com.solnetro.base.data.db.entities.chat.ImagePreviewInfo;

import java.util.List;

import media.MediaPagerAdapter;

/**
 * Fills the image preview's pager with the chat's pictures and videos as the query gives them,
 * and turns it to the page of the message that was tapped (CALLER_ID) the first time.
 */
public final class MediaListObserver implements Observer<List<ImagePreviewInfo>> {
    private final ImagePreviewAndDownloadActivity activity;
    private final MediaPagerAdapter adapter;
    private boolean positioned;

    /** kind names the list being observed; the image preview's (1) is the only one. */
    public MediaListObserver(int kind, ImagePreviewAndDownloadActivity activity, MediaPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onChanged(List<ImagePreviewInfo> infos) {
        activity.mediaList.clear();
        activity.mediaList.addAll(infos);
        adapter.notifyDataSetChanged();
        activity.progressBar.setVisibility(View.GONE);
        for (int i = 0; i < infos.size() && !positioned; i++) {
            if (infos.get(i).callerId.equals(activity.callerId)) {
                activity.mediaPager.setCurrentItem(i, false);
                positioned = true;
            }
        }
    }
}
