/*
 * A base ViewModel that gives screens the signed-in user's stored profile data (name, picture
 * path, balance, credentials, country code) and feature settings, all read from
 * PreferenceDataManager. The @JvmField values are read once when the instance is built, while the
 * getStyled* methods read preferences again on each call. profilePath is filled on first access
 * and fullName at construction. A single IDataManager lives in the companion object, is shared by
 * every instance and is built the first time dataManager is read.
 */
package com.elvalio.itelmobiledialer.base

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cache.FileApiSetup
import callbacks.DataManagerCallback
import com.nurutalk.app.R
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.api.fileApi.ApiClient
import com.elvalio.itelmobiledialer.data.DataManager
import com.elvalio.itelmobiledialer.data.IDataManager
import app.settings.FeatureFlags
import app.settings.GlobalSettings
import app.signup.SignupHelper
import java.util.Locale

open class BaseViewModel : ViewModel() {

    /**
     * Filled on first access, so a null stored path shows as an empty string; later preference
     * changes appear only if the value is set again.
     */
    val profilePath: MutableLiveData<String> by lazy {
        val liveData = MutableLiveData<String>()
        liveData.value = getStyledProfilePicturePath()
        liveData
    }
    /**
     * Set once at construction and falls back to the name_not_set_yet string when the stored name
     * is blank.
     */
    var fullName: MutableLiveData<String> = MutableLiveData(getStyledFullName())
    @JvmField
    val hasGPSLocationRestrictionFeature: Boolean = FeatureFlags.gpsLocationRestriction
    @JvmField
    val userName: String = PreferenceDataManager.getUserName()
    @JvmField
    val pin: String = PreferenceDataManager.getUserPassword()
    @JvmField
    val password: String = PreferenceDataManager.getUserPassword()
    @JvmField
    val balanceAmount: String = PreferenceDataManager.getBalance()

    val showArrow = GlobalSettings.showArrow

    val showFlag = androidx.camera.core.c_2.g

    val showFlagOnDialog = true

    val showNameCode = true
    val showPhoneCode = true
    @JvmField
    var buildConfigDebug = false
    fun firstInSettings() {
        // The default of true applies while the key is missing, so only the first call writes
        // false; later calls read false and write nothing.
        val flag = PreferenceDataManager.quickGet("first_in_settings", true)
        if (flag) PreferenceDataManager.quickPut("first_in_settings", false)
    }

    /**
     * The cast holds because the dataManager getter only ever creates a DataManager.
     */
    fun fullShowAppNotificationPref(fullAlert: Boolean) {
        (dataManager as DataManager).saveAppNotificationPref(fullAlert)
    }

    // Shared across all view models; created on first access.
    val dataManager: IDataManager
        get() {
            if (iDataManager == null) {
                iDataManager = DataManager(ApiClient(), SignupHelper(), DataManagerCallback(25))
            }
            return iDataManager as IDataManager
        }

    fun getStyledBalance(): String {
        // Locale.US keeps the layout fixed; for example, balance "12.50" and currency "USD" give
        // "12.50 USD".
        return String.format(
            Locale.US,
            "%s %s",
            PreferenceDataManager.getBalance(),
            PreferenceDataManager.getCurrency()
        )
    }

    fun getStyledFullName(): String {
        // Trimming is used only for the emptiness check and the stored name is returned untrimmed,
        // so "  Ann " comes back as is, while "   " gives the fallback.
        val fullName: String = if (!TextUtils.isEmpty(
                PreferenceDataManager.getFullName().trim()
            )
        ) {
            PreferenceDataManager.getFullName()
        } else {
            Supplier.getString(R.string.name_not_set_yet)
        }

        return fullName
    }

    fun getStyledProfilePicturePath(): String {
        val filePath = PreferenceDataManager.getProfilePicturePath()
        return filePath ?: ""
    }

    fun getUserCountryCode(): Int {
        return PreferenceDataManager.getUserCountryCode().toInt()
    }

    fun getUserName(): String {
        return PreferenceDataManager.getUserName()
    }

    fun hasSignUpFeature(): Boolean {
        return FeatureFlags.hasSignUp
    }

    fun initiateFileApi() {
        FileApiSetup.initiateFileApi()
    }

    fun movementMethod(): MovementMethod {
        // Returns the shared LinkMovementMethod instance, which makes links in a TextView
        // clickable.
        return LinkMovementMethod.getInstance()
    }

    fun usernameSelectableAsCallerID(): Boolean {
        return androidx.camera.core.c_2.m
    }

    companion object {
        /**
         * Set only by the dataManager getter and kept in the companion, so it outlives any single
         * view model.
         */
        private var iDataManager: IDataManager? = null
    }
}
