/*
 * Pushes four variables into a directory search layout: the empty-state title, image and
 * description go to its EmptyView, and a visibility flag goes to its allowPermission button. Each
 * setter stores its value, sets its own dirty bit (1, 2, 4 or 8), notifies the property id and
 * requests a rebind. executeBindings then applies only the fields whose bit is set, or all of them
 * when the invalidate-all bit 16 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.button.MaterialButton;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.other.EmptyView;

import bindings.BindingAdapters;

public final class DirectorySearchBindingImpl extends DirectorySearchBinding2 {

    public static final SparseIntArray viewIds;
    /**
     * Bits: 1 title, 2 permission-button visibility, 4 image, 8 description, and 16 set by
     * invalidateAll to force all four.
     */
    public long dirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.directory_search_section, 2);
        sparseIntArray.put(R.id.allowPermission, 3);
    }

    /**
     * Nothing is mapped or invalidated here, so dirtyFlags starts at 0 and nothing is pending
     * until a setter or invalidateAll runs.
     */
    public DirectorySearchBindingImpl(final Object bindingComponent, final View view, final MaterialButton materialButton, final LinearLayout linearLayout, final RelativeLayout relativeLayout, final EmptyView emptyView) {
        super(bindingComponent, view, materialButton, linearLayout, relativeLayout, emptyView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter called during execution sets bits for
            // the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String emptyTitle = this.emptyTitle;
        final boolean allowPermissionVisible = this.allowPermissionVisible;
        final int emptyImage = this.emptyImage;
        final String emptyDescription = this.emptyDescription;
        // Each mask pairs one variable bit with 16. For example, after only setEmptyImage the
        // flags are 4, so 20 & 4 matches below and the checks with 17, 18 and 24 skip.
        if ((17L & dirtyFlags) != 0x0L) {
            this.emptyView.setEmptyTitle(emptyTitle);
        }
        if ((18L & dirtyFlags) != 0x0L) {
            BindingAdapters.setVisible(this.allowPermission, allowPermissionVisible);
        }
        if ((20L & dirtyFlags) != 0x0L) {
            this.emptyView.setEmptyImage(emptyImage);
        }
        if ((0x18L & dirtyFlags) != 0x0L) {
            this.emptyView.setEmptyDesc(emptyDescription);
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
            // 16 is part of every mask in executeBindings, so all four targets are rewritten.
            this.dirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final void setEmptyDescription(final String emptyDescription) {
        this.emptyDescription = emptyDescription;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        // 17 is the same id that setVariable routes to setEmptyDescription.
        this.notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        if (19 == n) {
            // The title has no dedicated setter, so this branch does the store, bit 1, notify and
            // rebind steps inline.
            this.emptyTitle = (String)o;
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(19);
            super.requestRebind();
        }
        else if (25 == n) {
            this.setAllowPermissionVisible((Boolean)o);
        }
        else if (18 == n) {
            this.setEmptyImage((Integer)o);
        }
        else {
            // Ids other than 19, 25, 18 and 17 are rejected with false.
            if (17 != n) {
                return false;
            }
            this.setEmptyDescription((String)o);
        }
        return true;
    }

    @Override
    public final void setEmptyImage(final int emptyImage) {
        this.emptyImage = emptyImage;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final void setAllowPermissionVisible(final boolean allowPermissionVisible) {
        this.allowPermissionVisible = allowPermissionVisible;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(25);
        super.requestRebind();
    }
}
