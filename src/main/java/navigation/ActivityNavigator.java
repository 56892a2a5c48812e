package navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** Opens a screen of the app from any context. */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    /** Starts activityClass; from a context that is not an activity the screen opens in a new task. */
    public static void start(Context context, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
