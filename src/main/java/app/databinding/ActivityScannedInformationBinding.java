/*
 * Shows seven scanned NID values in seven text views, matched by position. FIELD_IDS, fields and
 * the array of view-model live data built in executeBindings share one order, and index i is also
 * observable slot i. Setting the view model raises dirty and asks for a rebind. executeBindings
 * then registers each slot again and writes its value as text, and any observed change comes back
 * through onFieldChange for another full pass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info.ScannedInformationListener;
import com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info.ScannedInformationViewModel;

/**
 * Binding for the scanned NID information (activity_scanned_information): the seven fields show
 * the view model's values of the same names (live data slots 0-6).
 */
public class ActivityScannedInformationBinding extends ViewDataBinding {

    /**
     * This order decides which view each live data value lands in, so it has to match the getter
     * order in executeBindings.
     */
    private static final int[] FIELD_IDS = {R.id.nidNumberET, R.id.nameEnglishET, R.id.nameET, R.id.fatherNameET,
            R.id.motherNameET, R.id.dateOfBirthET, R.id.permanentAddressET};

    public final TextView[] fields = new TextView[FIELD_IDS.length];

    public ScannedInformationViewModel viewModel;
    public ScannedInformationListener listener;

    private boolean dirty;

    public ActivityScannedInformationBinding(View root) {
        // One observable slot per field, seven in all.
        super((Object) null, root, FIELD_IDS.length);
        for (int i = 0; i < FIELD_IDS.length; i++) {
            fields[i] = root.findViewById(FIELD_IDS[i]);
        }
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ScannedInformationViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    public void setListener(ScannedInformationListener listener) {
        // Unlike setViewModel, this neither raises dirty nor requests a rebind.
        this.listener = listener;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof ScannedInformationViewModel) {
            setViewModel((ScannedInformationViewModel) value);
        } else if (value instanceof ScannedInformationListener) {
            setListener((ScannedInformationListener) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ScannedInformationViewModel model = viewModel;
        // Without a view model, an array of seven nulls clears every registration and every text.
        LiveData<?>[] data = model == null ? new LiveData<?>[FIELD_IDS.length] : new LiveData<?>[]{model.getNidNumberET(),
                model.getNameEnglishET(), model.getNameET(), model.getFatherNameET(), model.getMotherNameET(),
                model.getDateOfBirthET(), model.getPermanentAddress()};
        for (int i = 0; i < FIELD_IDS.length; i++) {
            updateLiveDataRegistration(i, data[i]);
            Object value = data[i] != null ? data[i].getValue() : null;
            // Values go through String.valueOf, so a non-string value such as a number shows in
            // its text form; a null value empties the field.
            fields[i].setText(value == null ? null : String.valueOf(value));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        return true;
    }
}
