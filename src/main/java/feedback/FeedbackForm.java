package feedback;

import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;

/**
 * The feedback form when no chat screen is open: it is asked for on the next chat screen.
 */
public final class FeedbackForm {
    /** Set when the form was asked for with no chat screen open. */
    public static boolean pending;

    private FeedbackForm() {
    }

    public static void show() {
        ChatSdkLog.debug("feedback form asked for with no chat screen open");
        pending = true;
    }
}
