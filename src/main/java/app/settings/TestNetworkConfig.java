/*
 * Holds a list of test network mappings and a switch flag, and includes them in toString only when
 * built from a given list.
 */
package app.settings;

import java.util.ArrayList;

public final class TestNetworkConfig {
    // 1 when built from a mapping list; any other value falls back to Object's toString
    public final int type;
    public final ArrayList mappings;
    public boolean useTestNetworkType = false;

    public TestNetworkConfig() {
        this.type = 0;
        this.mappings = new ArrayList();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show in mappings. A null
     * list is accepted and prints as null.
     */
    public TestNetworkConfig(ArrayList arrayList) {
        this.type = 1;
        this.mappings = arrayList;
    }

    @Override
    public final String toString() {
        switch (type) {
            case 1:
                return "TestNetworkConfig{useTestNetworkType=" + this.useTestNetworkType + ", mappings=" + this.mappings + '}';
            default:
                return super.toString();
        }
    }
}
