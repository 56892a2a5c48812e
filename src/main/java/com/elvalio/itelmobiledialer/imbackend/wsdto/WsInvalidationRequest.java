package com.elvalio.itelmobiledialer.imbackend.wsdto;

/** Asks the IM server to sign this account out of one of its devices (the device list's sign-out). */
public class WsInvalidationRequest extends WSBaseRequest {
    private final String type = "INVALIDATE_DEVICE";
    private int discardedDevice;

    public void setDiscardedDevice(int discardedDevice) {
        this.discardedDevice = discardedDevice;
    }
}
