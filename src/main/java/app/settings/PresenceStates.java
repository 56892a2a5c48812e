/*
 * Shared presence tables. Until PresenceList.publish() replaces them, states and stateTexts are
 * empty, while stateVisible and stateLabels hold four default entries.
 */
package app.settings;

import java.util.List;

import kotlin.collections.EmptyList;

import options.MediaOptions;

public abstract class PresenceStates {
    public static List states = EmptyList.INSTANCE;
    public static List stateTexts = EmptyList.INSTANCE;
    public static List stateVisible = MediaOptions.listOf(new Boolean[]{Boolean.FALSE, Boolean.TRUE, Boolean.TRUE, Boolean.TRUE});
    public static List stateLabels = MediaOptions.listOf(new String[]{"available", "busy", "away", "voicemail"});
}
