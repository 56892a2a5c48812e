/*
 * Dialog click handler that dismisses the dialog only when built with kind 0.
 */
package app.util3;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // There is no default branch, so any other kind leaves the dialog open.
        switch (kind) {
            case 0:
                dialogInterface.dismiss();
        }
    }
}
