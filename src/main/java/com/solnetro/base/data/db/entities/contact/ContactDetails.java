package com.solnetro.base.data.db.entities.contact;

/**
 * What the contact details screen shows of one number: the contact's name, numbers and picture,
 * whether the number is an app subscriber (with its presence) and whether it is blocked.
 */
public class ContactDetails {
    public String name;
    /** The number as the address book shows it. */
    public String contactNumber;
    /** The number as it is dialed. */
    public String phoneNumber;
    /** The number in the app's international form, the key of subscribers and blocks. */
    public String processedNumber;
    /** The app profile picture, else the address book photo; null when there is neither. */
    public String contactPhoto;
    /** The subscriber's presence value (see PresenceState); 0 for a number that is no subscriber. */
    public int presencestate;
    /** The subscriber's presence note; the subscribers table keeps none, so it stays null. */
    public String presencenote;
    /** When the subscriber was last online, in milliseconds; 0 when unknown. */
    public long last_online_time;
    public boolean isSubscriber;
    public boolean isBlocked;
}
