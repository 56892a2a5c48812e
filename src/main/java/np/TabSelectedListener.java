/*
 * Turns the view pager to the page at the picked tab's position, so the tabs and the pager's pages
 * must be in the same order; unselecting or reselecting a tab changes nothing.
 */
package np;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** A tab picked on the earn-credit screen turns its pager to that tab's page. */
public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final Activity activity;
    public final ViewPager viewPager;
    public final TabLayout tabLayout;

    public TabSelectedListener(Activity activity, ViewPager viewPager, TabLayout tabLayout) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // ViewPager clamps a position past its last page to that last page.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
