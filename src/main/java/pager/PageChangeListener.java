package pager;

import androidx.viewpager.widget.ViewPager;

/**
 * A screen that follows its view pager's page changes (scrolls, the selected page, the scroll
 * state), registered on the pager with addOnPageChangeListener.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
