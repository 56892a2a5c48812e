package mi;

/** Checks of the NID verification's fields. */
public final class NidFieldChecks {
    private NidFieldChecks() {
    }

    /** An NID number is 10, 13 or 17 digits long (the smart card's, the old card's, and the old one with the birth year). */
    public static boolean isValidNid(String nid) {
        int length = nid == null ? 0 : nid.length();
        return (length == 10 || length == 13 || length == 17) && nid.chars().allMatch(Character::isDigit);
    }
}
