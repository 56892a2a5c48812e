package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the Salute dashboard layout (activity_dashboard_layout_salute): the included
 * running-call bar (callInfo). Nothing in it is bound to a variable.
 */
public class ActivityDashboardLayoutSaluteBinding extends ViewDataBinding {

    public final CallInfoLayoutBinding callInfo;

    public ActivityDashboardLayoutSaluteBinding(View root) {
        super((Object) null, root, 0);
        callInfo = new CallInfoLayoutBinding(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
