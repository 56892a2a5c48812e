package com.solnetro.base.data.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the date of birth and the NID number out of the text recognised on the front page of a
 * national ID card ("Date of Birth 07 Mar 1990", "ID NO: 123 456 7890").
 */
public class NIDDataExtract {

    /** A date as the card prints it: day, month name, year. */
    private static final Pattern DATE = Pattern.compile("(\\d{1,2})\\s*([A-Za-z]{3})[A-Za-z]*\\.?\\s*(\\d{4})");
    /** The date's label; the date follows it on the same or the next line. */
    private static final Pattern DATE_LABEL = Pattern.compile("(?i)date\\s*of\\s*birth");
    /** The number's label and the digits (spaces allowed) after it. */
    private static final Pattern NUMBER = Pattern.compile("(?i)\\b(?:NID|ID)\\s*(?:NO|NUMBER)?\\s*[.:]?\\s*([0-9][0-9 ]{8,24}[0-9])");

    /**
     * The date of birth as "dd Mon yyyy" (day, month abbreviation, year, space separated), or null
     * when the text holds none. A date after the "Date of Birth" label wins over any other date.
     */
    public String getNIDDateOfBirth(String text) {
        if (text == null) {
            return null;
        }
        Matcher label = DATE_LABEL.matcher(text);
        int from = label.find() ? label.end() : 0;
        Matcher date = DATE.matcher(text);
        if (!date.find(from) && (from == 0 || !date.find(0))) {
            return null;
        }
        String day = date.group(1).length() == 1 ? "0" + date.group(1) : date.group(1);
        String month = date.group(2);
        month = Character.toUpperCase(month.charAt(0)) + month.substring(1).toLowerCase();
        return day + " " + month + " " + date.group(3);
    }

    /**
     * The NID number as printed after its label (it may contain spaces), or null when the text
     * holds none. Card numbers have 10, 13 or 17 digits; other lengths are not taken.
     */
    public String getNIDNumber(String text) {
        if (text == null) {
            return null;
        }
        Matcher number = NUMBER.matcher(text);
        while (number.find()) {
            String printed = number.group(1).trim();
            int digits = printed.replaceAll("\\D", "").length();
            if (digits == 10 || digits == 13 || digits == 17) {
                return printed;
            }
        }
        return null;
    }
}
