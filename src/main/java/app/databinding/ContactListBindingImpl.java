/*
 * Binds a contact-list layout that declares no variables, so the binding only locates its views
 * and tracks a single dirty bit. The static table maps nine repeated groups of view ids (layout,
 * index, remove, user image, name, number) to slots 2 through 55. The public constructor passes
 * that table to mapBindings, and the private constructor clears tags and schedules a rebind.
 * executeBindings only clears the flag, because no view content depends on a variable.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.nurutalk.app.R;

import views.ViewUtils;

public final class ContactListBindingImpl extends AppViewBinding {

    /**
     * Maps each layout view id to its slot in the array returned by mapBindings. Slot 0 is the
     * root LinearLayout and slot 1 is read in the constructor, so neither is listed here.
     */
    public static final SparseIntArray viewIds;
    /**
     * Pending-work bits: -1 while constructing, 1 after invalidateAll and 0 after executeBindings;
     * hasPendingBindings reports any non-zero value.
     */
    public long dirtyFlags;

    static {
        final SparseIntArray sparseIntArray = new SparseIntArray();
        viewIds = sparseIntArray;
        sparseIntArray.put(R.id.viewRelativeLayout1, 2);
        sparseIntArray.put(R.id.indexTextView1, 3);
        sparseIntArray.put(R.id.removeImageView1, 4);
        sparseIntArray.put(R.id.userImageView1, 5);
        sparseIntArray.put(R.id.nameTextView1, 6);
        sparseIntArray.put(R.id.numberTextView1, 7);
        sparseIntArray.put(R.id.viewRelativeLayout2, 8);
        sparseIntArray.put(R.id.indexTextView2, 9);
        sparseIntArray.put(R.id.removeImageView2, 10);
        sparseIntArray.put(R.id.userImageView2, 11);
        sparseIntArray.put(R.id.nameTextView2, 12);
        sparseIntArray.put(R.id.numberTextView2, 13);
        sparseIntArray.put(R.id.viewRelativeLayout3, 14);
        sparseIntArray.put(R.id.indexTextView3, 15);
        sparseIntArray.put(R.id.removeImageView3, 16);
        sparseIntArray.put(R.id.userImageView3, 17);
        sparseIntArray.put(R.id.nameTextView3, 18);
        sparseIntArray.put(R.id.numberTextView3, 19);
        sparseIntArray.put(R.id.viewRelativeLayout4, 20);
        sparseIntArray.put(R.id.indexTextView4, 21);
        sparseIntArray.put(R.id.removeImageView4, 22);
        sparseIntArray.put(R.id.userImageView4, 23);
        sparseIntArray.put(R.id.nameTextView4, 24);
        sparseIntArray.put(R.id.numberTextView4, 25);
        sparseIntArray.put(R.id.viewRelativeLayout5, 26);
        sparseIntArray.put(R.id.indexTextView5, 27);
        sparseIntArray.put(R.id.removeImageView5, 28);
        sparseIntArray.put(R.id.userImageView5, 29);
        sparseIntArray.put(R.id.nameTextView5, 30);
        sparseIntArray.put(R.id.numberTextView5, 31);
        sparseIntArray.put(R.id.viewRelativeLayout6, 32);
        sparseIntArray.put(R.id.indexTextView6, 33);
        sparseIntArray.put(R.id.removeImageView6, 34);
        sparseIntArray.put(R.id.userImageView6, 35);
        sparseIntArray.put(R.id.nameTextView6, 36);
        sparseIntArray.put(R.id.numberTextView6, 37);
        sparseIntArray.put(R.id.viewRelativeLayout7, 38);
        sparseIntArray.put(R.id.indexTextView7, 39);
        sparseIntArray.put(R.id.removeImageView7, 40);
        sparseIntArray.put(R.id.userImageView7, 41);
        sparseIntArray.put(R.id.nameTextView7, 42);
        sparseIntArray.put(R.id.numberTextView7, 43);
        sparseIntArray.put(R.id.viewRelativeLayout8, 44);
        sparseIntArray.put(R.id.indexTextView8, 45);
        sparseIntArray.put(R.id.removeImageView8, 46);
        sparseIntArray.put(R.id.userImageView8, 47);
        sparseIntArray.put(R.id.nameTextView8, 48);
        sparseIntArray.put(R.id.numberTextView8, 49);
        sparseIntArray.put(R.id.viewRelativeLayout9, 50);
        sparseIntArray.put(R.id.indexTextView9, 51);
        sparseIntArray.put(R.id.removeImageView9, 52);
        sparseIntArray.put(R.id.userImageView9, 53);
        sparseIntArray.put(R.id.nameTextView9, 54);
        sparseIntArray.put(R.id.numberTextView9, 55);
    }

    public ContactListBindingImpl(final View view) {
        // 56 slots cover indices 0 to 55, the highest being numberTextView9's 55.
        this(view, mapBindings(null, view, 56, null, viewIds));
    }

    private ContactListBindingImpl(final View view, final Object[] bindings) {
        // Zero local variables, because this layout observes no fields, so nothing is ever
        // registered for onFieldChange.
        super((Object)null, view, 0);
        this.dirtyFlags = -1L;
        // Slot 1 can be null, so ViewUtils.bind is called only when that view exists.
        final Object includedView = bindings[1];
        if (includedView != null) {
            ViewUtils.bind((View) includedView);
        }
        ((LinearLayout) bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        // Overwrites the -1 set above with 1 and schedules the first rebind.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No variable feeds any view, so executing only marks the binding clean.
            this.dirtyFlags = 0L;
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
            // One bit is enough because there is nothing else to mark.
            this.dirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Returns true for every id, so any variable set on this binding is accepted and
        // discarded.
        return true;
    }
}
