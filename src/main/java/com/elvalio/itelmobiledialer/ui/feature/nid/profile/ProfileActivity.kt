/*
 * Lets the user take a selfie as the profile picture during NID verification, and reacts to the
 * upload and validation results that the view model reports. onCreate wires up the binding, the
 * view model and the click listener, reads the manual-verification flag and then registers
 * observers on the view model's result LiveData. A selfie returned to onActivityResult is shown on
 * screen. It is uploaded only once the back NID upload has succeeded; otherwise the Next button is
 * just enabled. The observers turn failures into alerts and successes into a profile update or
 * navigation, with nidUploadDone shared between them and the result handler.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.nurutalk.app.R
import com.solnetro.base.apputil.utils.date_time.DateUtil
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.capture.NidCaptureXActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info.ScannedInformationActivity
import com.elvalio.itelmobiledialer.util.AppConstants
import com.elvalio.itelmobiledialer.data.DataManager
import app.databinding.ActivityProfileBinding
import navigation.NavigationHelper
import settings.RegistrationFlowState
import timber.log.Timber
import toolbar.ToolbarHelper
import upload.UploadCounter

/**
 * This class is for profile picture upload. User have to take a selfie for picture.
 *
 * NID selfie verification validation callback states are received here.
 * */

class ProfileActivity : BaseActivity() {

    private lateinit var viewModel: ProfileViewModel
    lateinit var listener: ProfileClickListener
    private lateinit var binding: ActivityProfileBinding

    /**
     * Becomes true only when the back NID upload reports success; a successful front upload alone
     * leaves it false, so the selfie is not uploaded yet.
     */
    var nidUploadDone = false
    /**
     * Chooses the screen that both the toolbar home button and the back key lead to.
     */
    var proceedToManualVerification = false

    fun getViewModel() = viewModel

    private fun goBackToScan() {
        val intent = Intent(this, ScannedInformationActivity::class.java)
        // With manual verification the user returns to NID capture; otherwise they return to the
        // scanned-information screen.
        startSpecificActivity(if (proceedToManualVerification) Intent(this, NidCaptureXActivity::class.java) else intent, true)
    }

    override fun observeViewModel() {
        getViewModel()?.apply {
            // Only a false result has an effect here: it hides progress and shows an error. A true
            // front result is ignored.
            uploadFrontNIDResponse.value.observe(this@ProfileActivity, Observer { result ->
                result?.let {
                    if (!it) {
                        dismissProgress()
                        alert(
                            getString(R.string.error),
                            getString(R.string.front_nid_upload_failed)
                        )
                    }
                }
            })
            uploadBackNIDResponse.value.observe(this@ProfileActivity, Observer { result ->
                result?.let {
                    if (!it) {
                        dismissProgress()
                        alert(
                            getString(R.string.error),
                            getString(R.string.back_nid_upload_failed)
                        )
                    } else {
                        // Setting this lets the next selfie from onActivityResult go straight to
                        // upload.
                        nidUploadDone = true
                    }
                }
            })
            uploadProfilePictureResponse.value.observe(this@ProfileActivity, Observer { result ->
                result?.let {
                    if (!it) {
                        dismissProgress()
                        alert(
                            getString(R.string.error),
                            getString(R.string.cannot_upload_profile_pic)
                        )
                    } else {
                        // setPackage limits this broadcast to receivers inside this app's own
                        // package.
                        sendBroadcast(
                            Intent("com.elvalio.itelmobiledialer.dashboardintent")
                                .putExtra("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE", true)
                                .setPackage(packageName)
                        )

                        // Outside the registration flow, the profile is sent again with the stored
                        // full name and the date of birth converted to milliseconds. The callback
                        // receives the view model so it can report back through
                        // uploadProfileInfoResponse.
                        if (!RegistrationFlowState.isRegistrationFlow) {
                            val model = getViewModel()
                            val fullName = PreferenceDataManager.getFullName()
                            val dobStr = PreferenceDataManager.getUserDOBStr()
                            val dobMillis = DateUtil.convertDateToMilliseconds(dobStr)
                            ProfileApi.updateWithBuilder(
                                ProfileApi.getBuilder().setFullName(fullName).setDataOfBirth(dobMillis),
                                ProfileUpdateCallback(fullName, dobMillis, model)
                            )

                        } else {
                            // Inside the registration flow, a success dialog is shown whose OK
                            // action navigates onward; the second button has an empty label and
                            // does nothing.
                            dismissProgress()
                            alert(
                                getString(R.string.successful_reg),
                                getString(R.string.successful_submitted),
                                false,
                                getString(R.string.ok),
                                { navigateAfterSuccess(this@ProfileActivity) },
                                "",
                                {}
                            )
                        }
                    }
                }
            })

            // Only codes 0 (upload error) and -1 (no image) are handled here. Any other value,
            // such as 1, leaves the progress dialog showing. -1 is also posted directly from
            // onActivityResult when no picture URI is set.
            uploadProfilePicToServerResponse.value.observe(this@ProfileActivity, Observer<Int?> { response ->
                    response?.let {
                        when (response) {
                            0 -> {
                                dismissProgress()
                                alert(
                                    getString(R.string.error),
                                    getString(R.string.selfie_picture_upload_error),
                                )
                            }
                            -1 -> {
                                dismissProgress()
                                alert(
                                    getString(R.string.error),
                                    getString(R.string.no_selfie_image_to_verify),
                                )
                            }
                        }
                    }
                })
            uploadProfileInfoResponse.value.observe(this@ProfileActivity, Observer<Int?> { result ->
                    result?.let {
                        // Progress is dismissed for every non-null code before dispatching: 1
                        // navigates on, 0 and -1 show different failure messages, and any other
                        // code only hides progress.
                        dismissProgress()

                        when (it) {
                            0 -> alert(getString(R.string.profile_update_failed_no_response))
                            -1 -> alert(getString(R.string.profile_update_failed))
                            1 -> {
                                navigateAfterSuccess(this@ProfileActivity)
                            }
                        }
                    }
                })
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every menu item returns true, so items are consumed without reaching super; only home
        // triggers any navigation.
        if (item.itemId == android.R.id.home) {
            goBackToScan()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        ToolbarHelper.setupToolbar(this, getString(R.string.photo), true)
        // The lateinit view model must be assigned before binding and before observeViewModel,
        // because getViewModel reads it directly and would throw if it were unset.
        viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        listener = ProfileClickListener(this)
        binding.setViewModel(getViewModel())
        binding.setListener(listener)
        binding.lifecycleOwner = this

        getViewModel().initiateFileApi()

        // The flag defaults to false when the extra is absent.
        proceedToManualVerification = intent.getBooleanExtra("proceed_to_manual_verification", false)

        observeViewModel()
    }

    /**
     * Despite its name, imageUri is the result Intent; the captured picture's URI is carried in
     * its data field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, imageUri: Intent?) {
        Timber.d("SelfieX requestCode = $requestCode resultCode $resultCode")
        super.onActivityResult(requestCode, resultCode, imageUri)
        // 103 is the request code of the selfie capture
        if (requestCode == 103 && resultCode == Activity.RESULT_OK && imageUri != null) {
            imageUri.data?.let { uri ->
                getViewModel()?.profilePictureUri = uri
                // The URI is read back from the view model, so the preview and the upload both use
                // the value stored there.
                getViewModel()?.profilePictureUri?.let {
                    ImageUtil.setImageButDefaultOnException(
                        this, it.path, binding.profileImage, R.drawable.ic_take_photo
                    )
                    Timber.d("profilePictureUri.getPath() %s", it.path)
                    // If the back NID is already uploaded, the selfie is sent for validation
                    // straight away; otherwise the user must continue with Next.
                    if (nidUploadDone) {
                        showProgress(getString(R.string.validating_nid_please_wait))
                        val model = getViewModel()
                        Timber.d("uploadProfilePicToServer")
                        // The counter is incremented before the URI check, so it counts attempts
                        // rather than actual uploads.
                        UploadCounter.selfieUploadCount++
                        val pictureUri = model.profilePictureUri
                        if (pictureUri != null) {
                            ProfileApi.uploadSelfiePicture(pictureUri.path, SelfieUploadCallback(pictureUri, model))
                        } else {
                            // Posting -1 makes the selfie observer show the "no selfie image"
                            // alert and dismiss progress.
                            model.uploadProfilePicToServerResponse.value.postValue(-1)
                        }
                        // Next stays disabled while validation is in progress; the result arrives
                        // through the observers above.
                        getViewModel().nextEnabled.value.postValue(false)
                    } else {
                        getViewModel().nextEnabled.value.postValue(true)
                    }
                    Timber.d(
                        "isNidUploadDone %s, %s",
                        nidUploadDone,
                        getViewModel()?.nextEnabled?.value?.value
                    )
                }
            }
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBackToScan()
            // Back is consumed and never finishes this activity directly.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        /**
         * Refreshes the data manager, then opens the launch screen if the user is not logged in,
         * or the main activity with CLEAR_TOP if they are. Both casts assume dataManager is a
         * DataManager; any other type throws a ClassCastException.
         */
        fun navigateAfterSuccess(activity: ProfileActivity) {
            (activity.getViewModel().dataManager as DataManager).refresh()
            val intent = if (!(activity.getViewModel().dataManager as DataManager).preferenceDataManager
                    .isLoggedIn()
            ) {
                AppConstants.createLaunchIntent(activity)
            } else {
                Intent(activity, NavigationHelper.getMainActivityClass()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            activity.startSpecificActivity(intent, true)
        }
    }
}
