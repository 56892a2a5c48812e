package settings;

import app.settings.ContactSettings;

import java.util.ArrayList;

/**
 * Makes the ContactSettings that start-up fills in and applies.
 */
public final class ContactSettingsFactory {

    private ContactSettingsFactory() {
    }

    /**
     * All flags off and both call-log type lists empty and ready to be added to.
     */
    public static ContactSettings createContactSettings() {
        ContactSettings settings = new ContactSettings();
        settings.callLogAllTypes = new ArrayList();
        settings.callFilterTypes = new ArrayList();
        return settings;
    }
}
