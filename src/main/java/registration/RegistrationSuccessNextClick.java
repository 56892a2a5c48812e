package registration;

import android.app.Activity;
import android.view.View;

/**
 * The next button of the registration success screen: the form before it has already finished,
 * so closing this screen returns to where the registration was started from.
 */
public final class RegistrationSuccessNextClick implements View.OnClickListener {
    public final Activity activity;

    public RegistrationSuccessNextClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
