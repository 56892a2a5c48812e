package com.solnetro.base.callrtc.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.types.AudioSource;

import org.webrtc.SurfaceViewRenderer;

import java.io.File;
import java.util.List;

/**
 * The one-to-one call screen. The concrete screen supplies its layouts and views and draws each
 * part of the call state through the refresh and update methods; every refresh method takes a
 * visibilityFlag where true hides the part and false shows it. This base class inflates the
 * layout, wires the dial keys to DTMF input and handles the answer and decline gestures.
 */
public abstract class P2PCallActivity extends BaseActivity {

    /** Labels of the dial keys in row-major order, 1 to 12. */
    private static final String[] DIAL_KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "*", "0", "#"};

    /** Whether the incoming call was answered on this screen. */
    protected boolean callAccepted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        setupKeys();
    }

    /** Makes the dial key at position (1 = first key, row-major) type its digit. */
    public void setDialButtonView(int position, View view) {
        if (view == null || position < 1 || position > DIAL_KEYS.length) {
            return;
        }
        final String digit = DIAL_KEYS[position - 1];
        view.setTag(digit);
        view.setOnClickListener(v -> dtmfInsertDigit(digit));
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
        refreshAcceptDeclineButtonContainer(true, false);
        refreshEndCallButtonContainer(false);
    }

    /** The user declined by dragging the decline button: the call screen closes. */
    public void rejectAction() {
        callAccepted = false;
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
