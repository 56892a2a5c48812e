/*
 * Handles one click on the number field's tooltip. It reads the fragment's NumberView and the
 * system clipboard, copies or pastes depending on kind, and always closes the popup at the end.
 */
package app.dialpad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.elvalio.itelmobiledialer.customview.NumberView;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;

/**
 * The number field's tooltip buttons: kind 0 copies the typed number to the clipboard, kind 1
 * pastes the clipboard text at the cursor. Both close the tooltip.
 */
public final class PopupActionListener implements View.OnClickListener {
    public final DialpadFragment fragment;
    public final PopupWindow popup;
    public final int kind;

    public PopupActionListener(DialpadFragment fragment, PopupWindow popup, int kind) {
        this.fragment = fragment;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        NumberView numberView = fragment.numberView;
        ClipboardManager clipboard = (ClipboardManager) fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // A null Editable becomes an empty string, so the copy button then puts an empty clip on
        // the clipboard.
        String text = numberView.getText() != null ? numberView.getText().toString() : "";
        if (kind == 0) {
            clipboard.setPrimaryClip(ClipData.newPlainText("number", text));
        } else if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClip().getItemCount() > 0) {
            // This runs only when the clipboard holds a clip with at least one item; coerceToText
            // turns a non-text item into text.
            CharSequence pasted = clipboard.getPrimaryClip().getItemAt(0).coerceToText(fragment.requireContext());
            // Start and end are ordered and clamped at 0, so a backwards selection works. For
            // example, selection 5..2 replaces characters 2 to 5, and equal ends insert at the
            // cursor.
            int start = Math.max(0, Math.min(numberView.getSelectionStart(), numberView.getSelectionEnd()));
            int end = Math.max(0, Math.max(numberView.getSelectionStart(), numberView.getSelectionEnd()));
            numberView.getText().replace(start, end, pasted);
        }
        // The popup closes for both kinds, even when nothing was pasted.
        popup.dismiss();
    }
}
