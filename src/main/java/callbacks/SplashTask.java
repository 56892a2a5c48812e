package callbacks;

import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;

/**
 * Work that the splash screen posts to its main-thread handler. Codes 0 to 5 are the outcomes of
 * the GPS country check (GPSEvent order): 0, the country was detected, starts the services as the
 * splash does without the check; 1 to 5, the country could not be detected or is not allowed,
 * show the GPS alert. Code 6, posted by startServices, goes on to the next screen.
 */
public final class SplashTask implements Runnable {
    public final SplashScreenActivity activity;
    public final int code;

    public SplashTask(SplashScreenActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void run() {
        // The splash may have been left (Exit, or another screen started) before this runs.
        if (activity.isFinishing()) {
            return;
        }
        switch (code) {
            case 0:
                activity.startServices();
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                SplashScreenActivity.showGpsAlert(activity);
                return;
            case 6:
                activity.signup(null);
                return;
            default:
                return;
        }
    }
}
