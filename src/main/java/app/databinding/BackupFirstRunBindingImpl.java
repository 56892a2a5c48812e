/*
 * Shows or hides the first-run backup screen's progress row from two live data flags of its view
 * model. Setters and onFieldChange OR bits into dirtyFlags under the object lock, and setViewModel
 * and invalidateAll also request a rebind. executeBindings takes and clears the flags in one
 * locked step. When a relevant bit is set, it re-registers loading in slot 0 and signInInProgress
 * in slot 1, then sets the row's visibility. The handler is stored but executeBindings does not
 * read it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.activity.back_up_first_run.BackupInFirstRunHandlers;
import com.elvalio.itelmobiledialer.ui.activity.back_up_first_run.BackupInFirstRunViewModel;

/**
 * Binding of activity_backup_restore_in_first_run. The progress row shows while the view model is
 * loading or signing in. Dirty bits: 0x1 loading changed, 0x2 signInInProgress changed, 0x4 view
 * model replaced, 0x8 handler replaced, 0x10 full refresh.
 */
public final class BackupFirstRunBindingImpl extends BackupFirstRunBinding {

    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        // Slots 0 and 1 are not in this map; the constructor still reads slot 0 as the root and
        // slot 1 as the progress row.
        sparseIntArray.put(R.id.backupStatusText, 2);
        sparseIntArray.put(R.id.backupProgressBar, 3);
        sparseIntArray.put(R.id.backupButtonContainer, 4);
        sparseIntArray.put(R.id.backupTitleText, 5);
        sparseIntArray.put(R.id.backupMessageText, 6);
    }

    public BackupFirstRunBindingImpl(final Object bindingComponent, final View view) {
        // Seven is the slot array size, covering slots 0 to 6.
        this(bindingComponent, view, mapBindings((androidx.databinding.DataBindingComponent) bindingComponent, view, 7, null, viewIds));
    }

    private BackupFirstRunBindingImpl(final Object bindingComponent, final View view, final Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[2], (LinearLayout) bindings[1], (ProgressBar) bindings[3],
                (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
        // -1 sets every bit, then invalidateAll narrows the flags to 0x10.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.progressContainer.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing in one locked step means a bit set after this point waits for
            // the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        final BackupInFirstRunViewModel viewModel = this.viewModel;
        boolean busy = false;
        // 0x17 covers 0x1, 0x2, 0x4 and 0x10 but not 0x8, so a handler change alone leaves the row
        // as it is. Example: after setViewModel the flags are 0x4, 0x4 & 0x17 = 0x4, and the block
        // runs.
        if ((dirtyFlags & 0x17L) != 0) {
            MutableLiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
            MutableLiveData<Boolean> signIn = viewModel != null ? viewModel.getSignInInProgress() : null;
            updateLiveDataRegistration(0, loading);
            updateLiveDataRegistration(1, signIn);
            // The row is visible if either flag is exactly TRUE. With no view model both live data
            // are null, busy stays false and the row is GONE.
            busy = (loading != null && Boolean.TRUE.equals(loading.getValue()))
                    || (signIn != null && Boolean.TRUE.equals(signIn.getValue()));
            progressContainer.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops the other bits, but 0x10 alone passes the 0x17
            // test, so the rebind still updates the row.
            this.dirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only field id 0 in slot 0 or 1 counts; anything else returns false and marks nothing.
        // Slot 0 sets 0x1 and slot 1 sets 0x2.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    public final void setViewModel(BackupInFirstRunViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // 39 is the same id setVariable uses for the view model, so observers of that property
        // hear of the change.
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void setHandler(BackupInFirstRunHandlers handler) {
        this.handler = handler;
        synchronized (this) {
            // No rebind is requested here, so the new handler waits for the next rebind.
            this.dirtyFlags |= 0x8L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, Object variable) {
        // Ids 39 and 32 select the view model and the handler. The value is cast without a check,
        // so a wrong type throws ClassCastException.
        if (39 == variableId) {
            setViewModel((BackupInFirstRunViewModel) variable);
        } else if (32 == variableId) {
            setHandler((BackupInFirstRunHandlers) variable);
        } else {
            return false;
        }
        return true;
    }
}
