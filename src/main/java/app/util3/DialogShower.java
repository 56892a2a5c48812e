package app.util3;

import androidx.appcompat.app.p_2;

/**
 * kind is stored but never read. Every instance shows the dialog the same way.
 */
public final class DialogShower implements Runnable {
    public final int kind;
    public final p_2 dialogBuilder;

    public DialogShower(p_2 dialogBuilder, int kind) {
        this.kind = kind;
        this.dialogBuilder = dialogBuilder;
    }

    @Override
    public final void run() {
        // Every kind shows the dialog the same way.
        dialogBuilder.create().show();
    }
}
