package features;

/**
 * Which rows the contact details screen offers, set nowhere in the app: every row that depends on
 * one of these switches stays hidden.
 */
public final class ContactFeatures {
    public static boolean onlineStatus;
    public static boolean favoriteToggle;
    /** The old details layout, without the online, mute and spam rows. */
    public static boolean legacy;
    public static boolean voicemail;
    public static boolean fileSharing;
    public static boolean mediaVisibility;
    public static boolean callBarring;
    public static boolean recording;
    public static boolean contactSaved;
    public static boolean privateContact;
    public static boolean lockedContact;
    public static boolean autoReply;
    public static boolean birthdayCard;
    public static boolean invitePending;
    public static boolean syncing;
    public static boolean errorDisplay;
    public static boolean emptyDisplay;
    public static boolean missedCallAlert;

    private ContactFeatures() {
    }
}
