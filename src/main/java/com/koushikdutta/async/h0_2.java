package com.koushikdutta.async;

/**
 * App code that R8 placed in an AndroidAsync package: a holder of the object a call site's
 * callbacks work on, picked by case number. Case 6: b is the voicemail list (VoiceMailFragment),
 * which the row buttons of its adapter reach through it.
 */
public final class h0_2 {
    public final Object b;
    public final int caseNo;

    public h0_2(Object b, int caseNo) {
        this.b = b;
        this.caseNo = caseNo;
    }
}
