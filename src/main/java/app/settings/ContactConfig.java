package app.settings;

import java.util.ArrayList;

/**
 * Contact and call-log options for the whole process, written by ContactSettings.apply() at
 * start-up: listA is ContactSettings.callLogAllTypes and listB its callFilterTypes.
 */
public final class ContactConfig {
    public static ArrayList listA;
    public static ArrayList listB;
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
}
