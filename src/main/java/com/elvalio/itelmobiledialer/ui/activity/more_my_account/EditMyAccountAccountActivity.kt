/*
 * Edits the signed-in user's profile and sends it to the server. onCreate binds
 * MyAccountViewModel, reads its date of birth and observes two results: the picture upload and the
 * profile update. Saving runs in order: if an image was picked, saveAccount uploads it first and
 * the profilePictureUpload observer then calls updateProfileInfo; otherwise updateProfileInfo runs
 * at once. updateProfileInfo builds a request from only the fields ProfileFieldConfig enables, and
 * the profileUpdateResult observer closes the screen on success.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.nurutalk.app.R
import com.solnetro.base.apputil.arch.Supplier
import dialogs.DialogFactory
import com.solnetro.base.apputil.utils.image.ImagePickerWithCrop
import com.solnetro.base.apputil.utils.image.ImagePickerListener
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.data.api.profile.ProfileApiUpdateBuilder
import com.elvalio.itelmobiledialer.base.BaseActivity
import toolbar.ToolbarHelper
import config.ProfileFieldConfig
import databinding.EditMyAccountBinding
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import timber.log.Timber

class EditMyAccountAccountActivity : BaseActivity(), BackPressHandler {
    lateinit var binding: EditMyAccountBinding
    private lateinit var presenceStatusHelper: PresenceStatusManager
    private val calendar = Calendar.getInstance()
    /**
     * Millis copied from the view model in onCreate and sent unchanged by updateProfileInfo.
     */
    private var dateOfBirth: Long = 0
    private lateinit var imagePicker: ImagePickerWithCrop
    /**
     * Set only when the picker returns an image; a non-null value makes saveAccount upload the
     * picture before the profile fields.
     */
    @JvmField var imageUri: Uri? = null
    lateinit var viewModel: MyAccountViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_my_account)
        ToolbarHelper.setupToolbar(this, getString(R.string.edit_personal_info), true)
        viewModel = ViewModelProvider(this).get(MyAccountViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.setHandler(this)
        binding.lifecycleOwner = this
        presenceStatusHelper = PresenceStatusManager(this) { }
        dateOfBirth = viewModel.dateOfBirthMillis

        val date = Date(dateOfBirth)
        calendar.time = date
        // imagePickListener is declared further down, but property initializers run during
        // construction, so it is already set when onCreate uses it here.
        imagePicker = ImagePickerWithCrop(this, imagePickListener)
        // Progress started in saveAccount ends here; a null or empty path counts as a failed
        // upload, and only a non-empty one goes on to send the other fields.
        viewModel.profilePictureUpload.observe(this) { picturePath ->
            dismissProgress()
            Timber.d("profile picture uploaded on server: %s", picturePath)

            if (!picturePath.isNullOrEmpty()) {
                alert(R.string.profilePicUploaded)
                updateProfileInfo()
            } else {
                alert(R.string.error_server_while_updating_profile_info)
            }
        }

        // null matches neither branch below, so it only dismisses progress; true closes the screen
        // after the alert.
        viewModel.profileUpdateResult.observe(this) { isUpdated ->
            Timber.i("Profile update = $isUpdated")
            dismissProgress()

            when (isUpdated) {
                true -> {
                    alert(R.string.upload_success)
                    finish()
                }
                false -> {
                    alert(R.string.error_server_while_updating_profile_info)
                }
                else -> {
                }
            }
        }

        // Mode 0 makes CountryChangeDispatcher store the numeric code and refresh saveEnabled.
        binding.countryCodePicker.setOnCountryChangeListener(CountryChangeDispatcher(this, 0))
    }

    override fun onDestroy() {
        // Cancels the presence timer and clears the reference before super.onDestroy, so the timer
        // does not outlive the screen.
        val helper = presenceStatusHelper
        val timer = helper.statusTimer
        if (timer != null) {
            timer.cancel()
            helper.statusTimer = null
        }
        super.onDestroy()
    }

    override fun handleBackPressed() {
        // saveEnabled true means there are unsaved edits, so the user chooses between saving and
        // leaving; false or null leaves at once.
        if (viewModel.saveEnabled.value == true) {
            val dialogBuilder = DialogFactory.getDialogBuilder(this)
            dialogBuilder.setMessage(getString(R.string.profile_modification_warning))
            dialogBuilder.setPositiveButton(
                getString(R.string.save)
            ) { _, _ -> saveAccount() }
            dialogBuilder.setNegativeButton(
                getString(R.string.closeWithOutSaving)
            ) { _, _ -> finish() }
            dialogBuilder.show()
        } else
            finish()
    }

    private val imagePickListener = object : ImagePickerListener {
        override fun onImagePicked(fileUri: Uri?) {
            imageUri = fileUri
            binding.ivProfilePic.setImageURI(fileUri)
        }

        override fun onError(msg: String) {
            alert(msg)
        }
    }

    fun updateProfileInfo() {
        showProgress(getString(R.string.please_wait))

        val model = viewModel
        val date = dateOfBirth

        // These holders are handed by reference to ProfileUpdateListener, together with model and
        // date.
        val fullName = Ref.ObjectRef<String>()
        val firstName = model.firstName
        fullName.element = firstName
        // e.g. "Ana" and "Lee" give "Ana Lee" when last names are appended; otherwise the result
        // is just "Ana".
        if (ProfileFieldConfig.appendLastName) {
            fullName.element = "$firstName ${model.lastName}"
        }

        // The server expects the English gender value, not the localized one
        val gender = Ref.ObjectRef<String?>()
        gender.element = model.genderText.value
        // Matches the current locale's exact label; the N/A label becomes an empty string, and any
        // other value, null included, passes through unchanged.
        if (gender.element.equals(Supplier.getString(R.string.male), ignoreCase = false)) {
            gender.element = String.format(Locale.ENGLISH, "%s", "Male")
        }
        if (gender.element.equals(Supplier.getString(R.string.female), ignoreCase = false)) {
            gender.element = String.format(Locale.ENGLISH, "%s", "Female")
        }
        if (gender.element == Supplier.getString(R.string.n_a)) {
            gender.element = ""
        }

        // The full name is always sent, and each other field only when its ProfileFieldConfig flag
        // is on. Nationality goes as the numeric code in text, e.g. 880 gives "880".
        val builder: ProfileApiUpdateBuilder = ProfileApi.getBuilder().setFullName(fullName.element)
        if (ProfileFieldConfig.isEmailEnabled) {
            builder.setEmailAddress(model.editEmail)
        }
        if (ProfileFieldConfig.isMobileNumberEnabled) {
            builder.setMobileNumber(model.editContactNumber)
        }
        if (ProfileFieldConfig.isNationalityEnabled) {
            builder.setNationality(model.countryCode.toString())
        }
        if (ProfileFieldConfig.isStateEnabled) {
            builder.setState(model.editState)
        }
        if (ProfileFieldConfig.isAddressEnabled) {
            builder.setAddress(model.editAddress)
        }
        if (ProfileFieldConfig.isDateOfBirthEnabled) {
            builder.setDataOfBirth(date)
        }
        if (ProfileFieldConfig.isGenderEnabled) {
            builder.setGender(gender.element)
        }
        ProfileApi.updateWithBuilder(builder, ProfileUpdateListener(fullName, model, date, gender))
    }

    fun onRadioButtonClicked(view: View) {
        // Only a checked button writes a value, stored as the localized label that
        // updateProfileInfo later maps back; other ids are ignored.
        val checked = (view as RadioButton).isChecked

        when (view.getId()) {
            R.id.rbMale ->

                if (checked) {
                    viewModel.genderText.value = getString(R.string.male)
                }

            R.id.rbFemale ->
                if (checked) {
                    viewModel.genderText.value = getString(R.string.female)
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded to the picker after super.
        imagePicker.processActivityResult(requestCode, resultCode, data)
    }

    fun saveAccount() {
        val uri = imageUri
        // With a picked image, only the upload starts here; the profile fields are sent later from
        // the profilePictureUpload observer.
        if (uri != null) {
            showProgress(getString(R.string.please_wait))
            ProfileApi.uploadProfilePicture(uri.path, ProfilePictureUploadListener(viewModel, 0))
            return
        }
        updateProfileInfo()
    }

    companion object {
        /** The request code this screen's results are asked under; its dialogs read it. */
        const val REQUEST_CODE = 502
    }
}
