/*
 * Broadcast receiver fired by the hang-up actions of the call and screen-share notifications. It
 * compares the "call_type" extra without regard to case. Voice and video stop
 * VoiceVideoCallService, and screen stops MediaProjectionService. Each then runs a CallTask with
 * code 0, 1 or 2 respectively, passing this receiver and the context.
 */
package com.elvalio.revechatsdk.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.elvalio.revechatsdk.message.factory.MessageFactory;
import com.elvalio.revechatsdk.webrtc.WebRTCHandler;

import tasks.CallTask;

public class CallIntentReceiver extends BroadcastReceiver {

    public final WebRTCHandler webRtcHandler = WebRTCHandler.INSTANCE;
    public final MessageFactory messageFactory = MessageFactory.INSTANCE;

    @Override
    public final void onReceive(Context context, Intent intent) {
        Log.e("ImageViewFragment", "onReceive: "+intent.getStringExtra("call_type") );
        if (intent.getStringExtra("call_type").equalsIgnoreCase("voice")) {
            // Stopping the service first also removes its foreground notification before the task
            // runs.
            context.getApplicationContext().stopService(new Intent(context.getApplicationContext(), VoiceVideoCallService.class));
            new CallTask(CallIntentReceiver.this, context, 0).execute();

        } else if (intent.getStringExtra("call_type").equalsIgnoreCase("video")) {
            context.getApplicationContext().stopService(new Intent(context.getApplicationContext(), VoiceVideoCallService.class));
            new CallTask(CallIntentReceiver.this, context, 1).execute();

        } else if (intent.getStringExtra("call_type").equalsIgnoreCase("screen")) {
            context.getApplicationContext().stopService(new Intent(context.getApplicationContext(), MediaProjectionService.class));
            new CallTask(CallIntentReceiver.this, context, 2).execute();
        }
    }




}
