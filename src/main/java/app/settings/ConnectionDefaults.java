package app.settings;

import connection.ConnectionOption;

public final class ConnectionDefaults {

    public static boolean flagA = true;
    public static boolean flagB = true;
    public static boolean flagC = false;
    public static boolean flagD = false;

    public static ConnectionOption connectionOption;

    static {
        // The static option and each createDefault option are built the same way, from a new
        // ConnectionOption and 0.
        ConnectionOption option = new ConnectionOption();
        connectionOption = new ConnectionOption(option, 0);
    }

    public static LinkSettings createDefault() {
        LinkSettings settings = new LinkSettings();
        settings.flagA = true;
        settings.flagB = true;
        settings.flagC = false;
        settings.flagD = false;
        // A new option is made on every call, so the returned settings never share the static
        // instance.
        ConnectionOption option = new ConnectionOption();
        settings.connectionOption = new ConnectionOption(option, 0);
        return settings;
    }

}
