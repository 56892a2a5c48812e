/*
 * Looks up the access number screen's six views once, in the constructor, and exposes them as
 * final fields for the screen to read and fill. It carries no variables, so every setVariable call
 * is refused, field changes never cause a rebind, and executeBindings has nothing to do.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.nurutalk.app.R;

/**
 * Binding of the access number screen (activity_access_number_setting), written out by hand: the
 * country, state, city and number spinners, the box holding the first three, and the number field.
 */
public class AccessNumberSettingBinding extends ViewDataBinding {
    public final Spinner spinnerCountry;
    public final Spinner spinnerState;
    public final Spinner spinnerCity;
    public final Spinner spinnerNumber;
    public final View layoutLocation;
    public final EditText etAccessNumber;

    /**
     * The zero passed on is the count of observed local fields, which fits onFieldChange ignoring
     * every change. Each lookup gives null if the inflated root has no view with that id.
     */
    public AccessNumberSettingBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        spinnerCountry = root.findViewById(R.id.spinnerCountry);
        spinnerState = root.findViewById(R.id.spinnerState);
        spinnerCity = root.findViewById(R.id.spinnerCity);
        spinnerNumber = root.findViewById(R.id.spinnerNumber);
        layoutLocation = root.findViewById(R.id.layoutLocation);
        etAccessNumber = root.findViewById(R.id.etAccessNumber);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
