package app.settings;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants$AudioCodecs;
import com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType;
import com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;

public final class AccountSettings {
    public boolean flagA;
    public int valueB;
    public SubscriptionType subscriptionType;
    public TransportType transportTypeD;
    public TransportType transportTypeE;
    public TransportType transportTypeF;
    public AppUsersType appUsersType;
    public int defaultCodecValue;
    public CallConstants$AudioCodecs[] audioCodecs;
    public CallConstants$AudioCodecs[] secondaryAudioCodecs;
    public boolean flagK;

    /**
     * The codec arrays are passed by reference, so later changes to this instance's arrays also
     * change AccountDefaults.
     */
    public final void apply() {
        boolean previousFlag = AccountDefaults.flagA;
        AccountDefaults.flagK = flagK;
        AccountDefaults.defaultCodecValue = defaultCodecValue;
        AccountDefaults.transportTypeD = transportTypeD;
        AccountDefaults.transportTypeE = transportTypeE;
        AccountDefaults.transportTypeF = transportTypeF;
        AccountDefaults.appUsersType = appUsersType;
        AccountDefaults.subscriptionType = subscriptionType;
        AccountDefaults.flagA = flagA;
        AccountDefaults.audioCodecs = audioCodecs;
        AccountDefaults.secondaryAudioCodecs = secondaryAudioCodecs;
        AccountDefaults.valueB = valueB;
        // flagL starts true in AccountDefaults, but apply always writes it false; this class has
        // no field to carry it.
        AccountDefaults.flagL = false;
    }
}
