/*
 * Moves the news feed's pager to whichever tab is tapped; the owner is cast to NewsfeedActivity on
 * every selection, whatever kind holds.
 */
package tabs;

import com.elvalio.itelmobiledialer.newsfeed.NewsfeedActivity;
import com.google.android.material.tabs.TabLayout;

/** The news feed's tab listener (kind 1, NewsfeedActivity): a tab tapped shows its page. */
public final class ActionClickListener implements TabLayout.OnTabSelectedListener {
    public final Object owner;
    public final int kind;

    public ActionClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        ((NewsfeedActivity) owner).viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Leaving a tab, or tapping the current one again, changes nothing; only a new selection moves
     * the pager.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
