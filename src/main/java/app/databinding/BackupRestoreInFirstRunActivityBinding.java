package app.databinding;

import android.view.View;

/** Binding of the layout activity_backup_restore_in_first_run; its screen looks its views up itself. */
public class BackupRestoreInFirstRunActivityBinding extends LayoutOnlyBinding {

    public BackupRestoreInFirstRunActivityBinding(View root) {
        super(root);
    }
}
