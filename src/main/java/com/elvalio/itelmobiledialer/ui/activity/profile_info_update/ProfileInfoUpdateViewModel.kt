package com.elvalio.itelmobiledialer.ui.activity.profile_info_update

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.settings.GlobalSettings
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseViewModel
import callback.ApiCallback
import java.io.File
import org.json.JSONObject
import timber.log.Timber

/**
 * State of the profile step of sign-up: the name and e-mail (synced from the server first), the
 * nationality, the picked pictures, and the live data its observers follow while pictures and
 * profile go up and down. Requests that fail are retried up to maxRetryCount times.
 */
class ProfileInfoUpdateViewModel : BaseViewModel() {
    @JvmField
    val maxRetryCount = 3

    @JvmField
    val isUserSignedUpOrLoggedIn: Boolean =
        !TextUtils.isEmpty(PreferenceDataManager.getUserName()) && !TextUtils.isEmpty(PreferenceDataManager.getUserPassword())

    /** Without an account, this build sends the user to registration first. */
    @JvmField
    val isRegistrationRequired: Boolean = GlobalSettings.signUpRequired

    @JvmField
    val nameText = MutableLiveData<String>(PreferenceDataManager.getFullName())

    @JvmField
    val emailText = MutableLiveData<String>(PreferenceDataManager.getEmail())

    /** The dialling code of the chosen nationality; -1 while none is chosen. */
    @JvmField
    var nationalityCode: Int = PreferenceDataManager.getNationality().trim().toIntOrNull() ?: -1

    /** The date of birth the user picked (epoch milliseconds); null while none is picked. */
    @JvmField
    val dateOfBirth = MutableLiveData<Long?>(PreferenceDataManager.getUserDOB().takeIf { it != 0L })

    /** The picture the user picked for the profile; null while none is picked. */
    @JvmField
    var profileImageUri: Uri? = null

    @JvmField
    val profilePictureProgressVisibility = MutableLiveData(false)

    @JvmField
    var isProfilePictureProgressVisible = false

    @JvmField
    val progressVisibility = MutableLiveData(false)

    @JvmField
    var isProgressVisible = false

    /** Whether any of the screen's progress indicators shows. */
    @JvmField
    val anyProgressVisible = MutableLiveData(false)

    @JvmField
    val nidPictureProgressVisible = MutableLiveData(false)

    /** false while the name and e-mail sync runs, true once it has ended. */
    @JvmField
    val syncUserNameAndEmailResponse = lazy { MutableLiveData<Boolean?>(null) }

    /** false when a picture upload outside the sign-up chain failed. */
    @JvmField
    val profilePictureUploadStatus = lazy { MutableLiveData<Boolean?>(null) }

    /** null while the profile upload runs, then its result. */
    @JvmField
    val uploadProfileInfoResponse = lazy { MutableLiveData<UploadProfileInfo?>(null) }

    /** The result of uploading the picked profile picture. */
    @JvmField
    val profilePictureUploadResponse = MutableLiveData<Boolean?>(null)

    /** The result of uploading the national id picture. */
    @JvmField
    val nidUploadResponse = lazy { MutableLiveData<Boolean?>(null) }

    /** The result of the profile picture upload that follows a national id upload. */
    @JvmField
    val profilePictureUploadAfterNidResponse = lazy { MutableLiveData<Boolean?>(null) }

    // The upload callbacks post into the same live data the screen observes.
    @JvmField
    val profileUpdateResult: Lazy<MutableLiveData<Boolean?>> = lazyOf(profilePictureUploadResponse)

    @JvmField
    val profilePictureUploadResult: Lazy<MutableLiveData<Boolean?>> = lazy { profilePictureUploadAfterNidResponse.value }

    @JvmField
    val nidUploadResult: Lazy<MutableLiveData<Boolean?>> = lazy { nidUploadResponse.value }

    private val downloadState = MutableLiveData<DownloadProfilePictureState?>(null)
    private val downLoadNidPictureResponse = MutableLiveData<DownloadProfilePictureState?>(null)

    /** Where the profile picture download reports; null while it runs. */
    fun getDownloadState(): MutableLiveData<DownloadProfilePictureState?> = downloadState

    fun getDownLoadProfilePictureResponse(): MutableLiveData<DownloadProfilePictureState?> = downloadState

    /** Where the national id picture download reports; null while it runs. */
    fun getDownLoadNidPictureResponse(): MutableLiveData<DownloadProfilePictureState?> = downLoadNidPictureResponse

    fun refreshProgressState() {
        anyProgressVisible.value = isProgressVisible || isProfilePictureProgressVisible
    }

    /** A profile picture upload has ended; its progress no longer shows. */
    fun onProfileUpdateResult() {
        isProfilePictureProgressVisible = false
        anyProgressVisible.postValue(isProgressVisible)
        profilePictureProgressVisibility.postValue(false)
    }

    /** Fetches the profile so the name and e-mail fields start from what the server holds. */
    fun syncUserNameAndEmail(attempt: Int) {
        syncUserNameAndEmailResponse.value.postValue(false)
        ProfileApi.syncUserProfileInfo { e ->
            if (e == null) {
                nameText.postValue(PreferenceDataManager.getFullName())
                emailText.postValue(PreferenceDataManager.getEmail())
                syncUserNameAndEmailResponse.value.postValue(true)
            } else if (attempt + 1 < maxRetryCount) {
                Timber.w(e, "syncUserNameAndEmail attempt %d failed", attempt)
                syncUserNameAndEmail(attempt + 1)
            } else {
                Timber.w(e, "syncUserNameAndEmail failed")
                syncUserNameAndEmailResponse.value.postValue(true)
            }
        }
    }

    /** Downloads the user's profile picture; attempt counts the tries made so far. */
    fun downLoadProfilePictureRequest(attempt: Int) {
        downloadState.postValue(null)
        ProfileApi.downloadProfilePicture(null, ProfilePictureUploadCallback(attempt, this))
    }

    /** Downloads the user's national id picture into the app's files; attempt counts the tries. */
    fun downLoadNidPicture(attempt: Int, context: Context) {
        downLoadNidPictureResponse.postValue(null)
        ProfileApi.downloadNidPicture(File(context.filesDir, "nid_front.jpg"), NidPictureDownloadListener(this, attempt, context))
    }

    /**
     * Saves the step: a picked picture goes up first (its result then sends the profile), else
     * the profile goes up at once.
     */
    fun saveProfile(pictureUri: Uri?) {
        profileImageUri = pictureUri
        if (pictureUri?.path != null) {
            isProfilePictureProgressVisible = true
            profilePictureProgressVisibility.value = true
            refreshProgressState()
            ProfileApi.uploadProfilePicture(pictureUri.path, ProfilePictureUploadCallback(0, this))
        } else {
            uploadProfileInfo()
        }
    }

    /** Sends the name, e-mail and nationality; the answer goes to uploadProfileInfoResponse. */
    fun uploadProfileInfo() {
        val name = nameText.value ?: ""
        val email = emailText.value ?: ""
        uploadProfileInfoResponse.value.postValue(null)
        val builder = ProfileApi.getBuilder().setFullName(name).setEmailAddress(email)
        if (nationalityCode != -1) {
            builder.setNationality(nationalityCode.toString())
        }
        val dob = dateOfBirth.value
        if (dob != null) {
            builder.setDataOfBirth(dob)
        }
        ProfileApi.updateWithBuilder(builder, object : ApiCallback {
            override fun onSuccess(response: String) {
                val taken = try {
                    JSONObject(response).optInt("statusCode", -1) == 0
                } catch (e: Exception) {
                    Timber.w(e, "profile answer")
                    false
                }
                if (taken) {
                    PreferenceDataManager.setFullName(name)
                    PreferenceDataManager.setEmail(email)
                    if (nationalityCode != -1) {
                        PreferenceDataManager.setNationality(nationalityCode.toString())
                    }
                    if (dob != null) {
                        PreferenceDataManager.setUserDOB(dob)
                    }
                }
                uploadProfileInfoResponse.value.postValue(UploadProfileInfo(taken, false))
            }

            override fun onFailed(error: String) {
                Timber.e("uploadProfileInfo failed: %s", error)
                uploadProfileInfoResponse.value.postValue(UploadProfileInfo(false, false))
            }
        })
    }
}
