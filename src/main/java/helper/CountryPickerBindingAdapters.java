package helper;

import com.hbb20.CountryCodePicker;

/** Binding adapters for the country code picker of the sign-up layout. */
public final class CountryPickerBindingAdapters {
    private CountryPickerBindingAdapters() {
    }

    /** The flag beside the selected code. */
    public static void setShowFlag(CountryCodePicker picker, boolean show) {
        picker.showFlag(show);
    }

    /** The name code (e.g. "BD") beside the selected code. */
    public static void setShowNameCode(CountryCodePicker picker, boolean show) {
        picker.showNameCode(show);
    }

    /** The phone code (e.g. "+880") of the selected country. */
    public static void setShowPhoneCode(CountryCodePicker picker, boolean show) {
        picker.setShowPhoneCode(show);
    }

    /** The flags in the picker's country list. */
    public static void setShowFlagIcon(CountryCodePicker picker, boolean show) {
        picker.setCcpDialogShowFlag(show);
    }
}
