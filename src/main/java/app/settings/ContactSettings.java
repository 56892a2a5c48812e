package app.settings;

import java.util.ArrayList;

public final class ContactSettings {
    public ArrayList listA;
    public ArrayList listB;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;
    public boolean flagF;
    public boolean flagG;
    public boolean flagH;
    public boolean flagI;
    public boolean flagJ;
    public boolean flagK;

    /**
     * The lists are copied by reference, so later edits to them show through ContactConfig. flagL
     * is always written false.
     */
    public final void apply() {
        ContactConfig.flagC = flagC;
        ContactConfig.flagD = flagD;
        ContactConfig.flagE = flagE;
        ContactConfig.flagF = flagF;
        ContactConfig.flagG = flagG;
        ContactConfig.flagH = flagH;
        ContactConfig.flagI = flagI;
        ContactConfig.flagJ = flagJ;
        ContactConfig.flagK = flagK;
        ContactConfig.listA = listA;
        ContactConfig.listB = listB;
        ContactConfig.flagL = false;
        boolean currentFlag = ContactConfig.flagC;
    }
}
