package app.dialpad;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.common.CommonData;

import java.util.ArrayList;

import calllog.CallLogAdapter;
import calllog.CallLogItem;
import calllog.CallLogTask;

/**
 * Long clicks on numbers, chosen by kind: 0 a call log row, which opens the row's action dialog
 * (call, delete, block, ...); 2 a DID number row and 3 the number on a contact's full call log,
 * which copy the number.
 */
public final class CallLogLongClickListener implements View.OnLongClickListener {
    private final int kind;
    private final Object owner;
    private final Object data;

    public CallLogLongClickListener(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    /** The long click of a call log row. */
    public CallLogLongClickListener(CallLogAdapter adapter, CallLogItem item) {
        this(0, adapter, item);
    }

    @Override
    public boolean onLongClick(View view) {
        switch (kind) {
            case 0: {
                CallLogAdapter adapter = (CallLogAdapter) owner;
                CallLogItem item = (CallLogItem) data;
                // Call type 0 is a call inside the app; the dialog offers unblock for a blocked number.
                boolean isP2PCall = item.callType == 0;
                boolean isBlocked = CommonData.blockedNumber.contains(item.number);
                new CallLogTask(new ArrayList(), adapter, item, isP2PCall, isBlocked,
                        new AlertDialog.Builder(adapter.activity)).run();
                return true;
            }
            case 2: {
                // The row shows the number inside a label; the number is the part from "+" on.
                String text = ((TextView) view).getText().toString();
                int plus = text.indexOf('+');
                Util.copyToClipboardAndVibrate(view.getContext(), plus >= 0 ? text.substring(plus).trim() : text);
                return true;
            }
            case 3:
                Util.copyToClipboardAndVibrate(view.getContext(), (String) data);
                return true;
            default:
                return false;
        }
    }
}
