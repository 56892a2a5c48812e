package androidx.camera.core.impl;

/** The app's shared string helpers. */
public final class s0_2 {

    private s0_2() {
    }

    /** label1 + value1 + label2 + value2, e.g. ("type: ", 5, " length: ", 2) gives "type: 5 length: 2". */
    public static String m(String label1, int value1, String label2, int value2) {
        return label1 + value1 + label2 + value2;
    }
}
