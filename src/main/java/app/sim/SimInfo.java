package app.sim;

/**
 * One active SIM of the device: its slot, carrier and mobile network codes (MCC and MNC).
 */
public final class SimInfo {
    public final int slotIndex;
    public final String carrierName;
    public final String mcc;
    public final String mnc;

    public SimInfo(int slotIndex, String carrierName, String mcc, String mnc) {
        this.slotIndex = slotIndex;
        this.carrierName = carrierName;
        this.mcc = mcc;
        this.mnc = mnc;
    }

    @Override
    public String toString() {
        return "SimInfo{slotIndex=" + slotIndex + ", carrierName='" + carrierName + "', mcc='" + mcc + "', mnc='" + mnc + "'}";
    }
}
