package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of nid_info_view_single_digit_layout: the layout is a single TextView showing one digit
 * of the national ID number. It has no variables, so executeBindings only clears the dirty flags.
 */
public class NidInfoViewSingleDigitBinding extends ViewDataBinding {
    public final TextView digitText;
    public long mDirtyFlags = -1L;

    public NidInfoViewSingleDigitBinding(Object bindingComponent, View root, TextView digitText) {
        super(bindingComponent, root, 0);
        this.digitText = digitText;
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
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }
}
