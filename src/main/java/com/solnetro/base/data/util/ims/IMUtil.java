package com.solnetro.base.data.util.ims;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;

/** Helpers of the instant messaging side of the app. */
public final class IMUtil {
    private IMUtil() {
    }

    /**
     * Sends SMS through the app's server (not the phone's SMS app): the text goes to the dialer
     * service as its "sendsms" command, which sends it at once or stores it to send later.
     */
    public static final class VoipSmsRequestUtil {
        /** The action of the dialer service's commands. */
        public static final String DIALER_COMMAND_ACTION = "com.elvalio.itelmobiledialer.dialerguiintent";

        private VoipSmsRequestUtil() {
        }

        /**
         * Hands one SMS to the dialer service. intent is the command to fill (a new one when null);
         * a group SMS goes to the members of groupId, any other to number.
         */
        public static void sendVoipSms(String number, Intent intent, boolean isGroup, String content, String groupId,
                                       Context context) {
            Intent command = intent != null ? intent : new Intent(DIALER_COMMAND_ACTION);
            command.setPackage(context.getPackageName());
            command.putExtra("compose", content);
            if (isGroup) {
                command.putExtra("sendsmsfromgroup", true);
                command.putExtra("groupid", groupId);
            } else {
                command.putExtra("sendsms", true);
                command.putExtra("to1", new String[]{number});
            }
            SimpleBroadcaster.broadcast(command);
        }

        /** The confirm button of the SMS request dialog: it closes the dialog. */
        public static void onRequestDialogPositiveClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }

        /** The cancel button of the SMS request dialog: it cancels the dialog. */
        public static void onRequestDialogNegativeClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
}
