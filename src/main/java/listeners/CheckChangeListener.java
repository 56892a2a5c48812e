package listeners;

import android.widget.CompoundButton;

import com.solnetro.base.data.preference.PreferenceDataManager;

/**
 * Check listeners of the app's dialogs, picked by kind. 3 is "don't ask again" on the sign-up
 * screen's optional update dialog: a checked box stops the offer ("shownewversion" false).
 */
public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final int kind;

    public CheckChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 3) {
            PreferenceDataManager.quickPut("shownewversion", !isChecked);
        }
    }
}
