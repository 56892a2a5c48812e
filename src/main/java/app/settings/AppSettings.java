package app.settings;

import com.elvalio.itelmobiledialer.config.ITelPaymentApiType;

import java.util.ArrayList;

public final class AppSettings {
    public boolean flagA = false;
    public boolean flagB = false;
    public boolean flagC = false;
    public boolean flagD = false;
    public boolean flagE = false;
    public boolean flagF = false;
    public boolean flagG = false;
    public boolean flagH = false;
    public boolean flagI = false;
    public boolean flagJ = false;
    public boolean flagK = false;
    public boolean flagL = false;
    public boolean flagM = false;
    public boolean flagN = false;
    public int valueO = 1;
    public boolean flagP = false;
    public boolean flagQ = true;
    public boolean flagR = true;
    public boolean flagS = false;
    public ITelPaymentApiType paymentApiType = ITelPaymentApiType.PayPal;
    /**
     * These lists are handed over by reference, so items added after apply still show up in
     * AppConfig.
     */
    public final ArrayList listU = new ArrayList();
    public final ArrayList listV = new ArrayList();
    public final ArrayList listW = new ArrayList();


    /**
     * Targets do not follow field names: flagN goes to flagP, flagP to flagQ, flagG to flagN,
     * flagI to flagG, and flagJ through flagM to flagI through flagL. flagH maps to itself.
     */
    public final void apply() {
        AppConfig.flagC = flagC;
        AppConfig.flagA = flagA;
        AppConfig.flagB = flagB;
        AppConfig.flagD = flagD;
        AppConfig.flagF = flagF;
        AppConfig.flagE = flagE;
        AppConfig.listX = listU;
        AppConfig.listY = listV;
        AppConfig.listZ = listW;
        AppConfig.flagP = flagN;
        // flagR and flagM are always written false, and flagV is always written true.
        AppConfig.flagR = false;
        AppConfig.flagQ = flagP;

        AppConfig.flagS = flagQ;
        AppConfig.flagT = flagR;
        AppConfig.flagU = flagS;
        AppConfig.flagV = true;
        AppConfig.flagN = flagG;
        AppConfig.valueO = valueO;
        AppConfig.flagG = flagI;
        AppConfig.flagH = flagH;
        AppConfig.flagI = flagJ;
        AppConfig.flagJ = flagK;
        AppConfig.flagK = flagL;
        AppConfig.flagL = flagM;
        AppConfig.paymentApiType = paymentApiType;
        AppConfig.flagM = false;
    }
}
