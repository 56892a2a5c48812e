/*
 * Runs one of two updates on a CallLogListFragment, chosen by index: 0 refreshes its empty view,
 * and any other value scrolls its list back to the first row.
 */
package calllog;

public final class CallLogListTask implements Runnable {
    public final CallLogListFragment fragment;
    public final int index;

    public CallLogListTask(CallLogListFragment callLogListFragment, int i) {
        this.index = i;
        this.fragment = callLogListFragment;
    }

    @Override
    public final void run() {
        int i = this.index;
        CallLogListFragment callLogListFragment = this.fragment;
        switch (i) {
            case 0:
                CallLogListFragment.updateEmptyView(callLogListFragment);
                return;
            default:
                callLogListFragment.binding.recyclerView.scrollToPosition(0);
                return;
        }
    }
}
