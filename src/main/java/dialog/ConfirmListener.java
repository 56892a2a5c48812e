package dialog;

import android.view.View;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.setting.SpeedDialActivity;

/**
 * The OK button of the speed-dial remove dialog: clears slot index (0 to 8), closes the dialog and
 * redraws the screen from the saved slots.
 */
public final class ConfirmListener implements View.OnClickListener {
    public final SpeedDialActivity activity;
    public final int index;
    public final ConfirmDialog dialog;

    public ConfirmListener(SpeedDialActivity activity, int index, ConfirmDialog dialog) {
        this.activity = activity;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PreferenceDataManager.quickRemove("SPEED_DIALER" + index);
        dialog.dismiss();
        activity.recreate();
    }
}
