package com.elvalio.itelmobiledialer.base;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;

/**
 * The base of the app's screens: back handling that subclasses can take over, receiver
 * registration, and access to the call module's event hook.
 */
public class BaseActivity extends AppCompatActivity {

    /** Two back presses closer together than this close a screen that asks for a second press. */
    private static final long BACK_AGAIN_INTERVAL_MS = 2000;

    /** Set by subclasses that follow call events, from getCallEventHook(). */
    public AbsCallEventHook callEventHook;

    private long lastBackPressTime;

    /** The call module's hook, created once by the application. */
    public AbsCallEventHook getCallEventHook() {
        return ((BaseApplication) getApplication()).getCallEventHook();
    }

    /**
     * Registers a receiver for this screen. The caller unregisters it with unregisterReceiver, as a
     * receiver registered on the activity's context.
     */
    public void registerBroadcastReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        SimpleBroadcaster.registerReceiver(this, receiver, filter);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /** What a back press does; by default the screen closes as usual. */
    public void handleBackPressed() {
        super.onBackPressed();
    }

    /** The first press only tells the user; a second press within two seconds closes the screen. */
    public void pressBackAgainToExit() {
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime < BACK_AGAIN_INTERVAL_MS) {
            finish();
        } else {
            lastBackPressTime = now;
            Toast.makeText(this, R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
        }
    }
}
