package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import com.elvalio.itelmobiledialer.types.AudioSource;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.callrtc.CallStates;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import timber.log.Timber;

/**
 * The audio routing state of calls: the system audio manager, and the screen (if any) that
 * wants to know when the audio source changes.
 */
public final class AudioManagerUtil {

    private AudioManagerUtil() {
    }

    public static final AudioManager audioManager =
            (AudioManager) AppContext.getAccess().getContext().getSystemService(Context.AUDIO_SERVICE);

    /** Set by the call screen while it shows; null otherwise. */
    public static AudioSourceChangeListener listener;

    /** Whether a wired headset or wired headphones are plugged in. */
    public static boolean isWiredHeadsetConnected() {
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            if (device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADPHONES) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the user must pick the route from a list: a Bluetooth output is connected, so a tap
     * on the speaker button can't just toggle between speaker and earpiece.
     */
    public static boolean shouldShowAudioSourceDialog() {
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                    || type == AudioDeviceInfo.TYPE_BLE_HEADSET || type == AudioDeviceInfo.TYPE_BLE_SPEAKER) {
                return true;
            }
        }
        return false;
    }

    /** Routes call audio to the source and records it as the running call's current source. */
    public static void setAudioSource(AudioSource audioSource) {
        try {
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, continuation) -> AudioSourceRoutingKt.routeAudioSource(audioSource, continuation));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Timber.w(e, "routing audio to %s was interrupted", audioSource);
            return;
        }
        CallStates callStates = CallStates.getCallStates();
        if (callStates != null) {
            callStates.currentAudioSource = audioSource;
        }
    }
}
