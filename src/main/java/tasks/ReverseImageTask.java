package tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import registration.RegistrationController;

/**
 * Shows the reverse picture that the camera took on the registration form (case 14) and scrolls
 * the form to its end.
 */
public final class ReverseImageTask implements Runnable {
    private final RegistrationController controller;
    private final ImageView shown;
    private final ImageView other;
    private final ScrollView scrollView;

    public ReverseImageTask(RegistrationController controller, ImageView shown, ImageView other, ScrollView scrollView, int caseNo) {
        this.controller = controller;
        this.shown = shown;
        this.other = other;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        registration.ImagePreviewTask.show(shown, controller.reverseImageUri);
        other.setImageDrawable(null);
        scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
