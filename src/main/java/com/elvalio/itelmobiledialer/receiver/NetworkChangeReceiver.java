/*
 * Turns every broadcast it receives into a "TYPE_NETWORK_STATE_CHANGED" signal through
 * SimpleBroadcaster, without reading the intent's action or extras.
 */
package com.elvalio.itelmobiledialer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        SimpleBroadcaster.sendSignal("TYPE_NETWORK_STATE_CHANGED");
    }
}
