package selection;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * The text selection menu of the call forwarding number field: the standard cut, copy and paste
 * actions stay, so a number can be pasted in after a long press.
 */
public final class SelectionActionModeCallback implements ActionMode.Callback {

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
