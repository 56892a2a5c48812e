package feedback;

import com.google.android.gms.internal.mlkit_vision_face.s7_2;

/**
 * The feedback form when no chat screen is open: it is asked for on the next chat screen.
 */
public final class FeedbackForm {
    /** Set when the form was asked for with no chat screen open. */
    public static boolean pending;

    private FeedbackForm() {
    }

    public static void show() {
        s7_2.p("feedback form asked for with no chat screen open");
        pending = true;
    }
}
