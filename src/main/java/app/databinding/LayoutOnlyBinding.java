package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layouts bind no variables: the binding marks its root as bound and
 * its screen reads the views. The mapper (com.elvalio.material.DataBinderMapperImpl) builds them,
 * so the few ViewDataBinding members it uses are public here.
 */
public abstract class LayoutOnlyBinding extends AppViewBinding {

    public long mDirtyFlags = -1L;

    protected LayoutOnlyBinding(View root) {
        super((DataBindingComponent) null, root, 0);
        setRootTag(root);
    }

    public static Object[] mapBindings(DataBindingComponent component, View root, int count,
                                       ViewDataBinding.IncludedLayouts includes, SparseIntArray ids) {
        return ViewDataBinding.mapBindings(component, root, count, includes, ids);
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
