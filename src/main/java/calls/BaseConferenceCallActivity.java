package calls;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.util.CallUtil;
import com.nurutalk.app.R;

import conference.ActionClickListener;

/**
 * The base of the conference (group) call screens: the room, the direction, the call's shared
 * state (CallStatesModel) and its buttons. Outgoing, the screen shows the end and mute buttons;
 * incoming, answer and decline until the call is answered, declined or not answered in time
 * (incomingCallTimeout). The buttons and the screen itself report their clicks to
 * ActionClickListener, which ConferenceObserver acts on. Joining is a group call through the
 * dialer (CallUtil.startGroupCall); the conference's media is WebRTC's, whose native library does
 * not load on a desktop JVM.
 */
public class BaseConferenceCallActivity extends BaseActivity {
    public static int speakerDrawable;
    public static int bluetoothDrawable;
    public static int headphonesDrawable;
    public static int earpieceDrawable;
    public static int muteDrawable;
    public static int unmuteDrawable;
    public static int videoBackDrawable;

    public View parentLayout;
    public View callButtonsContainer;
    public int ic_more_drawable;
    public Handler handler;
    public boolean isAVCall;
    public CallStatesModel callStatesModel;
    public AudioManager audioManager;
    public boolean isMuted;
    public boolean isCameraOff;
    public boolean isOutgoingCall;
    public String roomid;
    public String loginNumber;
    public int videoStatus;
    public String singleCallId;
    public String singleCallFromTag;
    public PowerManager.WakeLock wakeLock;

    /** The dialer's conference broadcasts: one with "ended" set ends the screen. */
    public final BroadcastReceiver conferenceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getBooleanExtra("ended", false)) {
                endConference();
            }
        }
    };

    /** An incoming conference that is not answered in time is declined. */
    public final Runnable incomingCallTimeout = this::endConference;

    public void setOutgoingCallViewsVisibility(int visibility) {
        findViewById(R.id.conferenceEndCall).setVisibility(visibility);
        findViewById(R.id.conferenceMute).setVisibility(visibility);
        listen(R.id.conferenceEndCall, R.id.conferenceMute, R.id.parentLayout);
    }

    public void setIncomingCallViewsVisibility(int visibility) {
        findViewById(R.id.conferenceAccept).setVisibility(visibility);
        findViewById(R.id.conferenceDecline).setVisibility(visibility);
        listen(R.id.conferenceAccept, R.id.conferenceDecline);
    }

    private void listen(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(ActionClickListener.getInstance(this));
        }
    }

    /** Joins the room's conference: a group call through the dialer, video when videoStatus is 1. */
    public void joinConference() {
        handler.removeCallbacks(incomingCallTimeout);
        setIncomingCallViewsVisibility(View.GONE);
        setOutgoingCallViewsVisibility(View.VISIBLE);
        CallUtil.startGroupCall(this, videoStatus, roomid);
    }

    /** Leaves (or declines) the conference: the dialer ends its calls and the screen closes. */
    public void endConference() {
        handler.removeCallbacks(incomingCallTimeout);
        sendBroadcast(new Intent("com.elvalio.itelmobiledialer.dialerguiintent")
                .putExtra("rejectcall", roomid).setPackage(getPackageName()));
        CallStatesModel.instance = null;
        finish();
    }

    public void toggleMute() {
        isMuted = !isMuted;
        callStatesModel.isMuted = isMuted;
        audioManager.setMicrophoneMute(isMuted);
        ((ImageView) findViewById(R.id.conferenceMute)).setImageResource(isMuted ? muteDrawable : unmuteDrawable);
    }

    /** This side sends video; the camera's frames need WebRTC's native part, which is not here. */
    public void startLocalVideo() {
        isCameraOff = false;
        callStatesModel.isMeSendingVideo = true;
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(conferenceReceiver);
        if (handler != null) {
            handler.removeCallbacks(incomingCallTimeout);
        }
        super.onDestroy();
    }
}
