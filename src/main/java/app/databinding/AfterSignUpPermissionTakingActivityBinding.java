/*
 * Binds the permission prompt's picture, title and description views with no data variables. The
 * public constructor maps the view tree into a four-entry array, and the private one casts those
 * entries into the view fields. mDirtyFlags is the only state: invalidateAll sets it and requests
 * a rebind, and hasPendingBindings reports whether it is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.nurutalk.app.R;

/**
 * Binding of activity_after_sign_up_permission_taking: the picture, title and description of the
 * permission being asked for. It has no variables, so executeBindings only clears the dirty flag.
 */
public class AfterSignUpPermissionTakingActivityBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView permissionImage;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * -1 sets every bit, so the binding counts as pending before the constructor's invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.permissionImage, 1);
        sViewsWithIds.put(R.id.titleText, 2);
        sViewsWithIds.put(R.id.descriptionText, 3);
    }

    public AfterSignUpPermissionTakingActivityBinding(View view) {
        // Four is the array size: the root in slot 0 plus the three mapped views in slots 1 to 3.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, sViewsWithIds));
    }

    private AfterSignUpPermissionTakingActivityBinding(View view, Object[] bindings) {
        super(null, view, 0);
        ((LinearLayout) bindings[0]).setTag(null);
        permissionImage = (ImageView) bindings[1];
        titleText = (TextView) bindings[2];
        descriptionText = (TextView) bindings[3];
        setRootTag(view);
        invalidateAll();
    }

    public static AfterSignUpPermissionTakingActivityBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return new AfterSignUpPermissionTakingActivityBinding(inflater.inflate(R.layout.activity_after_sign_up_permission_taking, root, attachToRoot));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1 marks a pending binding, which hasPendingBindings reports until
            // executeBindings resets it to 0.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
