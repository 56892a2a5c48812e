package com.elvalio.itelmobiledialer.ui.fragment.settings

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.nurutalk.app.R
import host.SettingsHost
import locale.LocaleHelper
import timber.log.Timber

/**
 * Click handler of the settings layout: opens the system pages behind the notification and
 * auto-start rows, and stores a chosen app language before the host restarts the app.
 */
class SettingsClickHandler(
    val settingsHost: SettingsHost,
    val viewModel: SettingsViewModel
) {
    /** The app's notification page of the system settings. */
    fun onNotificationClick(view: View) {
        val context = view.context
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        context.startActivity(intent)
    }

    /** The auto-start manager of the security center, where the device has one. */
    fun onAutoStartClick(view: View) {
        val intent = Intent().setComponent(
            ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        )
        try {
            view.context.startActivity(intent)
        } catch (e: Exception) {
            Timber.w(e, "auto-start settings not available")
        }
    }

    /** Offers the device language or English; a changed choice is stored and the app restarts. */
    fun onLanguageClick(view: View) {
        val context = view.context
        val codes = arrayOf("", "en")
        val names = arrayOf(context.getString(R.string.settings_language_device), context.getString(R.string.settings_language_english))
        val preferences = context.getSharedPreferences(LocaleHelper.PREFERENCE_FILE, Context.MODE_PRIVATE)
        val current = codes.indexOf(preferences.getString(LocaleHelper.KEY_LANGUAGE, "")).coerceAtLeast(0)
        AlertDialog.Builder(context)
            .setTitle(R.string.settings_language)
            .setSingleChoiceItems(names, current) { dialog, which ->
                dialog.dismiss()
                if (which != current) {
                    preferences.edit().putString(LocaleHelper.KEY_LANGUAGE, codes[which]).apply()
                    settingsHost.clearCache()
                    settingsHost.restartForLanguageChange()
                }
            }
            .show()
    }
}
