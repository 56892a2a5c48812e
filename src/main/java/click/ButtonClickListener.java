package click;

import android.app.Activity;
import android.view.View;

/**
 * Clicks on a screen's views, picked by case number. 18: the toolbar's navigation (back) button of
 * AzureSettingsActivity, which goes back as the back key does (the screen decides whether that
 * closes it).
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int caseNo;

    public ButtonClickListener(Activity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void onClick(View view) {
        if (caseNo != 18) {
            throw new IllegalStateException("ButtonClickListener: unknown case " + caseNo);
        }
        activity.onBackPressed();
    }
}
