/*
 * Holds the SettingsFragment and SettingsViewModel pair that setupViews installs as the binding's
 * handler. Both references are fixed at construction.
 */
package com.elvalio.itelmobiledialer.ui.fragment.settings;

public final class SettingsFragmentListener {

    public final SettingsFragment settingsFragment;
    public final SettingsViewModel settingsViewModel;

    public SettingsFragmentListener(SettingsFragment settingsFragment, SettingsViewModel settingsViewModel) {
        this.settingsFragment = settingsFragment;
        this.settingsViewModel = settingsViewModel;
    }

}
