package app.settings;

import com.elvalio.itelmobiledialer.types.SignUpType;

import java.util.ArrayList;

/**
 * Only flagC, flagI and flagM start true, and signUpType starts null. contacts is a single list
 * held in a static field and shared by all users.
 */
public final class GlobalSettings {

    public static SignUpType signUpType;

    public static boolean flagB;
    public static boolean flagC;
    public static boolean flagD;

    public static boolean flagE;

    public static boolean flagF;
    public static boolean flagG;
    public static boolean flagH;
    public static boolean flagI;

    public static int valueJ;
    public static int valueK;
    public static int valueL;

    public static boolean flagM;
    public static boolean flagN;

    public static boolean flagO;
    public static boolean flagP;
    public static ArrayList contacts;

    static {
        flagC = true;
        flagI = true;
        valueJ = 1;
        valueK = 60;
        valueL = 10;
        flagM = true;
        contacts = new ArrayList();
    }
}
