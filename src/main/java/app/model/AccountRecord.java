/*
 * Plain mutable holder for account names, token, status, last-seen time and version.
 */
package app.model;

import java.util.Date;

public final class AccountRecord {
    public String displayName;
    public String userName;
    public String token;
    public String status;
    public Date lastSeen;
    public int version;
}
