package com.solnetro.base.util;

import com.solnetro.base.apputil.arch.AppContext;

import locale.LocaleHelper;

/** Applies the app language that the user chose to the app's resources before a screen reads its strings. */
public final class LanguageManager {
    private LanguageManager() {
    }

    public static void initLanguage() {
        LocaleHelper.wrap(AppContext.getAccess().getContext(), true);
    }
}
