package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elvalio.itelmobiledialer.base.BaseApplication;

/**
 * Keeps BaseApplication.currentActivity pointing at the activity in the foreground: an activity
 * becomes current when it resumes, and stops being current when it is destroyed while still
 * current, so no finished activity is held.
 */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private final BaseApplication application;

    public ActivityTracker(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        application.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (application.currentActivity == activity) {
            application.currentActivity = null;
        }
    }
}
