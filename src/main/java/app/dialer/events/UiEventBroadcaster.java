package app.dialer.events;

import com.elvalio.itelmobiledialer.types.DialerServiceEvent;

import java.util.ArrayList;

public abstract class UiEventBroadcaster {

    public static final ArrayList < DialerServiceEventListener >
            listeners = new ArrayList <>();

    /**
     * Only listeners of the type checked below receive the event, each through its own
     * runOnUiThread. The list is a plain static ArrayList, so it must not change while this loop
     * runs.
     */
    public static void broadcastEvent (final DialerServiceEvent event, final String status) {

        for (DialerServiceEventListener userInterfaceEventListener : listeners) {

            if (userInterfaceEventListener instanceof androidx.appcompat.app.t_2) {

                androidx.appcompat.app.t_2 activity = (androidx.appcompat.app.t_2) userInterfaceEventListener;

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
