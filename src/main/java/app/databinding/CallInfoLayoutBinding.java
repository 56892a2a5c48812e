package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.nurutalk.app.R;

/**
 * Binding for a dashboard's running-call bar: the bar itself (shown while a call runs) and the
 * text with the call's duration. Nothing in it is bound to a variable.
 */
public class CallInfoLayoutBinding extends ViewDataBinding {

    public final View callInfoLayout;
    public final TextView callDurationText;

    public CallInfoLayoutBinding(View root) {
        super((Object) null, root, 0);
        callInfoLayout = root.findViewById(R.id.callInfoLayout);
        callDurationText = root.findViewById(R.id.tvCallDuration);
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
