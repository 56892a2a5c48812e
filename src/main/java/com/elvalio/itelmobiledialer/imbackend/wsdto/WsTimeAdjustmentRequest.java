package com.elvalio.itelmobiledialer.imbackend.wsdto;

/**
 * Asks the IM server for its clock, with this device's clock at sending (epoch milliseconds), so
 * that the offset of the server's clock to the device's can be worked out from the answer.
 */
public class WsTimeAdjustmentRequest extends WSBaseRequest {
    private final String type = "TIME_ADJUSTMENT";
    private final long clientTime = System.currentTimeMillis();

    public String getType() {
        return type;
    }

    public long getClientTime() {
        return clientTime;
    }
}
