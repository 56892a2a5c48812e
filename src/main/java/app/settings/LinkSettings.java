package app.settings;

import connection.ConnectionOption;

public final class LinkSettings {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public ConnectionOption connectionOption;

    public final void apply() {
        boolean previousFlag = ConnectionDefaults.flagA;
        ConnectionDefaults.flagA = flagA;
        ConnectionDefaults.flagB = flagB;
        ConnectionDefaults.flagC = flagC;
        ConnectionDefaults.flagD = flagD;
        // The option object is shared by reference. A fresh instance leaves it null, and null is
        // copied as is.
        ConnectionDefaults.connectionOption = connectionOption;
    }
}
