package profile;

/**
 * Profile rules. emailRequired is off: a profile is complete without an email address.
 */
public final class ProfileSettings {
    public static boolean emailRequired = false;

    private ProfileSettings() {
    }
}
