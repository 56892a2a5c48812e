package com.solnetro.base.data.preference;

import com.elvalio.dialer.appdata.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.broadcaster.SimpleBroadcaster;
import com.solnetro.base.data.api.voicemail.VoiceMailApi;

/**
 * The user's own presence statuses of the profile screens, one index each in all four lists:
 * 0 available, 1 busy, 2 away (sleeping), 3 voicemail only. statusListUI holds the labels shown
 * (R.array.online_status_array), statusListForPublish the values stored and published (the
 * PresenceState texts), statusImage the icons and hasTimer whether the status counts down to its
 * end (PreferenceDataManager.getPresenceStatusDuration).
 */
public final class PresenceStateHelper {
    public static final String[] statusListForPublish = {"available", "busy", "sleep", "voicemail"};
    public static final String[] statusListUI = AppContext.getAccess().getContext().getResources().getStringArray(R.array.online_status_array);
    public static final int[] statusImage = {R.drawable.ic_presence_online, R.drawable.ic_presence_busy, R.drawable.ic_presence_sleeping, R.drawable.ic_presence_voicemail};
    public static final boolean[] hasTimer = {false, true, true, true};

    private PresenceStateHelper() {
    }

    /**
     * Turns voicemail-only on or off on the server; once the server has taken it, the status
     * becomes voicemail only (on) or available (off), and the dialer is told.
     */
    public static void changeVoiceMailSettings(boolean enable) {
        VoiceMailApi.VoiceMailSetRequestListener listener = success -> {
            if (success) {
                int index = enable ? 3 : 0;
                PreferenceDataManager.setPresenceStatusUI(statusListUI[index]);
                PreferenceDataManager.setPresenceStatus(statusListForPublish[index]);
                SimpleBroadcaster.sendSignalToDialer("changestatus");
            }
        };
        if (enable) {
            VoiceMailApi.getInstance().setVoiceMailAlways(listener);
        } else {
            VoiceMailApi.getInstance().disableVoiceMail(listener);
        }
    }
}
