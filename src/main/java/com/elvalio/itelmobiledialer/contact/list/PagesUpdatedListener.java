package com.elvalio.itelmobiledialer.contact.list;

import calllog.CallLogListFragment;
import calllog.CallLogListTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs each time a paged list has shown new pages, picked by case number. counter[0] holds the
 * row count that the list had at the previous update.
 */
public final class PagesUpdatedListener implements Function0<Unit> {
    public final Object owner;
    public final int[] counter;
    public final int caseNo;

    public PagesUpdatedListener(Object owner, int[] counter, int caseNo) {
        this.owner = owner;
        this.counter = counter;
        this.caseNo = caseNo;
    }

    @Override
    public Unit invoke() {
        switch (caseNo) {
            case 1: {
                // The call log: a list that has grown goes back to its top, where the newest call
                // is; the empty view follows the row count.
                CallLogListFragment fragment = (CallLogListFragment) owner;
                int count = fragment.adapter.getItemCount();
                if (count > counter[0]) {
                    fragment.binding.getRoot().post(new CallLogListTask(fragment, 1));
                }
                counter[0] = count;
                fragment.binding.getRoot().post(new CallLogListTask(fragment, 0));
                break;
            }
            default:
                throw new IllegalStateException("PagesUpdatedListener: unknown case " + caseNo);
        }
        return Unit.INSTANCE;
    }
}
