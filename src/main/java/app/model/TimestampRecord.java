/*
 * Mutable holder for a long time value, a label, two dates and an active flag.
 */
package app.model;

import java.util.Date;

public final class TimestampRecord {
    public long timeMillis;
    public String label;
    public Date createdAt;
    public Date updatedAt;
    public boolean active;
}
