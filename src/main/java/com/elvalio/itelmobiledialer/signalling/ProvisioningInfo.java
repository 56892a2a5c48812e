package com.elvalio.itelmobiledialer.signalling;

import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.solnetro.utils.bytearray.ByteArray;

import app.settings.AccountDefaults;
import app.settings.ConnectionDefaults;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What the signalling server provisions the dialer with. The sign-up code saves it to the file
 * PROVISIONING_INFO whenever it changes.
 */
public final class ProvisioningInfo implements Serializable {
    /** Numbers the server offers to sign up with; when there are any, the sign-up packets leave the pin out. */
    public final ArrayList<String> signupNumbers = new ArrayList<>();
    /** The ways of verifying the number that the server offers. */
    public final ArrayList<String> numberVerificationMethods = new ArrayList<>();
    /** Whether instant messaging is on; on until the server's sign-up answer says otherwise. */
    public boolean IM = true;
    public boolean mandatoryAutoUpdate = false;
    public final ByteArray dialerVersion = new ByteArray(20);
    public final ByteArray mandatoryUpdateReason = new ByteArray(100);
    public final ByteArray autoSignupSMSContent = new ByteArray(20);
    /** The support numbers, separated by ";"; their chats and calls show as the app's support. */
    public final ByteArray SUPPORT_EXTENSION = new ByteArray(100);
    /** The base URL of the billing server, for SIMs that the billing server serves. */
    public final ByteArray billingUrl = new ByteArray(100);
    /** The signalling domains; the first one is the base URL of the HTTP APIs otherwise. */
    public final ArrayList<String> signallingDomain = new ArrayList<>();
    /** Whether calls may go through an access number (call-through); off until the server enables it. */
    public boolean CALLTHROUGH = false;
    /** The access numbers of the user's country, each "number;country,state,city" (AccessNumber.get). */
    public final ArrayList<String> rawAccessNumber = new ArrayList<>();
    /** The extension of the operator's voice menu (IVR); empty when it has none. */
    public final ByteArray IVR_EXTENSION = new ByteArray(20);

    /** Above 0 when the server wants the RTP options and the IMEI after the headers of the in-call requests. */
    public int byteSaver = 0;
    /** Whether the IMEI may go with those options. */
    public boolean allowIMEISend = false;

    /**
     * The most members a group (conference) call may have; larger groups are told it is not
     * supported. No provisioning attribute sets it yet, so it keeps this default.
     */
    public int maxConferenceCallParticipants = 8;

    /** The voice gains of the caller's (org) and the called (ter) side; no provisioning attribute sets them yet. */
    public int orgVoiceGain = 0;
    public int terVoiceGain = 0;
    /** The port of the mobile top-up server on the signalling server's host (Connector); the answer gives none yet. */
    public int mobileTopUpServerPort = 0;
    /** The URL of the IM web socket server; empty until provisioned. */
    public final ByteArray imServerInfo = new ByteArray(200);

    /** Whether the signalling server's address is unusable (no host or no port), so nothing can be sent to it. */
    public boolean isSwitchIpIntAndPortInvalid() {
        return ConnectionDefaults.serverHost == null || ConnectionDefaults.serverHost.isEmpty() || ConnectionDefaults.serverPort <= 0;
    }

    /** Whether instant messaging is on and carried over the IM web socket. */
    public boolean isWebSocketIMEnabled() {
        return IM && AccountDefaults.getTransportType() == TransportType.WEB_SOCKET;
    }
}
