/*
 * Builds a table, indexed by each PresenceState constant's ordinal, that turns a state into a case
 * number from 1 to 8 so a switch can branch on a plain int; a constant missing from the enum at
 * run time is skipped and its slot stays 0, which matches no case.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

// Maps PresenceState constants to the case indices of switch statements on them
public abstract class PresenceStateSwitchMap {
    public static final int[] CASE_NUMBERS;

    static {
        // Sized from the enum's constant count at run time, so every ordinal has a slot; any slot
        // not assigned below keeps the default 0.
        int[] iArr = new int[PresenceState.values().length];
        CASE_NUMBERS = iArr;
        try {
            // Each assignment has its own try, so a NoSuchFieldError for one missing constant
            // leaves the other mappings in place.
            iArr[PresenceState.DoNotDisturb.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PresenceState.Busy.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PresenceState.Away.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PresenceState.VoiceMail.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PresenceState.Sleep.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PresenceState.Offline.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PresenceState.Invisible.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[PresenceState.Online.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
    }
}
