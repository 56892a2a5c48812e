package app.settings;

import connection.ConnectionOption;

public final class ConnectionDefaults {

    public static boolean flagA = true;
    public static boolean flagB = true;
    public static boolean flagC = false;
    public static boolean flagD = false;
    /** Logging stays on unless this is cleared; the dashboard then removes every Timber tree. */
    public static boolean loggingEnabled = true;

    public static ConnectionOption connectionOption;

    /**
     * The app's server endpoint. It points at this machine, where the stand-in server runs; the
     * system properties nurutalk.server.host and nurutalk.server.port set another one.
     */
    public static String serverHost = System.getProperty("nurutalk.server.host", "127.0.0.1");
    public static int serverPort = Integer.getInteger("nurutalk.server.port", 5060);

    /**
     * The base URL of the app's HTTP APIs, ending with "/": the same host and port as the server
     * endpoint, over TCP, read at each call; the system property nurutalk.api.url sets another one.
     */
    public static String apiBaseUrl() {
        return System.getProperty("nurutalk.api.url", "http://" + serverHost + ":" + serverPort + "/");
    }

    static {
        // The static option and each createDefault option are built the same way, from a new
        // ConnectionOption and 0.
        ConnectionOption option = new ConnectionOption();
        connectionOption = new ConnectionOption(option, 0);
    }

    public static LinkSettings createDefault() {
        LinkSettings settings = new LinkSettings();
        settings.enableLinkList = true;
        settings.expandLinkList = true;
        settings.enableForCircularReveal = false;
        settings.enableForBottomSheetInitialState = false;
        // A new option is made on every call, so the returned settings never share the static
        // instance.
        ConnectionOption option = new ConnectionOption();
        settings.connectionOption = new ConnectionOption(option, 0);
        return settings;
    }

}
