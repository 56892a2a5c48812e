package com.solnetro.base.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country as the rate and dialing screens list it: its name, ISO code, dialing code and flag. A
 * country picker hands it back in its result ("KEY_COUNTRY").
 */
public class Country implements Parcelable {
    public final String name;
    public final String isoCode;
    public final String dialingCode;
    public final int flagDrawableId;

    public Country(String name, String isoCode, String dialingCode, int flagDrawableId) {
        this.name = name;
        this.isoCode = isoCode;
        this.dialingCode = dialingCode;
        this.flagDrawableId = flagDrawableId;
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
