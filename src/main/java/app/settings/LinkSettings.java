/*
 * Carries link-list and bottom-sheet options, and apply() copies them into the static fields of
 * ConnectionDefaults. ConnectionDefaults.createDefault() builds an instance that holds the
 * starting values.
 */
package app.settings;

import connection.ConnectionOption;

public final class LinkSettings {
    public boolean enableLinkList;
    public boolean expandLinkList;
    public boolean enableForCircularReveal;
    public boolean enableForBottomSheetInitialState;
    public ConnectionOption connectionOption;

    public final void apply() {
        boolean previousFlag = ConnectionDefaults.flagA;
        ConnectionDefaults.flagA = enableLinkList;
        ConnectionDefaults.flagB = expandLinkList;
        ConnectionDefaults.flagC = enableForCircularReveal;
        ConnectionDefaults.flagD = enableForBottomSheetInitialState;
        // The option object is shared by reference, not copied.
        ConnectionDefaults.connectionOption = connectionOption;
    }
}
