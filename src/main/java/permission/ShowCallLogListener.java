package permission;

import android.content.Context;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.ui2.callog.callLogDetails.UserWiseFullCallLogActivity;

/** The "show call log" dialog button: opens the full call log with this number. */
public final class ShowCallLogListener implements DialogInterface.OnClickListener {

    public final Context context;
    public final String number;

    public ShowCallLogListener(Context context, String number) {
        this.context = context;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserWiseFullCallLogActivity.start(context, number, "");
        dialog.dismiss();
    }
}
