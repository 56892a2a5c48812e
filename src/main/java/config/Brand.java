package config;

/**
 * Brand the app is built for; the splash picks its layout by it.
 */
public enum Brand {
    SALUTE, GIRAFFE, DOG, BEE, CAT, ALAAP, AZURA, ADDA, TELEPORT, ELEPHANT, EXPRESSCLOUDTALK, STV,
    FOX, RUSSIAN_CHAT
}
