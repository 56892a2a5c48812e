package numbers;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Number display for the registration success screen.
 */
public final class RegistrationNumberDisplay {
    private RegistrationNumberDisplay() {
    }

    /**
     * A stored number (digits with its country code, with or without "+") in international
     * form, e.g. "996555123456" gives "+996 555 123 456". A number that does not parse is shown
     * as stored.
     */
    public static String formatNumber(String number) {
        if (number == null || number.isEmpty()) {
            return "";
        }
        String withPlus = number.startsWith("+") ? number : "+" + number;
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber parsed = util.parse(withPlus, null);
            return util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        } catch (NumberParseException e) {
            return number;
        }
    }
}
