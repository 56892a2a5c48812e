/*
 * Builds a one-button notice dialog in code with the same layout as ConfirmDialog: a padded
 * vertical layout with the message above a right-aligned button row.
 */
package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and one button. The caller sets the button's click listener on
 * okButton, then shows it.
 */
public class InfoDialog extends Dialog {
    /**
     * Kept as a field so the caller can change the message after the dialog is built.
     */
    public final TextView messageView;
    public final Button okButton;

    public InfoDialog(Activity activity, String title, String message, String okText) {
        super(activity);
        setTitle(title);
        // This is 20 dp rounded to pixels; half of it is used above and below.
        int padding = Math.round(20 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding / 2, padding, padding / 2);
        messageView = new TextView(activity);
        messageView.setText(message);
        root.addView(messageView);
        okButton = new Button(activity);
        okButton.setText(okText);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setGravity(Gravity.END);
        buttons.addView(okButton);
        root.addView(buttons);
        setContentView(root);
    }
}
