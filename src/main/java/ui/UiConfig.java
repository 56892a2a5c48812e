/*
 * Holds process-wide on/off switches as mutable static booleans with no logic of their own. Each
 * switch is false until start-up code assigns it, so a read made earlier sees false.
 */
package ui;

/**
 * Screen options for the whole process. UiSettings.apply() writes the uiFlag fields and
 * DisplaySettings the displayFlag fields at start-up; screens only read them.
 */
public final class UiConfig {
    /**
     * The fields are plain statics with no volatile and no locking; they are meant to be written
     * once and then read.
     */
    public static boolean displayFlagA;
    public static boolean displayFlagB;
    public static boolean displayFlagC;
    public static boolean displayFlagD;
    public static boolean displayFlagE;
    public static boolean displayFlagF;
    public static boolean displayFlagG;
    public static boolean displayFlagH;
    public static boolean displayFlagI;
    public static boolean displayFlagJ;
    public static boolean uiFlagA;
    public static boolean uiFlagB;
    public static boolean uiFlagC;
    public static boolean uiFlagH;
    public static boolean uiFlagI;
    public static boolean uiFlagK;
    public static boolean uiFlagL;
    public static boolean uiFlagL2;
    public static boolean uiFlagM;
    public static boolean uiFlagN;
    public static boolean uiFlagO;
    public static boolean uiFlagP;
    public static boolean uiFlagQ;
    public static boolean uiFlagR;
    public static boolean uiFlagS;
    public static boolean uiFlagT;
    public static boolean uiFlagU;
    public static boolean uiFlagV;
    public static boolean uiFlagW;
    public static boolean uiFlagX;
    public static boolean uiFlagY;
    public static boolean uiFlagZ;
}
