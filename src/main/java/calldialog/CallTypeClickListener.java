package calldialog;

import android.content.Context;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.util.CallStarter;
import com.elvalio.itelmobiledialer.util.CallTypeState;
import com.solnetro.base.apputil.chat.Controllable;

/**
 * The rows of a call-type chooser. Kind 2, the chooser for joining a conference: row 0 joins with
 * an audio call, row 1 with a video call, to the number given.
 */
public final class CallTypeClickListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final int kind;
    private final String number;

    public CallTypeClickListener(Context context, int kind, String number) {
        this.context = context;
        this.kind = kind;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind != 2) {
            throw new IllegalStateException("CallTypeClickListener: unknown kind " + kind);
        }
        boolean video = which == 1;
        CallTypeState.current = video ? CallConstants.CallTypes.CALLTYPE_VIDEO : CallConstants.CallTypes.CALLTYPE_AUDIO;
        CallStarter.startCall(CallStarter.requestMap.get(video ? Controllable.RequestType.VIDEO_CALL
                : Controllable.RequestType.AUDIO_CALL), number);
        dialog.dismiss();
    }
}
