/*
 * Click handler for the call log tab headers that moves the controller's pager to a page: index 0
 * selects page 0, and any other index selects page 1.
 */
package calllog;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {
    public final CallLogControllerFragment owner;
    public final int index;

    public TabClickListener(CallLogControllerFragment callLogControllerFragment, int i) {
        this.index = i;
        this.owner = callLogControllerFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        CallLogControllerFragment callLogControllerFragment = this.owner;
        switch (i) {
            case 0:
                callLogControllerFragment.viewPager.setCurrentItem(0);
                return;
            // Any nonzero index maps to page 1, the only other page the controller builds.
            default:
                callLogControllerFragment.viewPager.setCurrentItem(1);
                return;
        }
    }
}
