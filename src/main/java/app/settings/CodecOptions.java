package app.settings;

import features.CallFeatures;

import options.MediaOptions;

public final class CodecOptions {
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public boolean flagD;
    public boolean flagE;
    public boolean flagF;
    public boolean flagG;
    public boolean flagH;
    public boolean flagI;

    public boolean flagJ;
    public boolean flagK;
    public boolean flagL;

    public boolean flagM;
    public boolean flagN;
    public boolean flagO;

    /**
     * Any mode other than 1 leaves every flag at its Java default of false.
     */
    public CodecOptions(int mode) {
        if (mode != 1) {
            return;
        }
        flagA = true;
        flagB = false;
        flagC = true;
        flagD = true;
        flagE = true;
        flagF = false;
        flagG = true;
        flagH = true;
        flagI = true;
        flagJ = true;
        flagK = true;
        flagL = false;
        flagM = true;
        flagN = true;
        flagO = false;
    }

    /**
     * Field letters do not match target letters, so follow each assignment. flagO is not read
     * here.
     */
    public final void applyCallSettings() {
        CallFeatures.flagK = flagI;
        CallFeatures.flagA = flagA;
        // Targets C, J, N, P and S are always written false, whatever this instance holds.
        CallFeatures.flagC = false;
        CallFeatures.flagD = flagC;
        CallFeatures.flagB = flagB;
        CallFeatures.flagE = flagD;
        CallFeatures.flagF = flagE;
        CallFeatures.flagG = flagF;
        CallFeatures.flagH = flagG;
        CallFeatures.flagI = flagH;
        CallFeatures.flagJ = false;
        CallFeatures.flagL = flagJ;
        CallFeatures.flagM = flagK;
        CallFeatures.flagN = false;
        CallFeatures.flagO = flagL;
        CallFeatures.flagP = false;
        CallFeatures.flagQ = flagM;
        CallFeatures.flagR = flagN;
        CallFeatures.flagS = false;
    }

    public final void applyMediaSettings() {
        MediaOptions.flagA = flagA;
        // Targets B, E, L and P are always written false. flagO reaches only MediaOptions.flagR.
        MediaOptions.flagB = false;
        MediaOptions.flagQ = flagN;
        MediaOptions.flagR = flagO;
        MediaOptions.flagC = flagC;
        MediaOptions.flagD = flagL;
        MediaOptions.flagE = false;
        MediaOptions.flagF = flagM;
        MediaOptions.flagH = flagE;
        MediaOptions.flagI = flagF;
        MediaOptions.flagJ = flagG;
        MediaOptions.flagG = flagD;
        MediaOptions.flagK = flagH;
        MediaOptions.flagL = false;
        MediaOptions.flagM = flagI;
        MediaOptions.flagN = flagJ;
        MediaOptions.flagO = flagK;
        MediaOptions.flagP = false;
    }
}
