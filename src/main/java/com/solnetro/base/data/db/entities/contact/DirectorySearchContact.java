package com.solnetro.base.data.db.entities.contact;

/**
 * A contact of the server's directory, as the contact sync API returns it; Gson fills it by field
 * name. isDeleted is "0" for a contact that is still there.
 */
public class DirectorySearchContact {
    public String name;
    public String phoneNumber;
    /** The number in the form the server keeps it: the account's user name. */
    public String processedNumber;
    public String isDeleted;
    /** The contact's photo, when the directory has one. */
    public String photoUri;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProcessedNumber() {
        return processedNumber;
    }

    @Override
    public String toString() {
        return "DirectorySearchContact{name=" + name + ", phoneNumber=" + phoneNumber
                + ", processedNumber=" + processedNumber + ", isDeleted=" + isDeleted + "}";
    }
}
