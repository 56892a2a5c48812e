package com.solnetro.base.data.api.rates;

/**
 * The call and message rates of one country as shown: the landline and mobile call rates and the
 * SMS rate (each a text with its currency and unit), and a note.
 */
public class Rate {
    public final String landlineRate;
    public final String mobileRate;
    public final String smsRate;
    public final String note;

    public Rate(String landlineRate, String mobileRate, String smsRate, String note) {
        this.landlineRate = landlineRate;
        this.mobileRate = mobileRate;
        this.smsRate = smsRate;
        this.note = note;
    }
}
