/*
 * Holds one outcall package in final fields and moves it across a Parcel. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them. CREATOR is the
 * OutcallPackageCreator that Android's Parcelable mechanism looks up when unpacking.
 */
package com.elvalio.itelmobiledialer.ui2.outcallpackages;

import android.os.Parcel;
import android.os.Parcelable;

import ip.OutcallPackageCreator;

/**
 * Parcelable model of an outcall package.
 */
public class OutcallPackageModel implements Parcelable {

    public final long packageId;
    public final String name, description;
    public final float price;
    public final int validityDays;
    public final long startTime, endTime;
    public final boolean active, autoRenew, recurring;
    public final String code;
    public final int minutes;

    /**
     * Order must mirror writeToParcel field for field. code and minutes sit between active and the
     * other two flags, so a new field must go in at the same spot in both methods.
     */
    public OutcallPackageModel(Parcel in){
        packageId= in.readLong();
        name = in.readString();
        description = in.readString();
        price = in.readFloat();
        validityDays = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        // Booleans travel as ints: 1 reads as true, any other value as false.
        active = (in.readInt() == 1);
        code = in.readString();
        minutes = in.readInt();
        autoRenew = in.readInt() == 1;
        recurring = in.readInt() == 1;
    }

    public static final Creator<OutcallPackageModel> CREATOR = new OutcallPackageCreator(0);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.packageId);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeFloat(this.price);
        parcel.writeInt(this.validityDays);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        // Writes 1 or 0 so the reader's == 1 test restores the flag.
        parcel.writeInt(this.active ? 1 : 0);
        parcel.writeString(this.code);
        parcel.writeInt(this.minutes);
        parcel.writeInt(this.autoRenew ? 1 : 0);
        parcel.writeInt(this.recurring ? 1 : 0);
    }
}
