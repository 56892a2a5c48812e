/*
 * Holds the account settings in effect as static fields, with starting values from the field
 * initializers and the static block, and builds an AccountSettings that carries the same starting
 * values. AccountSettings.apply() overwrites these fields, so what readers see depends on whether
 * and when apply has run. Calling createDefault() and then apply() leaves every shared field as it
 * started except flagL, which apply always clears.
 */
package app.settings;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType;
import com.elvalio.itelmobiledialer.signalling.configuration.SubscriptionType;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;

public final class AccountDefaults {

    /**
     * Written from AccountSettings.registerOnStart by apply().
     */
    public static boolean flagA = false;
    /**
     * Stays -1 until apply() copies an AccountSettings.accountId here; createDefault() also uses
     * -1.
     */
    public static int valueB = -1;

    public static SubscriptionType subscriptionType = SubscriptionType.SIP_USERNAME_WITH_NUMBER;

    /**
     * When apply() runs, transportTypeD, E and F take transportType, fallbackTransport and
     * signalTransport, in that order.
     */
    public static TransportType transportTypeD = TransportType.SIP;
    public static TransportType transportTypeE = TransportType.SIP;
    public static TransportType transportTypeF;
    public static AppUsersType appUsersType;

    /**
     * Holds the numeric value of the preferred codec; the static block sets it from
     * CODEC_OPUS.value().
     */
    public static int defaultCodecValue;
    /**
     * Preference order is OPUS, G729, G711 A-law, G711 u-law; the secondary list is the same list
     * without OPUS.
     */
    public static CallConstants.AudioCodecs[] audioCodecs;
    public static CallConstants.AudioCodecs[] secondaryAudioCodecs;
    /**
     * flagK follows autoAnswerAccount. flagL starts true, and every AccountSettings.apply() call
     * sets it false.
     */
    public static boolean flagK;

    public static boolean flagL;

    static {
        // Runs once when the class loads, after the field initializers above, so these values are
        // what readers see until apply() replaces them.
        transportTypeF = TransportType.SIP;
        appUsersType = AppUsersType.USE_PHONE_CONTACT;

        CallConstants.AudioCodecs opus = CallConstants.AudioCodecs.CODEC_OPUS;
        CallConstants.AudioCodecs G729 = CallConstants.AudioCodecs.CODEC_G729;
        CallConstants.AudioCodecs G711 = CallConstants.AudioCodecs.CODEC_G711_ALAW;
        CallConstants.AudioCodecs ulaw = CallConstants.AudioCodecs.CODEC_G711_ULAW;

        defaultCodecValue = opus.value();
        CallConstants.AudioCodecs[] audioCodecsArr = new CallConstants.AudioCodecs[4];
        audioCodecsArr[0] = opus;
        audioCodecsArr[1] = G729;
        audioCodecsArr[2] = G711;
        audioCodecsArr[3] = ulaw;
        audioCodecs = audioCodecsArr;
        secondaryAudioCodecs = new CallConstants.AudioCodecs[]{G729, G711, ulaw};
        flagK = true;
        flagL = true;
    }

    /**
     * Builds a settings object whose values match the static starting values above. Each call
     * makes new codec arrays, so a caller can edit them without touching the shared ones until
     * apply() runs.
     */
    public static AccountSettings createDefault() {
        AccountSettings settings = new AccountSettings();
        settings.registerOnStart = false;
        settings.accountId = -1;
        settings.subscriptionType = SubscriptionType.SIP_USERNAME_WITH_NUMBER;
        settings.transportType = TransportType.SIP;
        settings.fallbackTransport = TransportType.SIP;
        settings.signalTransport = TransportType.SIP;
        settings.appUsersType = AppUsersType.USE_PHONE_CONTACT;
        settings.preferredCodec = CallConstants.AudioCodecs.CODEC_OPUS.value();
        CallConstants.AudioCodecs[] audioCodecsArr = new CallConstants.AudioCodecs[4];
        audioCodecsArr[0] = CallConstants.AudioCodecs.CODEC_OPUS;
        audioCodecsArr[1] = CallConstants.AudioCodecs.CODEC_G729;
        audioCodecsArr[2] = CallConstants.AudioCodecs.CODEC_G711_ALAW;
        audioCodecsArr[3] = CallConstants.AudioCodecs.CODEC_G711_ULAW;
        settings.codecs = audioCodecsArr;
        settings.codecsFallback = new CallConstants.AudioCodecs[]{
                CallConstants.AudioCodecs.CODEC_G729,
                CallConstants.AudioCodecs.CODEC_G711_ALAW,
                CallConstants.AudioCodecs.CODEC_G711_ULAW
        };
        settings.autoAnswerAccount = true;
        return settings;
    }

    /**
     * Returns transportTypeF, which after apply() holds the signalTransport of the last applied
     * settings.
     */
    public static TransportType getTransportType() {
        return transportTypeF;
    }

    /**
     * When set, closing the dashboard during a call ends the call instead of asking the restarter
     * to bring the dialer service back. Set nowhere in the app.
     */
    public static boolean serviceRestartDisabled;
}
