/*
 * Binds one entry of the More list. setMoreItem stores the item and sets bit 1, invalidateAll sets
 * bit 2, and executeBindings copies the item's drawable and title resources into the icon and
 * title views whenever either bit is set (mask 3).
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvalio.itelmobiledialer.ui.fragment.more.MoreItem;

public final class MoreItemBinding extends MoreItemBaseBinding {

    public long dirtyFlags;

    public MoreItemBinding(Object obj, View view, ImageView iv, ConstraintLayout cl, TextView tv) {
        super(obj, view, iv, cl, tv);
    }

    /** The mapper tags the inflated root with this binding (ViewDataBinding's is protected). */
    @Override
    public final void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    public final void executeBindings() {
        long dirtyV;
        // Snapshot and clear under the lock, so a setMoreItem arriving mid-pass sets a fresh bit
        // for the next pass.
        synchronized (this) {
            dirtyV = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MoreItem item = this.moreItem;
        int dbr = 0;
        int dtr = 0;

        if ((dirtyV & 3) != 0) {
            // A null item leaves both resource ids at 0.
            if (item != null) {
                dbr = item.drawableRes;
                dtr = item.titleRes;
            }
        }
        if ((dirtyV & 3) != 0) {
            icon.setImageResource(dbr);

            titleText.setText(dtr);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object o, int i1) {
        // No observables are registered, so there is nothing to react to.
        return false;
    }

    @Override
    public final void setMoreItem(MoreItem moreItem1) {
        this.moreItem = moreItem1;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 33 is the variable id that setMoreItem also passes to notifyPropertyChanged. Other ids
        // are refused.
        if (33 == variableId) {
            setMoreItem((MoreItem) variable);
            return true;
        }
        return false;
    }
}
