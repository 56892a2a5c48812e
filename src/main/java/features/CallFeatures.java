/*
 * Nineteen mutable static switches for call audio, shared by the whole process; the class only
 * holds them and enforces no order of writes or reads.
 */
package features;

/**
 * Call audio options for the whole process, written by
 * app.settings.CodecOptions.applyCallSettings() at start-up.
 */
public final class CallFeatures {
    /**
     * Each flag starts false like any static boolean, so code that reads one before it is assigned
     * sees false.
     */
    public static boolean flagA;
    public static boolean flagB;
    public static boolean flagC;
    public static boolean flagD;
    public static boolean flagE;
    public static boolean flagF;
    public static boolean flagG;
    public static boolean flagH;
    public static boolean flagI;
    public static boolean flagJ;
    public static boolean flagK;
    public static boolean flagL;
    public static boolean flagM;
    public static boolean flagN;
    public static boolean flagO;
    public static boolean flagP;
    public static boolean flagQ;
    public static boolean flagR;
    public static boolean flagS;
}
