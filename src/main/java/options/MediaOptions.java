package options;

import java.util.Arrays;
import java.util.List;

/**
 * Media options for the whole process, written by app.settings.CodecOptions.applyMediaSettings(),
 * and a helper that makes fixed lists.
 */
public final class MediaOptions {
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

    /**
     * A fixed-size list backed by the given array, in its order.
     */
    public static <T> List<T> listOf(T[] items) {
        return Arrays.asList(items);
    }
}
