/*
 * Carries one set of account values, and apply() copies them into the static fields of
 * AccountDefaults, replacing what the static block or an earlier apply put there. The fields are
 * public and unchecked, so a fresh instance applies nulls, zero and false; start from
 * AccountDefaults.createDefault() to keep the defaults.
 */
package app.settings;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType;
import com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;

public final class AccountSettings {
    public boolean registerOnStart;
    public int accountId;
    public SubscriptionType subscriptionType;
    public TransportType transportType;
    public TransportType fallbackTransport;
    public TransportType signalTransport;
    public AppUsersType appUsersType;
    public int preferredCodec;
    public CallConstants.AudioCodecs[] codecs;
    public CallConstants.AudioCodecs[] codecsFallback;
    public boolean autoAnswerAccount;

    /**
     * The arrays are shared by reference, not copied, so editing codecs or codecsFallback after
     * apply() changes what AccountDefaults holds. flagL has no field here and is always cleared.
     */
    public final void apply() {
        boolean previousFlag = AccountDefaults.flagA;
        AccountDefaults.flagK = autoAnswerAccount;
        AccountDefaults.defaultCodecValue = preferredCodec;
        AccountDefaults.transportTypeD = transportType;
        AccountDefaults.transportTypeE = fallbackTransport;
        AccountDefaults.transportTypeF = signalTransport;
        AccountDefaults.appUsersType = appUsersType;
        AccountDefaults.subscriptionType = subscriptionType;
        AccountDefaults.flagA = registerOnStart;
        AccountDefaults.audioCodecs = codecs;
        AccountDefaults.secondaryAudioCodecs = codecsFallback;
        AccountDefaults.valueB = accountId;
        AccountDefaults.flagL = false;
    }
}
