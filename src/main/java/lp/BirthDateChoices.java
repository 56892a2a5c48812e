package lp;

import java.util.Calendar;

/** The choices of ProfileInfoUpdateWithNidActivity's birth date fields: days 1 to 31 and the years of the last hundred, newest first. */
public final class BirthDateChoices {
    public static String[] days;
    public static String[] years;

    private BirthDateChoices() {
    }

    public static void initialize() {
        days = new String[31];
        for (int i = 0; i < days.length; i++) {
            days[i] = String.valueOf(i + 1);
        }
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        years = new String[100];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(thisYear - i);
        }
    }
}
