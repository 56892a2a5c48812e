package il;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * A dialog that asks for one line of text: the caller sets the title, the text to start from, the
 * kind of input ("mail", "number", or null for plain text) and the two buttons, then shows it. The
 * buttons' listeners read what was typed through getInputText.
 */
public class InputDialog extends AlertDialog {
    public String title;
    public String text;
    public String inputType;
    public String positiveButtonText;
    public DialogInterface.OnClickListener positiveListener;
    public String negativeButtonText;
    public DialogInterface.OnClickListener negativeListener;

    public final EditText input;

    public InputDialog(Activity activity) {
        super(activity);
        input = new EditText(activity);
    }

    /** The text in the input, trimmed. */
    public String getInputText() {
        return input.getText().toString().trim();
    }

    @Override
    public void show() {
        // The fields are read here, so the caller may set them in any order after construction.
        setTitle(title);
        if ("mail".equals(inputType)) {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else if ("number".equals(inputType)) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        }
        input.setSingleLine(true);
        input.setText(text == null ? "" : text);
        input.setSelection(input.getText().length());
        if (input.getParent() == null) {
            FrameLayout frame = new FrameLayout(getContext());
            int padding = Math.round(20 * getContext().getResources().getDisplayMetrics().density);
            frame.setPadding(padding, padding / 2, padding, 0);
            frame.addView(input);
            setView(frame);
        }
        if (positiveButtonText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveListener);
        }
        if (negativeButtonText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeListener);
        }
        super.show();
    }
}
