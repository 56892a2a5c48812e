/*
 * Holds only a nested enum of four service lifecycle steps, without behavior.
 */
package com.elvalio.revechatsdk.ui;

public class ScreenCapturerManager {
    public static enum State {
        BIND_SERVICE,
        START_FOREGROUND,
        END_FOREGROUND,
        UNBIND_SERVICE
    }
}
