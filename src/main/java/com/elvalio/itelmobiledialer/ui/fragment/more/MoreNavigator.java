/*
 * Holds a MoreFragment and forwards activity-open requests to it. BackgroundTaskRunner task 0
 * reads this fragment for its context.
 */
package com.elvalio.itelmobiledialer.ui.fragment.more;

public final class MoreNavigator {
    
    public final MoreFragment moreFragment;

    public MoreNavigator(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    public final void openActivity(Class clazz) {
        moreFragment.startSpecificActivity(clazz);
    }
}
