/*
 * Lists the selectable app languages, each with a language code, a left-to-right flag and an int
 * value; toString prints value and code, for example Language(value=2, text='fr') for French.
 */
package com.elvalio.itelmobiledialer.ui.fragment.settings_language;

public enum Language {
    English("en", true, 0),
    Bangla("bn", true, 1),
    French("fr", true, 2),
    German("de", true, 3),
    Spanish("es", true, 4),
    /**
     * Arabic is the only entry with ltr false.
     */
    Arabic("ar", false, 5),
    Hindi("hi", true, 6),
    Mandarin("man", true, 7),
    Russian("ru", true, 7),
    Device("", true, 8);

    private final int value;
    private final String text;
    private final boolean ltr;

    Language (String text, boolean ltr, int value) {
        this.value = value;
        this.text = text;
        this.ltr = ltr;
    }

    public final int getValue () {
        return value;
    }

    public final String getText() {
        return text;
    }

    public final boolean getLtr() {
        return ltr;
    }

    @Override
    public String toString() {
        return "Language(value=" + value + ", text='" + text + "')";
    }
}
