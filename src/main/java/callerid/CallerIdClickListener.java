package callerid;

import android.view.View;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.ui.feature.did.callerid.CallerIDSelectionActivity;

/** The caller ID screen's own button: use the account's number as the caller ID again. */
public final class CallerIdClickListener {

    private final CallerIDSelectionActivity activity;

    public CallerIdClickListener(CallerIDSelectionActivity activity) {
        this.activity = activity;
    }

    public void onOwnNumberClick(View view) {
        activity.changeCallerId(PreferenceDataManager.getUserName(), "");
    }
}
