/*
 * Binds the in-call join dialog's cancel and join buttons, with no data-binding variables or
 * observed fields.
 */
package bindings;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.nurutalk.app.R;

/** Binding of the in-call join dialog (join_conferece_in_call_dialog): its cancel and join buttons. */
public class JoinConferenceInCallDialogBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button joinButton;

    public JoinConferenceInCallDialogBinding(Object bindingComponent, View root) {
        // The 0 is the count of observable local fields, and setRootTag lets DataBindingUtil find
        // this binding from the root later.
        super(bindingComponent, root, 0);
        cancelButton = root.findViewById(R.id.cancelButton);
        joinButton = root.findViewById(R.id.joinButton);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable id is accepted, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With nothing bound there is never pending work, so executeBindings and invalidateAll do
        // nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
