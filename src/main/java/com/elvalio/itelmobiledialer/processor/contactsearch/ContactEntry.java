package com.elvalio.itelmobiledialer.processor.contactsearch;

/**
 * One contact of the signalling server's contact search (SignUpPacketHandler's search and
 * missing-packet responses): the phone number, the name, the designation and office of an
 * officer, and the actual pin the number stands for. A retransmitted packet repeats entries, so
 * two entries with the same phone number are the same contact.
 */
public final class ContactEntry {
    public final String phone;
    public final String name;
    public final String designation;
    public final String officeName;
    public final String pin;

    public ContactEntry(String phone, String name, String designation, String officeName, String pin) {
        this.phone = phone;
        this.name = name;
        this.designation = designation;
        this.officeName = officeName;
        this.pin = pin;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ContactEntry && phone.equals(((ContactEntry) other).phone);
    }

    @Override
    public int hashCode() {
        return phone.hashCode();
    }
}
