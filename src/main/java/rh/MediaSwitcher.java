package rh;

import android.content.Context;
import android.media.AudioManager;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.solnetro.base.apputil.arch.AppContext;

/** Switches where a call's audio goes (earpiece or speaker), through Android's AudioManager. */
public final class MediaSwitcher {
    private final Context context;

    private MediaSwitcher(Context context) {
        this.context = context;
    }

    /** The switcher for the provider's context (the app's, without a provider). */
    public static MediaSwitcher of(SIPProvider provider) {
        return new MediaSwitcher(provider != null ? provider.context : AppContext.getAccess().getContext());
    }

    public void setSpeakerOn(boolean on) {
        AudioManager audioManager = audioManager();
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(on);
        }
    }

    /** Back to the earpiece and the normal audio mode, as after a call. */
    public void reset() {
        AudioManager audioManager = audioManager();
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }

    private AudioManager audioManager() {
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
