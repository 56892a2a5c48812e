package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.media.AudioManager;

import com.solnetro.base.apputil.arch.AppContext;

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
}
