package com.elvalio.itelmobiledialer.imbackend.wsdto;

/** Asks the IM server to drop the end-to-end sessions of a device that was signed out. */
public class WSE2EInvalidateSessionRequest extends WSBaseRequest {
    private final String type = "E2E_INVALIDATE_SESSION";
    private long discardedDevice;

    public void setDiscardedDevice(long discardedDevice) {
        this.discardedDevice = discardedDevice;
    }
}
