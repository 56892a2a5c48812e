/*
 * Checks and converts hex color strings: one shared validator matches #RGB, #RRGGBB or #AARRGGBB,
 * and the static parse methods fall back to a default when the input is empty or fails that
 * pattern.
 */
package com.elvalio.itelmobiledialer.chat.tenor.tools.validator;

import android.graphics.Color;
import android.text.TextUtils;

public class ColorHex extends AbstractValidator<CharSequence> {

    private static final long serialVersionUID = -5985057771273176145L;

    public static final ColorHex HEX_VALIDATOR = new ColorHex("^#([A-Fa-f0-9]{8}|[A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$");

    public ColorHex(String pattern) {
        super(pattern);
    }

    public static boolean isValid(CharSequence hex) {
        return !TextUtils.isEmpty(hex) && HEX_VALIDATOR.validate(hex);
    }

    @Override
    public boolean validate(CharSequence hex) {
        return get().matcher(hex).matches();
    }

    public static String parse(String hex, String defValue) {
        // An invalid default is rejected only when the input is also invalid; otherwise defValue
        // is never checked.
        if( !isValid(hex) ) {
            if( !isValid(defValue) ) {
                throw new IllegalArgumentException("default value must be a valid hex color code");
            }
            return defValue;
        }
        return hex;
    }

    public static int parse(String hex, int defVal) {
        int color = defVal;
        if( ColorHex.isValid(hex) ) {
            try {
                color = Color.parseColor(hex);
            } catch (IllegalArgumentException e) {
                color = defVal;
            }
        }
        return color;
    }

    public static int parse(String hex) {
        return parse(hex, 0);
    }
}
