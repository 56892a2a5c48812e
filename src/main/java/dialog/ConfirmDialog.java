/*
 * Builds a confirm dialog in code: a vertical layout holds the message above a right-aligned row
 * of two buttons. The buttons are exposed as fields so the caller can attach their actions.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and two buttons. The caller sets the buttons' click listeners
 * on positiveButton and negativeButton, then shows it.
 */
public class ConfirmDialog extends Dialog {
    public final Button positiveButton;
    public final Button negativeButton;

    public ConfirmDialog(Activity activity, String title, String message, String positiveText, String negativeText) {
        super(activity);
        setTitle(title);
        // This is 20 dp converted to pixels and rounded. At density 2.0 it is 40, giving 40 px at
        // the sides and 20 px above and below.
        int padding = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding / 2, padding, padding / 2);
        TextView messageView = new TextView(activity);
        messageView.setText(message);
        root.addView(messageView);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        negativeButton = new Button(activity);
        negativeButton.setText(negativeText);
        positiveButton = new Button(activity);
        positiveButton.setText(positiveText);
        // The negative button is added first, so it sits to the left of the positive button in the
        // end-aligned row.
        buttons.addView(negativeButton);
        buttons.addView(positiveButton);
        root.addView(buttons);
        setContentView(root);
    }
}
