package splash;

import androidx.core.splashscreen.SplashScreen;

/**
 * Says whether the system splash stays over the activity. Code 18 is the splash screen without a
 * layout of its own: it has nothing to show, so the system splash stays until the screen finishes
 * and hands over to the next one.
 */
public final class KeepSplashCondition implements SplashScreen.KeepOnScreenCondition {
    public final int code;

    public KeepSplashCondition(int code) {
        this.code = code;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        switch (code) {
            case 18:
                return true;
            default:
                return false;
        }
    }
}
