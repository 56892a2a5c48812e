/*
 * Started, never bound, service that on each start command empties the shared
 * ProcessedNumberHashMap and then posts an IndexedRunnable built from this service to its handler,
 * to run 100 ms later.
 */
package com.elvalio.itelmobiledialer.service.contact;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import com.solnetro.base.apputil.utils.ProcessedNumberHashMap;

import dispatch.IndexedRunnable;

public class NumberProcessingService extends Service {

    volatile public boolean running = true;
    public Handler handler;

    @Override
    public IBinder onBind(Intent intent){
        return null;
    }

    @Override
    public void onCreate(){
        super.onCreate();
        // A no-argument Handler binds to the looper of the calling thread, and a service's
        // onCreate runs on the main thread, so the delayed runnable runs there too.
        handler = new Handler();
    }

    @Override
    public void onDestroy(){
        running =  false;
        super.onDestroy();
    }
    @Override
    public int onStartCommand(Intent intent,int flags,int startId){
        running = false;
        Bundle extra = intent != null ? intent.getExtras() : null;
        int countryCode = extra != null ? extra.getInt("country_code") : 0;

        ProcessedNumberHashMap.get().clear();

        handler.postDelayed(new IndexedRunnable(this,21), 100);

        return super.onStartCommand(intent, flags, startId);
    }
}
