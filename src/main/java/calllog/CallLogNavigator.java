/*
 * Opens the details for a tapped call log row: special calls and rows with a groupId go to
 * UserWiseFullCallLogActivity with the number and groupId, and any other row passes its number and
 * true to c_2.p.
 */
package calllog;

import android.text.TextUtils;

import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity;

public final class CallLogNavigator {
    public final CallLogAdapter owner;
    public final CallLogItem item;

    public CallLogNavigator(CallLogAdapter callLogAdapter, CallLogItem item) {
        this.owner = callLogAdapter;
        this.item = item;
    }

    public final void openCallDetails() {
        CallLogItem item = this.item;
        boolean isSpecialCall = item.isSpecialCall;
        CallLogAdapter owner = this.owner;
        // isSpecialCall is checked first, so it wins even when groupId is empty.
        if (isSpecialCall) {
            UserWiseFullCallLogActivity.start(owner.activity, item.number, item.groupId);
        } else if (TextUtils.isEmpty(item.groupId)) {
            com.bumptech.glide.c_2.p(owner.activity, item.number, true);
        } else {
            UserWiseFullCallLogActivity.start(owner.activity, item.number, item.groupId);
        }
    }
}
