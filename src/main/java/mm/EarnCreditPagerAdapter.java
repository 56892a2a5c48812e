package mm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/** The earn-credit screen's pages: one list of advertisements a tab (FragmentID 1 to the tab count). */
public final class EarnCreditPagerAdapter extends FragmentStatePagerAdapter {
    public final int tabCount;

    public EarnCreditPagerAdapter(FragmentManager manager, int tabCount, int behavior) {
        super(manager, behavior);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        return AdListFragment.newInstance(Integer.toString(position + 1));
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
