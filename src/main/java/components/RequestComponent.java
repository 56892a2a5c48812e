package components;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import prefs.AppPreferences;
import privacy.PrivacyStatusAnswer;
import settings.PrivacyResponseHandler;

import timber.log.Timber;

/**
 * Sends the account's privacy changes to the signalling server, as a service request of event
 * "privacy" whose body is "setting=value". The server answers with SET_PRIVACY_STATUS (113), which
 * the sign-up packet handler hands to PrivacyResponseHandler (request kind 0, the profile privacy)
 * or PrivacyStatusAnswer (kind 1, the visibility), picked by KEY_SENDING_CHANGE_REQUEST_FOR.
 */
public final class RequestComponent {
    /** The component the privacy screen sends through; set by the screen's set-up. */
    public static volatile RequestComponent current;

    /** How long a change waits for the server's answer. */
    public static final long ANSWER_TIMEOUT_MS = 5000;

    /** Whether a change waits for the server's answer before it is reported. */
    public boolean waitForAnswer;

    /**
     * Sends the change and, when waitForAnswer, waits for the answer; runs on the calling thread,
     * so it must not be the main thread. False when there is no signalling yet or the server
     * refused the change; a change the server did not answer in time stays as sent.
     */
    public boolean sendPrivacyChange(int requestFor, String setting, String value) {
        SIPProvider provider = DialerService.getSipProvider();
        if (provider == null) {
            Timber.w("sendPrivacyChange: no signalling");
            return false;
        }
        AppPreferences.preferences.edit().putInt("KEY_SENDING_CHANGE_REQUEST_FOR", requestFor).commit();
        if (requestFor == 0) {
            PrivacyResponseHandler.lastStatus = -1;
        } else {
            PrivacyStatusAnswer.lastStatus = -1;
        }
        provider.sendServiceRequest("privacy", setting + "=" + value);
        if (!waitForAnswer) {
            return true;
        }
        long end = System.currentTimeMillis() + ANSWER_TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            int status = requestFor == 0 ? PrivacyResponseHandler.lastStatus : PrivacyStatusAnswer.lastStatus;
            if (status != -1) {
                Timber.d("sendPrivacyChange: answer %d", status);
                return status == 1;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        Timber.d("sendPrivacyChange: no answer for %s", setting);
        return true;
    }
}
