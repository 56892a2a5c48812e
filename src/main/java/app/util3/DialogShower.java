/*
 * Runnable that creates an AlertDialog from the stored builder and shows it. AppUtils posts it to
 * Gui.get().run only when the activity is not finishing.
 */
package app.util3;

import androidx.appcompat.app.AlertDialog;

public final class DialogShower implements Runnable {
    /**
     * AppUtils passes 0, 1 or 2 here, one value per dialog helper.
     */
    public final int kind;
    public final AlertDialog.Builder dialogBuilder;

    public DialogShower(AlertDialog.Builder dialogBuilder, int kind) {
        this.kind = kind;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void run() {
        // Every kind shows the dialog the same way.
        dialogBuilder.create().show();
    }
}
