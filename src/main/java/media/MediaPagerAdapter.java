package media;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elvalio.itelmobiledialer.chat.mediaDetails.MediaDetailsActivity;

import com.solnetro.base.data.db.entities.chat.ImagePreviewInfo;
import com.solnetro.base.im.preview.ImagePreviewAndDownloadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the media details screen: the fragments in the order they were added, each titled by
 * MediaDetailsActivity.tabTitles at its position; or the pages of the image preview
 * (ImagePreviewAndDownloadActivity): one preview per item of its media list, which its observer fills.
 */
public final class MediaPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    private List<?> media;

    public MediaPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public MediaPagerAdapter(FragmentManager fragmentManager, List<?> media) {
        this(fragmentManager);
        this.media = media;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return media != null ? ImagePreviewAndDownloadFragment.Companion.newInstance((ImagePreviewInfo) media.get(position))
                : fragments.get(position);
    }

    @Override
    public int getCount() {
        return media != null ? media.size() : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String[] titles = MediaDetailsActivity.tabTitles;
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
