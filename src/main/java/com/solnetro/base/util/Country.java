package com.solnetro.base.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country as the rate and dialing screens list it: its name, ISO codes, dialing code and flag.
 * A country picker hands it back in its result ("KEY_COUNTRY").
 */
public class Country implements Parcelable {
    public final String name;
    public final String isoCode;
    public final String dialingCode;
    public final int flagDrawableId;
    /** The three-letter ISO code, e.g. "BGD"; empty when the two-letter code has none. */
    public final String isoCode3;

    public Country(String name, String isoCode, String dialingCode, int flagDrawableId) {
        this.name = name;
        this.isoCode = isoCode;
        this.dialingCode = dialingCode;
        this.flagDrawableId = flagDrawableId;
        String iso3;
        try {
            iso3 = new java.util.Locale("", isoCode).getISO3Country();
        } catch (java.util.MissingResourceException e) {
            iso3 = "";
        }
        this.isoCode3 = iso3;
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel in) {
            return new Country(in.readString(), in.readString(), in.readString(), in.readInt());
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name);
        out.writeString(isoCode);
        out.writeString(dialingCode);
        out.writeInt(flagDrawableId);
    }

    @Override
    public String toString() {
        return name;
    }
}
