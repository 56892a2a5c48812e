/*
 * Restarts DialerService if it has stopped. On any broadcast it checks whether the service is
 * running. If it is not, it shows a short toast and starts the service with a "service_restart"
 * extra, and it logs any failure to start instead of throwing it.
 */
package com.elvalio.itelmobiledialer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;

import java.util.ArrayList;

import timber.log.Timber;

import app.util3.AppUtils;

public final class DialerServiceRestarter extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        Timber.i("SERVICE KEEPS ALIVE DialerServiceRestarter on Received");
        // Returning early when the service is alive means repeated broadcasts neither show the
        // toast nor start it again.
        if (AppUtils.isServiceRunning(context, DialerService.class)) {
            return;
        }
        Toast.makeText(context, Supplier.getString(R.string.app_name) + " call is still running in background", Toast.LENGTH_SHORT).show();
        ArrayList pendingItems = DialerService.pendingItems;
        // startService can throw, for example when the platform refuses a service start from the
        // background, so the failure is only logged.
        try {
            Intent mServiceIntent = new Intent(context, DialerService.class);
            mServiceIntent.putExtra("service_restart", "");
            context.startService(mServiceIntent);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
