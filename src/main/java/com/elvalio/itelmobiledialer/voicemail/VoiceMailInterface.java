/*
 * Contract for a host that can show a toast and supply its FragmentManager.
 */
package com.elvalio.itelmobiledialer.voicemail;

import androidx.fragment.app.FragmentManager;

public interface VoiceMailInterface {
    void showToast(String message, int length);

    FragmentManager getSupportFragmentManagerCaller();
}
