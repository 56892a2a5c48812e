/*
 * A plain holder of eighteen boolean call switches and one call action type, with no methods; each
 * boolean has a like-named static in AppFlags, and all start false or null until set.
 */
package app.settings;

import com.elvalio.itelmobiledialer.types.CallActionType;

/**
 * Call options gathered at start-up; BaseApplication copies them into AppFlags.
 */
public final class CallSettingsBuilder {
    public boolean autoAnswer;
    public boolean videoCall;
    public boolean speakerOn;
    public boolean mute;
    public boolean hold;
    public boolean recordCall;
    public boolean conference;
    public boolean transfer;
    public boolean dtmf;
    public boolean echoCancel;
    public boolean noiseFilter;
    public boolean dialTone;
    public boolean callWaiting;
    public boolean voicemailOn;
    public boolean fallbackRoute;
    public boolean ringback;
    public boolean holdMusic;
    public boolean ringOnBusy;
    /**
     * Its counterpart in AppFlags is named callActionType, not actionType.
     */
    public CallActionType actionType;
}
