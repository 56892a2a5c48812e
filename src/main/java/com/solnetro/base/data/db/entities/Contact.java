package com.solnetro.base.data.db.entities;

/**
 * A row of the contacts table: one phone number of an address book contact, in the form the
 * address book shows it, the form it is dialed in and the app's international form (the key that
 * subscribers and blocks use).
 */
public class Contact {
    public String contactId;
    public String name;
    public String number;
    public String phoneNumber;
    public String processedNumber;
    public String photoUri;
    public String profilePicture;
    public String profileHash;
}
