package startup;

import android.app.Application;

import app.settings.FeatureFlags;

import timber.log.Timber;

/**
 * One-time start-up of the libraries the app uses everywhere. Runs from BaseApplication.onCreate
 * after the settings are written. The app logs through Timber throughout; its log output is
 * switched on here when verbose logging is enabled.
 */
public final class Initializer {
    private Initializer() {
    }

    public static void init(Application application) {
        if (FeatureFlags.verboseLog && Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
