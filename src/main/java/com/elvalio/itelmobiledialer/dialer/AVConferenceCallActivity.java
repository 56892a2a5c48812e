/*
 * Runs the screen for an audio/video conference call. onCreate reuses the shared CallStatesModel
 * if one exists; otherwise it creates one and fills it from intent extras. It then registers a
 * local broadcast receiver and reads the room and direction into activity fields, finishing early
 * when no room id is given. An outgoing call shows the outgoing views. An incoming call arms a
 * 60-second timeout and posts a low-priority incoming-call notification. Setup ends by starting UI
 * tasks, the click observer, a wake lock, local video and delayed actions.
 */
package com.elvalio.itelmobiledialer.dialer;

import conference.ActionClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import calls.BaseConferenceCallActivity;
import calls.CallStatesModel;
import calls.ConferenceObserver;
import calls.ConferenceTimerTask;
import calls.ConferenceUiTask;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.apputil.eventlistener.ShowIncomingCallNotificationLowPriority;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.util.I;
import com.elvalio.itelmobiledialer.types.GuiType;

import config.AppConfig;

import java.util.Timer;

import tasks.DelayedAction;

import timber.log.Timber;

public class AVConferenceCallActivity extends BaseConferenceCallActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_av_conference);

        parentLayout = findViewById(R.id.parentLayout);
        callButtonsContainer = findViewById(R.id.callConnectButtonsContainer);

        // ic_more_drawable is an instance field set to the person icon.
        ic_more_drawable = R.drawable.person;

        // These are static fields, so the icons chosen here apply to every
        // BaseConferenceCallActivity instance created later too.
        BaseConferenceCallActivity.speakerDrawable = R.drawable.ic_speaker_ar;
        BaseConferenceCallActivity.bluetoothDrawable = R.drawable.ic_bluetooth_ar;
        BaseConferenceCallActivity.headphonesDrawable = R.drawable.ic_headphones_ar;
        BaseConferenceCallActivity.earpieceDrawable = R.drawable.ic_handset_earpices_ar;
        BaseConferenceCallActivity.muteDrawable = R.drawable.video_conf_mute;
        BaseConferenceCallActivity.unmuteDrawable = R.drawable.video_conf_unmute;
        BaseConferenceCallActivity.videoBackDrawable = R.drawable.video_conf_video_object_back;

        // Created in onCreate on the main thread, so the runnables posted to it below run on that
        // thread.
        handler = new Handler();

        isAVCall = true;
        // An existing model keeps its state, and the extras below are read into it only when a new
        // one is created. With video_status 0, isVideoCall is false, so isMeSendingVideo defaults
        // to false unless the extra says otherwise.
        if (CallStatesModel.hasInstance()) {
            callStatesModel = CallStatesModel.instance;
        } else {
            CallStatesModel.instance = new CallStatesModel();

            callStatesModel = CallStatesModel.instance;

            Timber.d("initializeCallStatesFromIntent ++");

            callStatesModel.roomId = getIntent().getStringExtra("roomid");
            callStatesModel.isMuted = getIntent().getBooleanExtra("isMuted", false);
            callStatesModel.isCameraFacingFront = getIntent().getBooleanExtra("isCameraFacingFront", true);
            callStatesModel.isPaidCall = getIntent().getBooleanExtra("is_paid_call", false);

            callStatesModel.fromDialer = getIntent().getStringExtra("from_dialer");
            callStatesModel.singleCallId = getIntent().getStringExtra("single_call_callid");
            videoStatus = getIntent().getIntExtra("video_status", 1);
            callStatesModel.isVideoCall = videoStatus == 1;
            callStatesModel.isMeSendingVideo = getIntent().getBooleanExtra("isMeSendingVideo", callStatesModel.isVideoCall);

            Timber.d("initializeCallStatesFromIntent --");
        }

        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        // Set in both branches, marking whichever model is in use as a conference.
        callStatesModel.isConference = true;
        // Only broadcasts with this action sent through LocalBroadcastManager inside the app reach
        // conferenceReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(conferenceReceiver,
                new IntentFilter("com.elvalio.dialer.broadcastfromdialer.video.conference"));

        // The activity's own flags start cleared whatever the model's isMuted holds.
        isMuted = false;
        isCameraOff = false;

        roomid = getIntent().getStringExtra("roomid");
        isOutgoingCall = getIntent().getBooleanExtra("isoutgoingcall", true);
        loginNumber = getIntent().getStringExtra("login_number");
        videoStatus = getIntent().getIntExtra("video_status", 1);
        singleCallId = getIntent().getStringExtra("single_call_callid");
        singleCallFromTag = getIntent().getStringExtra("single_call_from_tag");

        // A null or empty room id ends setup here, so no call views, timers, wake lock or video
        // are set up.
        if (TextUtils.isEmpty(roomid)) {
            I.toast("Conference failed");
            finish();
            return;
        }

        if (isOutgoingCall) {
            setOutgoingCallViewsVisibility(View.VISIBLE);
            setIncomingCallViewsVisibility(View.GONE);
        } else {
            setOutgoingCallViewsVisibility(View.GONE);
            setIncomingCallViewsVisibility(View.VISIBLE);

            // incomingCallTimeout runs on handler after 60 * 1000 = 60,000 ms.
            handler.postDelayed(incomingCallTimeout, 60 * 1000);

            // Any running-call notification is cancelled before the incoming one is posted.
            DialerEventHook.getInstance().dispatchEvent(DialerEvent.CancelRunningCallNotification, null);
            Intent intent1;
            if (videoStatus == 0) {
                intent1 = new Intent(AVConferenceCallActivity.this, BaseConferenceCallActivity.class);
            } else {
                intent1 = new Intent(AVConferenceCallActivity.this, BaseConferenceCallActivity.class);
            }
            // intent1 is handed to the notification with the room, direction, login number and
            // video status. FLAG_ACTIVITY_NEW_TASK is needed when an activity is started from
            // outside an activity context.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("roomid", roomid);
            intent1.putExtra("isoutgoingcall", isOutgoingCall);
            intent1.putExtra("login_number", loginNumber);
            intent1.putExtra("video_status", videoStatus);

            DialerEventHook.getInstance().dispatchEvent(
                    DialerEvent.ShowIncomingCallNotificationWithLowPriority,
                    new ShowIncomingCallNotificationLowPriority(roomid, false, videoStatus == 1, true, intent1));
        }

        // Executor.ex runs this ConferenceUiTask, and the second argument chooses its action.
        Executor.ex(new ConferenceUiTask(this, 5));

        // This activity is passed as the owner when ConferenceObserver is registered on
        // ActionClickListener.
        ActionClickListener.getInstance(this).observe(this, new ConferenceObserver(this, 0));

        // The lock is only created here, not acquired. Where proximity screen-off is supported, it
        // turns the screen off when something is near the sensor; otherwise a dim lock that wakes
        // the screen is used. An exception from creation leaves wakeLock without a new value.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        try {
            if (powerManager.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
                wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "com.solnetro.base:CallFrameGUIACtivityAppRTC");
            }
            else {
                wakeLock = powerManager.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), "call.reve.base:CallFrameGUIACtivityAppRTC");
            }

        } catch (Exception e) {
        }

        // Local video starts only when this side sends video; otherwise a UI task is run on the UI
        // thread instead.
        if (callStatesModel.isMeSendingVideo) {
            startLocalVideo();
        }
        else {
            runOnUiThread(new ConferenceUiTask(this, 0));
        }

        if (AppConfig.guiType == GuiType.Agni) {
            // Only for the Agni GUI type: the task runs once after 60,000 ms on the Timer's own
            // background thread.
            new Timer().schedule(new ConferenceTimerTask(this, 1), 60 * 1000);
        }

        // Posted to run once after 1,000 ms on the main-thread handler.
        handler.postDelayed(new DelayedAction(26), 1000);
    }
}
