package media;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.elvalio.itelmobiledialer.chat.mediaDetails.MediaDetailsActivity;

import java.util.ArrayList;

/**
 * Pages of the media details screen: the fragments in the order they were added, each titled by
 * MediaDetailsActivity.tabTitles at its position.
 */
public final class MediaPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<Fragment> fragments = new ArrayList<>();

    public MediaPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String[] titles = MediaDetailsActivity.tabTitles;
        return titles != null && position < titles.length ? titles[position] : null;
    }
}
