package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Applies the app language that the user chose (stored as a language code in the app's
 * preferences; empty means the device language) to a context.
 */
public final class LocaleHelper {
    public static final String PREFERENCE_FILE = "DialerPreference";
    public static final String KEY_LANGUAGE = "app_language";

    private LocaleHelper() {
    }

    /**
     * Makes the chosen language the process default and returns a context whose resources use it.
     * With updateResources the given context's own resources are switched in place and the
     * context itself is returned; otherwise a new configuration context is returned. With no
     * language chosen the context is returned unchanged.
     */
    public static Context wrap(Context context, boolean updateResources) {
        String language = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE)
                .getString(KEY_LANGUAGE, "");
        if (TextUtils.isEmpty(language)) {
            return context;
        }
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        if (updateResources) {
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return context;
        }
        return context.createConfigurationContext(configuration);
    }
}
