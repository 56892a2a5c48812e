package com.solnetro.base.data.db.entities;

/**
 * The name and pictures of one contact number, as NameResolver caches them: the processed number
 * (number), the number as saved in the address book (phoneNumber), the app profile picture and the
 * address book photo.
 */
public class ContactNameNumber {
    public String number;
    public String phoneNumber;
    public String name;
    public String profilePicture;
    public String photo_uri;

    public String getNumber() {
        return number;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getName() {
        return name;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public String getPhoto_uri() {
        return photo_uri;
    }
}
