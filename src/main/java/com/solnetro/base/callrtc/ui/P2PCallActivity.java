package com.solnetro.base.callrtc.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.types.ContactType;
import com.elvalio.itelmobiledialer.types.AudioSource;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventListener;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventStatusData;
import com.solnetro.base.apputil.module_contractor.callEvent.CallEventType;
import com.solnetro.base.callrtc.CallStates;
import com.solnetro.base.callrtc.R;

import org.webrtc.SurfaceViewRenderer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The one-to-one call screen. The concrete screen supplies its layouts and views and draws each
 * part of the call state through the refresh and update methods; every refresh method takes a
 * visibilityFlag where true hides the part and false shows it. This base class inflates the
 * layout, wires the dial keys to DTMF input and handles the answer and decline gestures.
 *
 * The call itself is the dialer's: the screen is opened with the call's direction, number and
 * Call-ID (startIncomingCallActivity), follows the call's events through the call event hook
 * (status texts such as Ringing and Connected, the end of the call), and hands the user's actions
 * to the dialer as its commands (DialerCommandReceiver): answer, decline, hang up, mute, hold,
 * DTMF digits, the switch to video.
 */
public abstract class P2PCallActivity extends BaseActivity implements CallEventListener {

    /** The intent extras the screen is opened with. */
    public static final String EXTRA_DIRECTION = "call_direction";
    public static final String EXTRA_NUMBER = "call_number";
    public static final String EXTRA_CALL_ID = "call_id";
    public static final String EXTRA_PAID_CALL = "paid_call";
    /** The dialer's command intent. */
    public static final String DIALER_COMMAND = "com.elvalio.itelmobiledialer.dialerguiintent";

    protected String callId = "";
    protected String number = "";
    protected boolean incomingCall;
    protected boolean paidCall;
    protected boolean connected;
    protected boolean muted;
    protected boolean held;
    protected boolean keypadShown;
    protected boolean videoCall;
    protected TextView statusView;
    protected TextView durationView;
    protected long connectedAt;
    protected final Handler uiHandler = new Handler(Looper.getMainLooper());

    /** Labels of the dial keys in row-major order, 1 to 12. */
    private static final String[] DIAL_KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};

    /** Whether the incoming call was answered on this screen. */
    protected boolean callAccepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        setupKeys();
        Intent intent = getIntent();
        incomingCall = "incoming".equals(intent.getStringExtra(EXTRA_DIRECTION));
        number = String.valueOf(intent.getStringExtra(EXTRA_NUMBER));
        callId = String.valueOf(intent.getStringExtra(EXTRA_CALL_ID));
        paidCall = intent.getBooleanExtra(EXTRA_PAID_CALL, false);
        callEventHook = getCallEventHook();
        callEventHook.addListener(this);
        String ended = CallStates.whyEnded(callId);
        String status = ended != null ? ended : CallStates.forCall(callId).getCallStatus();
        // Each goes on top of the ones before: the number, then the status, then the duration.
        durationView = addInfoView();
        statusView = addInfoView();
        addInfoView().setText(number);
        updateCallStateView(this);
        if (status != null) {
            performOnEvent(ended != null ? CallEventType.CALL_END : CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID,
                    new CallEventStatusData(callId, status));
        }
        findViewById(R.id.endcall_button_space).setOnClickListener(v -> sendCommand("from_call", "reject"));
        findViewById(R.id.mute_button_container).setOnClickListener(v -> toggleMute());
        findViewById(R.id.mute_button_container_video).setOnClickListener(v -> toggleMute());
        findViewById(R.id.call_window_hold).setOnClickListener(v -> toggleHold());
        findViewById(R.id.call_window_hold_video).setOnClickListener(v -> toggleHold());
        findViewById(R.id.ll_handleDTMF).setOnClickListener(v -> {
            keypadShown = !keypadShown;
            refreshKeyPadContainer(!keypadShown);
        });
        findViewById(R.id.ll_handleSpeaker).setOnClickListener(v ->
                AudioSourceSelectionDialog.Companion.handleAudioSourceSelectionDialog(this, CallStates.getCallStates()));
        findViewById(R.id.ll_handleSpeakerVideo).setOnClickListener(v ->
                AudioSourceSelectionDialog.Companion.handleAudioSourceSelectionDialog(this, CallStates.getCallStates()));
        findViewById(R.id.video_switch_button_container_video).setOnClickListener(v -> switchVideo());
        findViewById(R.id.ll_add_conference_member).setOnClickListener(v -> pickContact(0));
        findViewById(R.id.ll_add_conference_memberVideo).setOnClickListener(v -> pickContact(0));
        findViewById(R.id.ll_call_transfer).setOnClickListener(v -> pickContact(1));
        findViewById(R.id.ll_call_merge).setOnClickListener(v -> sendCommand("callmerge", callId));
    }

    /** Opens the contact picker for one number; action is ContactPickedHandler's (0 add, 1 transfer). */
    private void pickContact(int action) {
        ContactPickerActivity.startPicker(this, ContactType.ALL, null, 1, false, true, new ContactPickedHandler(this, action));
    }

    /** The picker's numbers come first: the first picked number is dialled into the call (the others are held). */
    static void onContactsPickedForAdd(P2PCallActivity activity, ArrayList selectedContacts, ArrayList phoneNumbers) {
        activity.sendCommand("addcall", (String) selectedContacts.get(0));
    }

    /** The call is handed on (REFER) to the first picked number. */
    static void onContactsPickedForTransfer(P2PCallActivity activity, ArrayList selectedContacts, ArrayList phoneNumbers) {
        activity.sendCommand("transfercall", (String) selectedContacts.get(0));
    }

    /** The call is shared with the picked contact: the dialer has no other command for it than adding them. */
    static void onContactsPickedForShare(P2PCallActivity activity, ArrayList selectedContacts, ArrayList phoneNumbers) {
        onContactsPickedForAdd(activity, selectedContacts, phoneNumbers);
    }

    private TextView addInfoView() {
        View view = LayoutInflater.from(this).inflate(getCallInfoLayout(paidCall), null);
        addViewCallInfoContainer(view);
        return view instanceof TextView ? (TextView) view : (TextView) ((android.view.ViewGroup) view).getChildAt(0);
    }

    /** Hands a command to the dialer (DialerCommandReceiver). */
    protected void sendCommand(String command, String value) {
        Intent intent = new Intent(DIALER_COMMAND);
        intent.putExtra(command, value);
        intent.putExtra("callid", callId);
        intent.putExtra("callID", callId);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    private void toggleMute() {
        muted = !muted;
        sendCommand("from_call", muted ? "start_mute" : "stop_mute");
        refreshMuteButtonContainer(false, videoCall, connected, muted);
    }

    private void toggleHold() {
        held = !held;
        sendCommand("from_call", held ? "start_hold" : "stop_hold");
        sendCommand("callswitch", callId);
        refreshHoldButtonContainer(false, videoCall, connected, held);
    }

    private void switchVideo() {
        videoCall = !videoCall;
        sendCommand("audiovideoswitch", callId);
        refreshVideoButtonContainer(false, videoCall, connected, true);
    }

    /** A call event of the dialer: those of this call change the screen. */
    @Override
    public void performOnEvent(CallEventType type, CallEventData data) {
        if (data == null || !callId.equals(data.getCallId())) {
            return;
        }
        String status = data instanceof CallEventStatusData ? ((CallEventStatusData) data).getStatus() : null;
        if (type == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            boolean answered = getString(R.string.connected).equals(status);
            runOnUiThread(() -> {
                new P2PCallStringRunnable(this, status, 0).run();
                if (answered) {
                    new P2PCallActionRunnable(this, 2).run();
                }
            });
        } else if (type == CallEventType.CALL_END) {
            String why = status == null ? getString(R.string.call_end) : status;
            runOnUiThread(() -> {
                new P2PCallStringRunnable(this, why, 0).run();
                new P2PCallActionRunnable(this, 6).run();
            });
            uiHandler.postDelayed(new P2PCallActionRunnable(this, 1), 1000);
        }
    }

    /** The screen of the call's state before it connects: who calls whom, and the buttons for it. */
    public static void updateCallStateView(P2PCallActivity activity) {
        showCallStatus(activity, activity.getString(activity.incomingCall ? R.string.incoming_call : R.string.calling));
        activity.refreshAcceptDeclineButtonContainer(!activity.incomingCall, activity.videoCall);
        activity.refreshEndCallButtonContainer(activity.incomingCall);
        activity.refreshMuteButtonContainer(false, activity.videoCall, false, activity.muted);
        activity.refreshHoldButtonContainer(false, activity.videoCall, false, activity.held);
        activity.refreshDTMFButtonContainer(false, activity.videoCall, false);
        activity.refreshKeyPadContainer(true);
    }

    public static void finishCallScreen(P2PCallActivity activity) {
        activity.finish();
    }

    /** The call is answered: the in-call controls work from now on, and its duration runs. */
    public static void showCallConnected(P2PCallActivity activity) {
        activity.connected = true;
        activity.refreshAcceptDeclineButtonContainer(true, activity.videoCall);
        activity.refreshEndCallButtonContainer(false);
        activity.refreshMuteButtonContainer(false, activity.videoCall, true, activity.muted);
        activity.refreshHoldButtonContainer(false, activity.videoCall, true, activity.held);
        activity.refreshDTMFButtonContainer(false, activity.videoCall, true);
        activity.refreshVideoButtonContainer(false, activity.videoCall, true, true);
        startCallDurationTimer(activity);
    }

    public static void startCallDurationTimer(P2PCallActivity activity) {
        activity.connectedAt = System.currentTimeMillis();
        activity.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!activity.connected || activity.isFinishing()) {
                    return;
                }
                long seconds = (System.currentTimeMillis() - activity.connectedAt) / 1000;
                activity.durationView.setText(String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
                activity.uiHandler.postDelayed(this, 1000);
            }
        });
    }

    /** The call type changed: the video controls follow it. */
    public static void refreshVideoLayout(P2PCallActivity activity) {
        activity.refreshVideoButtonContainer(false, activity.videoCall, activity.connected, true);
    }

    public static void showReconnecting(P2PCallActivity activity) {
        activity.refreshReconnectingContainer(false);
    }

    /** The call is over: its controls and its state go. */
    public static void releaseCallResources(P2PCallActivity activity) {
        activity.connected = false;
        activity.refreshAcceptDeclineButtonContainer(true, activity.videoCall);
        activity.refreshMuteButtonContainer(false, activity.videoCall, false, activity.muted);
        activity.refreshHoldButtonContainer(false, activity.videoCall, false, activity.held);
        activity.refreshDTMFButtonContainer(false, activity.videoCall, false);
        if (AbsCallStates.callStates != null) {
            AbsCallStates.callStates.destroyCallStateNow();
        }
    }

    public static void showCallStatus(P2PCallActivity activity, String text) {
        activity.statusView.setText(text);
    }

    public static void showToast(P2PCallActivity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        if (callEventHook != null) {
            callEventHook.removeListener(this);
        }
        super.onDestroy();
    }

    /** Makes the dial key at position (1 = first key, row-major) type its digit. */
    public void setDialButtonView(int position, View view) {
        if (view == null || position < 1 || position > DIAL_KEYS.length) {
            return;
        }
        final String digit = DIAL_KEYS[position - 1];
        view.setTag(digit);
        view.setOnClickListener(v -> {
            dtmfInsertDigit(digit);
            sendCommand("send_dtmf", digit);
        });
    }

    /**
     * Shows a participant's picture in imageView: the picture at profilePicture when it is a file
     * on the device; otherwise the view keeps its placeholder. The name (or number) becomes the
     * view's content description.
     */
    public void updateProfileImage(String number, String name, String profilePicture, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        imageView.setContentDescription(name != null && !name.isEmpty() ? name : number);
        if (profilePicture != null && !profilePicture.isEmpty() && new File(profilePicture).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(profilePicture);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /** The user answered by dragging the accept button: the answer controls give way to the call ones. */
    public void acceptAction() {
        callAccepted = true;
        sendCommand("acceptcall", callId);
        refreshAcceptDeclineButtonContainer(true, false);
        refreshEndCallButtonContainer(false);
    }

    /** The user declined by dragging the decline button: the call screen closes. */
    public void rejectAction() {
        callAccepted = false;
        sendCommand("rejectcall", callId);
        refreshAcceptDeclineButtonContainer(true, false);
        finish();
    }

    public abstract int getLayout();

    public abstract int getCallMakerPermissionDialogLayout();

    public abstract int getCallInfoLayout(boolean isPaidCall);

    public abstract SurfaceViewRenderer getFullscreenVideoView();

    public abstract SurfaceViewRenderer getPipVideoView();

    public abstract void setupKeys();

    public abstract void refreshPermissionContainer(String name, String number, boolean visibilityFlag);

    public abstract void refreshMuteButtonContainer(boolean visibilityFlag, boolean isVideoCall, boolean enable, boolean isMute);

    public abstract void updateSpeakerButtonIconBasedOnAudioSource(AudioSource audioSource, boolean isVideoCall,
            boolean isHeadphoneAvailable, boolean hideFlag);

    public abstract void refreshAcceptDeclineButtonContainer(boolean visibilityFlag, boolean isVideoCall);

    public abstract void refreshAddMemberButtonContainer(boolean visibilityFlag, boolean isVideo, boolean enable);

    public abstract void refreshDTMFButtonContainer(boolean visibilityFlag, boolean isVideo, boolean enable);

    public abstract void refreshEndCallButtonContainer(boolean visibilityFlag);

    public abstract void refreshCallSwitchButtonContainer(boolean visibilityFlag, boolean enable);

    public abstract void refreshConnectingVideoContainer(boolean visibilityFlag);

    public abstract void refreshCallInfoContainer(boolean visibilityFlag);

    public abstract void refreshVideoButtonContainer(boolean visibilityFlag, boolean isVideo, boolean enable,
            boolean cameraFrontFlag);

    public abstract void refreshHoldButtonContainer(boolean visibilityFlag, boolean isVideo, boolean enable, boolean isHold);

    public abstract void refreshMergeButtonContainer(boolean visibilityFlag, boolean enable);

    public abstract void refreshTransferButtonContainer(boolean visibilityFlag, boolean enable);

    public abstract void refreshRecordButtonContainer(boolean visibilityFlag, boolean isVideo, boolean enable,
            boolean isRecording);

    public abstract void refreshEnterPipButtonContainer(boolean visibilityFlag);

    public abstract void refreshContactImageContainer(boolean visibilityFlag);

    public abstract void refreshMainView(boolean visibilityFlag);

    public abstract void refreshBlurView(boolean visibilityFlag);

    public abstract void refreshKeyPadContainer(boolean visibilityFlag);

    public abstract void refreshReconnectingContainer(boolean visibilityFlag);

    public abstract void refreshCountryContainer(String country, boolean visibilityFlag);

    public abstract void changeToAlaapPaidCallView();

    public abstract void dtmfInsertDigit(String digit);

    public abstract void updateProfileImageViews(List<String> nameList, List<String> numberList,
            List<String> profilePictureList);

    public abstract void removeAllViewCallInfoContainer();

    public abstract void addViewCallInfoContainer(View view);

    public abstract void removeViewCallInfoContainer(View view);
}
