/*
 * Holds one sensor sample, made of three float axes and a long time that all start at zero, and
 * supports cloning and a readable text form.
 */
package app.sensor;

import app.logging.LocationLogger;

public final class SensorRecord implements Cloneable {
    public float x = 0.0f;
    public float y = 0.0f;
    public float z = 0.0f;
    public long time = 0;

    @Override
    public final Object clone() {
        // If cloning fails, this fresh record with all fields at zero is returned instead.
        SensorRecord obj = new SensorRecord();
        try {
            if (super.clone() instanceof SensorRecord) {
                return (SensorRecord) super.clone();
            }
            return obj;
        } catch (CloneNotSupportedException e) {
            LocationLogger.error("SensorRecord", "Clone Not Supported Exception");
            return obj;
        }
    }

    @Override
    public final String toString() {
        // For example, a fresh record prints "time: 0 x:0.0 y:0.0 z:0.0".
        return "time: " + this.time + " x:" + this.x + " y:" + this.y + " z:" + this.z;
    }
}
