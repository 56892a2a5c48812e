package com.elvalio.itelmobiledialer.util;

import android.app.Activity;

import com.solnetro.base.apputil.chat.Controllable;

/**
 * Starts calls from the screens: free app calls (audio or video) to app users and paid out-calls
 * to other numbers, through the dialer's command intent.
 */
public final class CallUtil {

    /** The call-options chooser (app number, SIM, paid call) while it is open; its rows close it. */
    public static android.app.Dialog callOptionsDialog;

    private CallUtil() {
    }

    /** A free app call to number, a video call when isVideo. */
    public static void startCall(Activity activity, String number, boolean isVideo) {
        CallStarter.startCall(CallStarter.requestMap.get(isVideo ? Controllable.RequestType.VIDEO_CALL : Controllable.RequestType.AUDIO_CALL), number);
    }

    /** A free app audio call to number. */
    public static void startCall(Activity activity, String number) {
        startCall(activity, number, false);
    }

    /** A free app call when number belongs to an app user, otherwise a paid out-call. */
    public static void startSubscriberAwareCall(Activity activity, String number, boolean isSubscriber) {
        if (isSubscriber) {
            startCall(activity, number, false);
        } else {
            startOutCall(activity, number);
        }
    }

    /**
     * Lets the user pick how to call number: a free app call or a paid call. The chooser is kept in
     * callOptionsDialog while it is open.
     */
    public static void showCallOptions(Activity activity, String number) {
        String[] options = {activity.getString(com.nurutalk.app.R.string.free_call),
                activity.getString(com.nurutalk.app.R.string.paid_call)};
        callOptionsDialog = new android.app.AlertDialog.Builder(activity)
                .setItems(options, (dialog, which) -> {
                    callOptionsDialog = null;
                    if (which == 0) {
                        callFromAppNumber(activity, number);
                    } else {
                        callFromPaidNumber(activity, number);
                    }
                })
                .setOnDismissListener(dialog -> callOptionsDialog = null)
                .create();
        callOptionsDialog.show();
    }

    /** A paid out-call to number. */
    public static void startOutCall(Activity activity, String number) {
        CallStarter.startCall(CallStarter.requestMap.get(Controllable.RequestType.PAID_CALL), number);
    }

    /** The call-options row "app number": a free app call. */
    public static void callFromAppNumber(Activity activity, String number) {
        startCall(activity, number, false);
    }

    /** The call-options row "SIM": the phone's own dialer, with the number filled in. */
    public static void callFromSimNumber(Activity activity, String number) {
        activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_DIAL,
                android.net.Uri.fromParts("tel", number, null)));
    }

    /** The call-options row "paid call": a paid out-call. */
    public static void callFromPaidNumber(Activity activity, String number) {
        startOutCall(activity, number);
    }

    /** A free app audio call to number. */
    public static void startAudioCall(Activity activity, String number) {
        startCall(activity, number, false);
    }

    /** A free app video call to number. */
    public static void startVideoCall(Activity activity, String number) {
        startCall(activity, number, true);
    }

    /**
     * A call to the members of group groupId: videoStatus 1 is a video call, 0 an audio call. It
     * goes to the dialer as its "makevideoconferencecall" command.
     */
    public static void startGroupCall(Activity activity, int videoStatus, String groupId) {
        android.content.Intent intent = new android.content.Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("makevideoconferencecall", groupId);
        intent.putExtra("videoStatus", videoStatus);
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
    }

    /** A free app audio call to number (the call log's call action). */
    public static void call(Activity activity, String number) {
        startCall(activity, number, false);
    }

    /** A free app video call to number. */
    public static void videoCall(Activity activity, String number) {
        startCall(activity, number, true);
    }

    /** A paid out-call to number. */
    public static void dial(Activity activity, String number) {
        startOutCall(activity, number);
    }

    /** The Express dialer's call from the dial pad: every number goes out as a paid out-call. */
    public static void placeExpressCall(Activity activity, String number) {
        startOutCall(activity, number);
    }

    /** The dial pad's call on the dial pads without their own call path: a free app audio call. */
    public static void placeDefaultCall(Activity activity, String number) {
        startCall(activity, number, false);
    }

    /** A special-prefix number on the Alaap dial pad, already translated: a paid out-call. */
    public static void placeAlaapSpecialCall(Activity activity, String number) {
        startOutCall(activity, number);
    }
}
