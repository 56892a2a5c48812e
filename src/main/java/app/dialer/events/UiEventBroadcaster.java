/*
 * Delivers a dialer service event and its status to each registered listener that is an
 * AppCompatActivity, posting the work to that activity's UI thread. Listeners of any other type
 * are skipped.
 */
package app.dialer.events;

import androidx.appcompat.app.AppCompatActivity;

import com.elvalio.itelmobiledialer.types.DialerServiceEvent;

import dialerevents.DialerServiceListener;

import java.util.ArrayList;

public abstract class UiEventBroadcaster {

    /**
     * This list is shared by all callers and has no synchronization. Adding or removing a listener
     * while broadcastEvent iterates throws ConcurrentModificationException.
     */
    public static final ArrayList < DialerServiceListener >
            listeners = new ArrayList <>();

    public static void broadcastEvent (final DialerServiceEvent event, final String status) {

        for (DialerServiceListener userInterfaceEventListener : listeners) {

            if (userInterfaceEventListener instanceof AppCompatActivity) {

                AppCompatActivity activity = (AppCompatActivity) userInterfaceEventListener;

                activity.runOnUiThread (

                        new androidx.camera.camera2.internal.i_2(userInterfaceEventListener,
                                17,
                                event,
                                status
                        )

                );

            }

        }

    }

}
