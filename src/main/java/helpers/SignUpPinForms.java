package helpers;

/** The forms of the sign-up pin that the sign-up packets carry besides the pin itself. */
public final class SignUpPinForms {

    private SignUpPinForms() {
    }

    /**
     * The pin as an e-mail address: users who sign up by e-mail have their address as pin, which
     * is sent trimmed and in lower case; a phone-number pin stays as it is (and is then no address).
     */
    public static String toEmailAddress(String pin) {
        if (pin == null) {
            return null;
        }
        String trimmed = pin.trim();
        return trimmed.indexOf('@') >= 0 ? trimmed.toLowerCase() : trimmed;
    }

    /** The pin in the international form, with a leading plus, that the Huawei SMS service takes. */
    public static String toHuaweiNumber(String pin) {
        String digits = pin.trim();
        return digits.startsWith("+") ? digits : "+" + digits;
    }
}
