package app.audio;

import android.content.Context;
import android.media.AudioManager;

import com.solnetro.base.apputil.arch.AppContext;

/**
 * The audio of a call, through Android's AudioManager: the communication mode while the call's
 * audio runs and the microphone mute. muted is what the call screen asks for (start_mute /
 * stop_mute); start() applies it.
 */
public final class CallAudioState {
    public static volatile boolean muted;

    private boolean running;

    /** Puts the audio into the communication mode and applies muted. */
    public synchronized void start() {
        AudioManager audioManager = audioManager();
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            audioManager.setMicrophoneMute(muted);
        }
        running = true;
    }

    /** Stops the call's audio: the microphone is unmuted for others. */
    public synchronized void stop() {
        if (running) {
            AudioManager audioManager = audioManager();
            if (audioManager != null) {
                audioManager.setMicrophoneMute(false);
            }
            running = false;
        }
    }

    /** Gives the audio back: normal mode. */
    public synchronized void release() {
        AudioManager audioManager = audioManager();
        if (audioManager != null) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    public boolean isRunning() {
        return running;
    }

    private static AudioManager audioManager() {
        Context context = AppContext.getAccess().getContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
