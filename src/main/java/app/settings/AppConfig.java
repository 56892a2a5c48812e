package app.settings;

import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;

import java.util.ArrayList;

/**
 * Recharge and payment options for the whole process, written by AppSettings.apply() at start-up.
 * The lists are the ones AppSettings holds, shared by reference.
 */
public final class AppConfig {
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
    public static boolean flagP;
    public static boolean flagQ;
    public static boolean flagR;
    public static boolean flagS;
    public static boolean flagT;
    public static boolean flagU;
    public static boolean flagV;
    public static int valueO;
    public static ITelPaymentApiType paymentApiType;
    public static ArrayList listX;
    public static ArrayList listY;
    public static ArrayList listZ;
}
