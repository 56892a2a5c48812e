package com.elvalio.itelmobiledialer.types;

/**
 * Where call audio is played: the loudspeaker, a wired headset, a Bluetooth device, or the
 * earpiece with the built-in microphone.
 */
public enum AudioSource {
    SPEAKER, HEADSET_EARPIECE, BLUETOOTH, MIC
}
