package push;

import android.content.Context;

import com.solnetro.base.data.preference.PreferenceDataManager;

import components.ComponentSetup;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Handles a push message of the Firebase or Huawei push service: a push only wakes the app, so for
 * a signed-up user it starts the dialer service (which registers and then receives the pending
 * call or message itself); without an account the push is only logged.
 */
public final class PushMessageHandler {

    private final Context context;

    public PushMessageHandler(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void handle(JSONObject data) {
        Timber.d("push received: %s", data);
        if (!PreferenceDataManager.isReadyForUse()) {
            PreferenceDataManager.register(context);
        }
        if (!new PreferenceDataManager().isLoggedIn()) {
            Timber.i("push ignored: no account");
            return;
        }
        ComponentSetup.setup(context);
    }
}
