/*
 * Backs the account and profile screens with values read from stored preferences, mostly wrapped
 * in live data that is built lazily on first access. The companion object holds read-and-default
 * helpers that fall back to a not-available string when a preference is empty; both the live data
 * initializers and the public load functions call them. Edit fields such as editEmail and
 * countryCode are filled in the constructor, changed by the screen, then compared back against
 * preferences by updateSaveEnabled to toggle saveEnabled. updatePresenceState refreshes the
 * presence live data, and logoutFromAllDevices changes the password remotely and posts the outcome
 * to logoutResponse.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.settings.FeatureFlags
import app.settings.AppSettings
import com.hbb20.CountryCodePicker
import com.nurutalk.app.R
import com.solnetro.base.apputil.arch.AppContext
import com.solnetro.base.apputil.arch.Supplier
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil
import com.solnetro.base.apputil.values.Constants
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.data.api.login.PasswordChangeApi
import com.solnetro.base.apputil.Util
import com.elvalio.itelmobiledialer.base.BaseViewModel
import java.util.Locale
import presence.UIPresence
import timber.log.Timber

class MyAccountViewModel : BaseViewModel() {

    val isRegistered = AppSettings.isRegistered
    /**
     * Computed once when the view model is built, from the user name passed through
     * translateNumber; loadUserName instead prefixes the untranslated user name.
     */
    val displayPhoneNumber = "+".plus(
        PhoneNumberUtil.translateNumber(
            PreferenceDataManager.getUserName()
        )
    )

    /**
     * Being lazy, the live data and its first presence text are created when the screen first
     * reads it, not when the view model is built.
     */
    val presenceState by lazy {
        MutableLiveData<String>(
            UIPresence.getPresenceDisplayText()
        )
    }
    val textColorStatus by lazy {
        MutableLiveData<Int>(
            UIPresence.getPresenceDisplayTextColor()
        )
    }
    val drawableStatus by lazy {
        MutableLiveData(
            UIPresence.getPresenceDisplayDrawable()
        )
    }

    // The status text is computed and stored in the live data.
    val clientSignupStatus by lazy {
        // The value is set through setValue, so the first read of clientSignupStatus must happen
        // on the main thread.
        MutableLiveData<String>().also {
            it.value = getSignupStatusText()
        }
    }

    /**
     * Pushes the current presence text, colour and drawable into the three live data with
     * setValue, so call it on the main thread; it also creates any of them not yet read.
     */
    fun updatePresenceState() {
        presenceState.value = UIPresence.getPresenceText()
        textColorStatus.value = UIPresence.getPresenceDisplayTextColor()
        drawableStatus.value = UIPresence.getPresenceDisplayDrawable()
        Timber.d(
            "sendWSPublish state set: " + presenceState.value + ", func: " + UIPresence.getPresenceText()
        )
    }

    //***************Client Card Section***********//
    var firstName: String
    /**
     * Both names are assigned in the init block, with an empty string for an empty preference;
     * updateSaveEnabled joins them into the name it compares.
     */
    var lastName: String

    // The phone number is computed and stored in the live data.
    private val phoneNumber by lazy {
        // Set through setValue on first access, so registeredNumberText must first be read on the
        // main thread.
        MutableLiveData<String>().also {
            it.value = getPhoneNumberOrDefault()
        }
    }

    /**
     * The stored date of birth in milliseconds, read once; dateOfBirthMillis returns this cached
     * value, so later preference writes are not seen here.
     */
    private val userDob by lazy {
        PreferenceDataManager.getUserDOB()
    }
    /**
     * Renames the JVM getter so it does not clash with the explicit getDobText() below.
     */
    @get:JvmName("dobTextData")
    private val dobText by lazy {
        MutableLiveData<String>(
            getDobOrDefault()
        )
    }

    /**
     * Returns the same live data instance each time; updateSaveEnabled compares its value to
     * getDobOrDefault(), so the screen must write dates in Constants.SIMPLE_DATE_FORMAT for an
     * unchanged date to match.
     */
    fun getDobText(): MutableLiveData<String> {
        return dobText
    }

    /**
     * Read once and cached; getGenderValue, genderText, isMale and isFemale all derive from this
     * value.
     */
    val gender by lazy {
        PreferenceDataManager.getGender()
    }
    fun getGenderValue(): String = gender
    @get:JvmName("genderTextData")
    val genderText by lazy {
        MutableLiveData<String>(
            getGenderLabel(getGenderValue())
        )
    }
    fun getGenderText(): MutableLiveData<String> {
        return genderText
    }


    //********Addtitional Information Section*************//
    private val email by lazy {
        // Shows the not-available string for an empty email, while editEmail holds an empty
        // string, so the displayed text and the compared text can differ.
        MutableLiveData<String>(
            getEmailOrDefault()
        )
    }
    var editEmail: String
    private val contactNumber by lazy {
        MutableLiveData<String>(
            getContactNumberOrDefault()
        )
    }
    var editContactNumber: String
    private val country by lazy {
        MutableLiveData<String>(
            getCountryName()
        )
    }

    @get:JvmName("countryCodeValue")
    var countryCode = getCountryCode()
    private val state by lazy {
        MutableLiveData<String>(
            getStateOrDefault()
        )
    }
    var editState: String
    private val address by lazy {
        MutableLiveData<String>(
            getAddressOrDefault()
        )
    }
    var editAddress: String
    /**
     * A Lazy object rather than a delegated property; callers read balance.value to get the live
     * data. A balance of 12.50 in USD is shown as " 12.50 USD", with the leading space.
     */
    @JvmField
    val balance = lazy {
        MutableLiveData<String>(
            String.format(
                Locale.US, " %s %s",
                PreferenceDataManager.getBalance(), PreferenceDataManager.getCurrency()
            )
        )
    }
    /**
     * Fixed at construction and case-insensitive; any stored value other than male or female makes
     * both flags false.
     */
    val isMale = getGenderValue().equals("Male", ignoreCase = true)
    val isFemale = getGenderValue().equals("Female", ignoreCase = true)

    /**
     * Assigned in the init block, from the saved picture file or the default person drawable.
     */
    val profilePic: Bitmap?

    private val uploadProfilePicToServerResponse by lazy {
        MutableLiveData<ProfilePicUploadResponse?>(
            null
        )
    }

    /**
     * Starts disabled and is changed only by updateSaveEnabled.
     */
    val saveEnabled = MutableLiveData<Boolean>(
        false
    )

    private val updateProfileInfoResponse by lazy {
        MutableLiveData<UpdateClientInfoModel?>(
            null
        )
    }

    private val logoutResponse by lazy {
        MutableLiveData<AuthResponse?>(
            null
        )
    }




    //********Membership Section**********//
    val membershipActive = MutableLiveData<Boolean>(
        FeatureFlags.membershipEnabled || FeatureFlags.packageEnabled
    )

    /**
     * Runs after the property initializers declared above it, so countryCode and the lazy holders
     * are already in place. Empty preferences become empty strings rather than the not-available
     * text, so untouched fields compare equal in updateSaveEnabled.
     */
    init {
        firstName = if (!TextUtils.isEmpty(PreferenceDataManager.getFirstName())) PreferenceDataManager.getFirstName() else ""
        lastName = if (!TextUtils.isEmpty(PreferenceDataManager.getLastName())) PreferenceDataManager.getLastName() else ""
        editEmail = if (!TextUtils.isEmpty(PreferenceDataManager.getEmail())) PreferenceDataManager.getEmail() else ""
        editContactNumber = if (!TextUtils.isEmpty(PreferenceDataManager.getContactNumber())) PreferenceDataManager.getContactNumber() else ""
        editState = if (!TextUtils.isEmpty(PreferenceDataManager.getState())) PreferenceDataManager.getState() else ""
        editAddress = if (!TextUtils.isEmpty(PreferenceDataManager.getAddress())) PreferenceDataManager.getAddress() else ""
        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded,
        // which selects the fallback below.
        val image = BitmapFactory.decodeFile(ProfilePicUploadDownloadHelper.getProfilePictureFile(null).absolutePath)
        profilePic = if (image == null) BitmapFactory.decodeResource(Supplier.getResources(), R.drawable.person) else image
    }

    /**
     * These helpers read preferences on every call without caching, so the load functions return
     * current values, unlike the lazy properties of the instance.
     */
    companion object {
        fun loadEmail(): String = getEmailOrDefault()
        fun loadMobileNumber(): String = getContactNumberOrDefault()
        fun loadState(): String = getStateOrDefault()
        fun loadAddress(): String = getAddressOrDefault()
        fun loadDateOfBirth(): String = getDobOrDefault()
        fun loadRegisteredNumber(): String = getPhoneNumberOrDefault()
        fun toGenderText(gender: String): String = getGenderLabel(gender)

        /** The sign-up user name as the account screen shows it, with a leading "+". */
        fun loadUserName(): String = "+" + PreferenceDataManager.getUserName()

        /**
         * Prefers the stored phone number and falls back to the user name, each formatted for
         * caller ID; returns an empty string when both are null or empty.
         */
        private fun getPhoneNumberOrDefault(): String {
            val userPhoneNo = PreferenceDataManager.getUserPhoneNo()
            val userName = PreferenceDataManager.getUserName()
            if (userPhoneNo?.isNotEmpty() == true) {
                return PhoneNumberUtil.getFormattedNumberForCallerId(userPhoneNo)
            } else if (userName?.isNotEmpty() == true) {
                return PhoneNumberUtil.getFormattedNumberForCallerId(userName)
            }
            return ""
        }

        /**
         * A stored value of 0 means no date was set and yields the not-available string.
         */
        private fun getDobOrDefault(): String {
            return if (PreferenceDataManager.getUserDOB() != 0L) Constants.SIMPLE_DATE_FORMAT.format(
                PreferenceDataManager.getUserDOB()
            ) else Supplier.getString(R.string.n_a)
        }

        /**
         * Female is tested before Male and case is ignored, so "FEMALE" gives the female label;
         * anything else, including an empty string, gives not available.
         */
        private fun getGenderLabel(gender: String): String {
            return when {
                gender.equals("Female", ignoreCase = true) -> Supplier.getString(R.string.female)
                gender.equals("Male", ignoreCase = true) -> Supplier.getString(R.string.male)
                else -> Supplier.getString(R.string.n_a)
            }
        }

        /**
         * TextUtils.isEmpty treats both null and an empty string as empty, so either one yields
         * the not-available string.
         */
        private fun getEmailOrDefault(): String {
            return if (!TextUtils.isEmpty(PreferenceDataManager.getEmail())) PreferenceDataManager.getEmail() else Supplier.getString(R.string.n_a)
        }

        private fun getContactNumberOrDefault(): String {
            return if (!TextUtils.isEmpty(PreferenceDataManager.getContactNumber())) PreferenceDataManager.getContactNumber() else Supplier.getString(
                R.string.n_a
            )
        }

        private fun getStateOrDefault(): String {
            return if (!TextUtils.isEmpty(PreferenceDataManager.getState())) PreferenceDataManager.getState() else Supplier.getString(
                R.string.n_a
            )
        }

        private fun getAddressOrDefault(): String {
            return if (!TextUtils.isEmpty(PreferenceDataManager.getAddress())) PreferenceDataManager.getAddress() else Supplier.getString(
                R.string.n_a
            )
        }

        /**
         * Builds the NID followed by a space, then the status label; an NID of "ABC" with status 1
         * gives "ABC " plus the approved string. Any status not listed falls back to the same
         * label as 4.
         */
        private fun getSignupStatusText(): String {
            var statusText = ""
            if (!TextUtils.isEmpty(PreferenceDataManager.getNid())) statusText += PreferenceDataManager.getNid() + " "
            statusText += when (PreferenceDataManager.getClientSignupStatus()) {
                3 -> Supplier.getString(R.string.br_not_requested_br)
                4 -> Supplier.getString(R.string.br_waiting_for_approval_br)
                1 -> Supplier.getString(R.string.br_approved_br)
                2 -> Supplier.getString(R.string.br_blocked_br)
                else -> Supplier.getString(R.string.br_waiting_for_approval_br)
            }
            return statusText
        }


    }

    /**
     * Enables saving when any edited value differs from what is stored; it uses setValue, so call
     * it on the main thread.
     */
    fun updateSaveEnabled() {
        var name = firstName
        if (FeatureFlags.useFullName) {
            name = name + " " + lastName
        }
        // With useFullName, first "Ann" and last "" give "Ann ", which trims to "Ann" and matches
        // a stored full name "Ann". Email and contact number are compared untrimmed, so a trailing
        // space counts as a change.
        val noChange = name.trim() == PreferenceDataManager.getFullName().trim() &&
                editEmail == PreferenceDataManager.getEmail() &&
                editContactNumber == PreferenceDataManager.getContactNumber() &&
                countryCode == getCountryCode() &&
                editState.trim() == PreferenceDataManager.getState().trim() &&
                editAddress.trim() == PreferenceDataManager.getAddress().trim() &&
                getDobText().value.equals(getDobOrDefault(), ignoreCase = false) &&
                getGenderText().value.equals(getGenderLabel(getGenderValue()), ignoreCase = false)
        // Each comparison is logged separately so the field that enabled saving can be found in
        // the logs.
        Timber.d("No Change occurred: " + noChange)
        Timber.d(
            "No Change name: " + name + " " + PreferenceDataManager.getFullName() + " " +
                    (name.trim() == PreferenceDataManager.getFullName().trim())
        )
        Timber.d(
            "No Change editEmail: " + editEmail + " " + PreferenceDataManager.getEmail() + " " +
                    (editEmail == PreferenceDataManager.getEmail())
        )
        Timber.d(
            "No Change editContactNumber: " + editContactNumber + " " + PreferenceDataManager.getContactNumber() + " " +
                    (editContactNumber == PreferenceDataManager.getContactNumber())
        )
        Timber.d(
            "No Change editCountry: " + countryCode + " " + getCountryCode() + " " +
                    (countryCode == getCountryCode())
        )
        Timber.d(
            "No Change editState: " + editState + " " + PreferenceDataManager.getState() + " " +
                    (editState.trim() == PreferenceDataManager.getState().trim())
        )
        Timber.d(
            "No Change editAddress: " + editAddress + " " + PreferenceDataManager.getAddress() + " " +
                    (editAddress.trim() == PreferenceDataManager.getAddress().trim())
        )
        Timber.d(
            "No Change dobText: " + getDobText().value + " " + getDobOrDefault() + " " +
                    (getDobText().value == getDobOrDefault())
        )
        Timber.d(
            "No Change genderText: " + getGenderText().value + " " + getGenderLabel(getGenderValue()) + " " +
                    getGenderText().value.equals(getGenderLabel(getGenderValue()), ignoreCase = false)
        )
        saveEnabled.value = !noChange
    }

    /**
     * Looks up the country name by setting the phone code on a CountryCodePicker built from the
     * application context. A code of -1, or any exception from the lookup, leaves the
     * not-available string.
     */
    fun getCountryName(): String {
        var countryNameStringValue = Supplier.getString(R.string.n_a)
        Timber.d("getStyledCountryInt: " + getCountryCode())
        if (getCountryCode() != -1) {
            try {
                val ccp = CountryCodePicker(AppContext.getAccess().context)
                ccp.setCountryForPhoneCode(getCountryCode())
                countryNameStringValue = ccp.selectedCountryName
                Timber.d("getStyledCountry: $countryNameStringValue")
            } catch (e: Exception) {
                Timber.e("getStyledCountry Exception: " + e.message)
            }
        }
        return countryNameStringValue
    }

    fun getCountryCode(): Int {
        // The stored country code is used first, and becomes -1 when it is not an integer.
        var styledCountryInt: Int = PreferenceDataManager.getUserCountryCode().toIntOrNull() ?: -1
        // A non-empty nationality overrides the country code; a stored country code "880" with
        // nationality " 91 " gives 91. A non-numeric nationality throws, is logged, and the
        // earlier value is kept.
        if (!TextUtils.isEmpty(PreferenceDataManager.getNationality())) {
            try {
                Timber.d("getStyledCountryInt: " + PreferenceDataManager.getNationality() + " " + styledCountryInt)
                styledCountryInt = PreferenceDataManager.getNationality().trim { it <= ' ' }.toInt()
            } catch (e: Exception) {
                Timber.e("getStyledCountryInt Exception: " + e.message)
            }
        }
        return styledCountryInt
    }

    //********Account screen*************//
    // The account screen's rows show the same live data the profile rows above hold.
    val emailText: MutableLiveData<String> get() = email
    /**
     * These getters return the same instances as the private lazy holders, so reading them creates
     * the live data on first access.
     */
    val mobileNumberText: MutableLiveData<String> get() = contactNumber
    val nationalityText: MutableLiveData<String> get() = country
    val stateText: MutableLiveData<String> get() = state
    val addressText: MutableLiveData<String> get() = address
    val dateOfBirthText: MutableLiveData<String> get() = dobText
    val registeredNumberText: MutableLiveData<String> get() = phoneNumber
    /**
     * Built eagerly at construction, unlike the lazy rows above it.
     */
    val userNameText = MutableLiveData<String>(loadUserName())
    /**
     * These start with no value, and this class never sets them.
     */
    val accountIdText = MutableLiveData<String?>()
    val accountPhoneText = MutableLiveData<String?>()
    val accountTypeText = MutableLiveData<String?>()

    /**
     * Recomputes the name on each call, reading preferences afresh.
     */
    fun loadNationality(): String = getCountryName()

    /** The stored date of birth in milliseconds; 0 when none is set. */
    val dateOfBirthMillis: Long get() = userDob

    /** The uploaded picture's path once the server took it, or null/empty after a failed upload. */
    val profilePictureUpload: MutableLiveData<ProfilePicUploadResponse?> get() = uploadProfilePicToServerResponse

    /** Whether the last profile picture upload through ViewModelCallback succeeded. */
    @JvmField
    val uploadProfilePictureResponse = lazy { MutableLiveData<Boolean?>(null) }

    /** Whether the server took the profile update; null while none has ended. */
    val profileUpdateResult: MutableLiveData<UpdateClientInfoModel?> get() = updateProfileInfoResponse

    /** Whether logging out of all devices succeeded; null while none has ended. */
    val logoutAllDeviceResult: MutableLiveData<AuthResponse?> get() = logoutResponse

    /**
     * Logs out every device by changing the password to a new random one, which the other
     * devices no longer hold. The new password is kept here before the result is posted.
     */
    fun logoutFromAllDevices() {
        // The new password is captured before the request so the callback stores exactly what was
        // sent.
        val newPassword = Util.getRandomString(6, true)
        PasswordChangeApi.getInstance().changePassword(newPassword) { e, success ->
            if (success) {
                // The password is stored only on success, so the local copy still matches the
                // server after a failure.
                PreferenceDataManager.setUserPassword(newPassword)
            } else {
                Timber.w(e, "logout from all devices failed")
            }
            // postValue can be called from any thread, so the callback may post from off the main
            // thread, and the result is posted on both outcomes.
            logoutResponse.postValue(success)
        }
    }
}
