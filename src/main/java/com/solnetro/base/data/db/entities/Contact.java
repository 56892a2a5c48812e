package com.solnetro.base.data.db.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the contacts table: one phone number of an address book contact, in the form the
 * address book shows it, the form it is dialed in and the app's international form (the key that
 * subscribers and blocks use). It travels in intents (PbxContactDetailsActivity's server contact;
 * the contacts that ContactSelectionActivity returns, in a serializable list).
 */
public class Contact implements Parcelable, java.io.Serializable {
    public String contactId;
    public String name;
    public String number;
    public String phoneNumber;
    public String processedNumber;
    public String photoUri;
    public String profilePicture;
    public String profileHash;

    public Contact() {
    }

    protected Contact(Parcel in) {
        contactId = in.readString();
        name = in.readString();
        number = in.readString();
        phoneNumber = in.readString();
        processedNumber = in.readString();
        photoUri = in.readString();
        profilePicture = in.readString();
        profileHash = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(contactId);
        out.writeString(name);
        out.writeString(number);
        out.writeString(phoneNumber);
        out.writeString(processedNumber);
        out.writeString(photoUri);
        out.writeString(profilePicture);
        out.writeString(profileHash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
