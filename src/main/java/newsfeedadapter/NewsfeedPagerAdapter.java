package newsfeedadapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** The news feed's pages: one list of news a tab, in the layout's tab order. */
public final class NewsfeedPagerAdapter extends FragmentStatePagerAdapter {
    static final String[] CATEGORIES = {"all", "bangladesh", "international", "technology"};

    public final int tabCount;

    public NewsfeedPagerAdapter(FragmentManager manager, int tabCount, int behavior) {
        super(manager, behavior);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return NewsListFragment.newInstance(CATEGORIES[position]);
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
