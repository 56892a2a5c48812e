/*
 * Gates a ViewPager's drag paging behind one flag: each touch and scroll hook short-circuits to
 * false while swipeLocked is true and defers to ViewPager otherwise, so a change to the lock takes
 * effect on the next gesture.
 */
package com.elvalio.itelmobiledialer.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; pages can still be changed with setCurrentItem
 * (tab clicks) while swiping is locked.
 */
public class LockableViewPager extends ViewPager {

    /**
     * False by default, so a new pager swipes normally.
     */
    private boolean swipeLocked;

    public LockableViewPager(Context context) {
        super(context);
    }

    public LockableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !swipeLocked && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting while locked leaves drags to the page's own child views.
        return !swipeLocked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !swipeLocked && super.canScrollHorizontally(direction);
    }
}
