package hosting;

import android.app.Activity;
import android.content.Context;

/**
 * Holds a screen for the helpers that work for it, and provides what they ask of it by case
 * number. 21: the virtual number registration form; provide() gives the telephony service, whose
 * SIM country preselects the form's country.
 */
public final class ActivityHolder {
    public final Activity activity;
    public final int caseNo;

    public ActivityHolder(Activity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    public Object provide() {
        if (caseNo == 21) {
            return activity.getSystemService(Context.TELEPHONY_SERVICE);
        }
        throw new IllegalStateException("nothing to provide for case " + caseNo);
    }
}
