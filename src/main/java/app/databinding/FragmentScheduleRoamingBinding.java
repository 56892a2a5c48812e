/*
 * Binds the roaming schedule form. Four live data values from the view model (date, hour, minute
 * and save-enabled) are observed in slots 0 to 3. executeBindings copies them into the three texts
 * and into the save button's enabled state. The same pass wires clicks to the listener, with hour
 * and minute sharing one time handler. Setting either variable raises dirty and requests a rebind,
 * and a change in any observed slot comes back through onFieldChange, so each change redoes the
 * whole pass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.ScheduleRoamingViewListenerImpl;
import com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming.ScheduleRoamingViewModel;

/**
 * Binding for the roaming schedule form (fragment_schedule_roaming): the date, hour and minute
 * texts and the save button follow the view model's live data (slots 0-3); the date, time and
 * save views call the listener.
 */
public class FragmentScheduleRoamingBinding extends ViewDataBinding {

    public final TextView dateText;
    public final TextView hourText;
    public final TextView minuteText;
    public final Button saveButton;

    public ScheduleRoamingViewListenerImpl listener;
    public ScheduleRoamingViewModel viewModel;

    private boolean dirty;

    public FragmentScheduleRoamingBinding(View root) {
        // Four observable slots, one for each live data value read in executeBindings.
        super((Object) null, root, 4);
        dateText = root.findViewById(R.id.scheduleDateText);
        hourText = root.findViewById(R.id.scheduleHourText);
        minuteText = root.findViewById(R.id.scheduleMinuteText);
        saveButton = root.findViewById(R.id.scheduleSaveButton);
        setRootTag(root);
        invalidateAll();
    }

    public void setListener(ScheduleRoamingViewListenerImpl listener) {
        this.listener = listener;
        dirty = true;
        requestRebind();
    }

    public ScheduleRoamingViewListenerImpl getListener() {
        return listener;
    }

    public void setViewModel(ScheduleRoamingViewModel viewModel) {
        this.viewModel = viewModel;
        dirty = true;
        requestRebind();
    }

    public ScheduleRoamingViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (value instanceof ScheduleRoamingViewModel) {
            setViewModel((ScheduleRoamingViewModel) value);
            return true;
        }
        if (value instanceof ScheduleRoamingViewListenerImpl) {
            setListener((ScheduleRoamingViewListenerImpl) value);
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ScheduleRoamingViewModel model = viewModel;
        // Each getter is read only when a view model is set. With none, all four slots are
        // registered with null, the texts are cleared and save is disabled.
        LiveData<String> date = model != null ? model.getDate() : null;
        LiveData<String> hour = model != null ? model.getHour() : null;
        LiveData<String> minute = model != null ? model.getMinute() : null;
        LiveData<Boolean> saveEnabled = model != null ? model.getSaveEnabled() : null;
        // Each slot is replaced on its own, so swapping the view model moves all four observers to
        // the new view model's live data.
        updateLiveDataRegistration(0, date);
        updateLiveDataRegistration(1, hour);
        updateLiveDataRegistration(2, minute);
        updateLiveDataRegistration(3, saveEnabled);
        dateText.setText(date != null ? date.getValue() : null);
        hourText.setText(hour != null ? hour.getValue() : null);
        minuteText.setText(minute != null ? minute.getValue() : null);
        // Only Boolean.TRUE enables save; false, null or an unset value disables it.
        saveButton.setEnabled(saveEnabled != null && Boolean.TRUE.equals(saveEnabled.getValue()));
        ScheduleRoamingViewListenerImpl actions = listener;
        dateText.setOnClickListener(actions == null ? null : v -> actions.onDateClick());
        // One handler is built and shared, so a tap on either the hour or the minute runs the same
        // time action.
        View.OnClickListener timeClick = actions == null ? null : v -> actions.onTimeClick();
        hourText.setOnClickListener(timeClick);
        minuteText.setOnClickListener(timeClick);
        // With no listener, every view's click handler is cleared; the lambdas ignore the tapped
        // view.
        saveButton.setOnClickListener(actions == null ? null : v -> actions.onSaveClick());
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

    /** Any change of a registered live data value rebinds the views. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        dirty = true;
        // Returning true makes the base class request the rebind.
        return true;
    }
}
