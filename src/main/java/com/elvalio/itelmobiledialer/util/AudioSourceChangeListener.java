package com.elvalio.itelmobiledialer.util;

import com.elvalio.itelmobiledialer.types.AudioSource;

/**
 * Told when call audio is routed to another source.
 */
public interface AudioSourceChangeListener {
    void onAudioSourceChange(AudioSource audioSource);
}
