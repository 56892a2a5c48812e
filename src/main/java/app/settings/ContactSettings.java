/*
 * Carries contact and call-log options, and apply() copies them into the static fields of
 * ContactConfig. The two lists are handed over by reference, so later changes to them show through
 * ContactConfig.listA and listB. ContactConfig.flagL is always cleared.
 */
package app.settings;

import java.util.ArrayList;

public final class ContactSettings {
    public ArrayList callLogAllTypes;
    public ArrayList callFilterTypes;
    public boolean updateContact;
    public boolean writeCallLog;
    public boolean callLogApiType;
    public boolean storeSimContact;
    public boolean storeSimCallLog;
    public boolean removeSimContact;
    public boolean storeCallerContactInDevice;
    public boolean syncContactAfterAddingOrUpdatingContact;
    public boolean syncExistingCallLog;

    public final void apply() {
        // The booleans go to flagC through flagK in declaration order; a fresh instance applies
        // false to every flag and null to both lists.
        ContactConfig.flagC = updateContact;
        ContactConfig.flagD = writeCallLog;
        ContactConfig.flagE = callLogApiType;
        ContactConfig.flagF = storeSimContact;
        ContactConfig.flagG = storeSimCallLog;
        ContactConfig.flagH = removeSimContact;
        ContactConfig.flagI = storeCallerContactInDevice;
        ContactConfig.flagJ = syncContactAfterAddingOrUpdatingContact;
        ContactConfig.flagK = syncExistingCallLog;
        ContactConfig.listA = callLogAllTypes;
        ContactConfig.listB = callFilterTypes;
        ContactConfig.flagL = false;
        boolean currentFlag = ContactConfig.flagC;
    }
}
