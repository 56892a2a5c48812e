package host;

/** The settings screen as its click handlers see it. */
public interface SettingsHost {
    /** Starts the app anew from the splash, so every screen picks up the chosen language. */
    void restartForLanguageChange();

    /** Drops what the screen cached for its current view. */
    void clearCache();
}
