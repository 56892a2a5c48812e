/*
 * Drives a signup screen that takes the user's national ID number, the front and back photos of
 * the ID card, and a profile photo. It moves through three panels: a start panel, the NID step
 * (1/2) and the photo step (2/2). All four containers are shown or hidden explicitly on every
 * switch. The shared helper's flags (isNidLayoutShown, isNidFrontSet, isNidBackSet,
 * isProfileInfoFilled) decide which branch goToNext and goToPreviousLayout take. Picked images
 * come back through onImagePicked, which previews each one, shows the loading state and uploads it
 * through ProfileApi with a callback that holds the affected views.
 */
package com.elvalio.itelmobiledialer.signup

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText

import com.google.android.gms.internal.mlkit_vision_common.DeviceSettingsChecks
import com.google.android.material.textfield.TextInputEditText
import com.nurutalk.app.R
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.solnetro.base.util.ImageUtil
import com.elvalio.itelmobiledialer.base.BaseActivity

import profileinfo.ErrorMessenger
import profileinfo.ImageClickListener
import profileinfo.NextClickListener
import profileinfo.NidPictureUploadCallback
import profileinfo.ProfilePictureUploadCallback
import profileinfo.ProfileInfoUpdateHelper
import profileinfo.ProfileSyncCallback
import profileinfo.ProfileUpdateCallback

import launcher.DefaultScreenLauncher

import imagepicker.ImagePickListener
import imagepicker.ImagePickerWithCrop

import timber.log.Timber

import java.util.Locale

class ProfileInfoUpdateWithNIDActivity : BaseActivity(), ImagePickListener  {

    /**
     * Assigned in onCreate before any click listener exists, so onActivityResult and onImagePicked
     * can rely on it being set.
     */
    lateinit var imagePickerWithCrop: ImagePickerWithCrop
    lateinit var helper: ProfileInfoUpdateHelper
    /**
     * Built when the activity is constructed, before onCreate, and passed into the helper there.
     */
    val messageShower = ErrorMessenger(this)
    companion object {
        const val defaultValue  = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_info_update_with_nid_kt)
        imagePickerWithCrop = ImagePickerWithCrop(this, this)
        helper = ProfileInfoUpdateHelper(this, messageShower).also {
            // The flag defaults to true, so this block runs whenever the key is absent; nothing in
            // this class writes it back.
            if (PreferenceDataManager.quickGet("key_is_first_run_protected", true)) {
                Timber.e("device name: ${Build.MODEL} brand${Build.BRAND.uppercase(Locale.getDefault())}")
                val context = it.context
                // The settings call runs only when notificationsEnabled returns true.
                if (DeviceSettingsChecks.notificationsEnabled(context)) {
                    try {
                        DeviceSettingsChecks.openAppDetailsSettings(context)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        // Stores 200 under this key on every onCreate.
        PreferenceDataManager.quickPut("key_protected_is_destroyed", 200)

        // Initial state shows only the start panel; the NID panel, photo panel and navigation row
        // stay hidden until makeNidLayoutVisible runs.
        findViewById<RelativeLayout>(R.id.start_reg_layout)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.nid_layout)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.profile_layout)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.navi_options)!!.visibility = View.GONE



        // The three change buttons share one listener class and differ only in the index passed
        // (0, 1, 2).
        findViewById<ImageView>(R.id.ivChangeProfilePicture)!!.setOnClickListener(ImageClickListener(this,0))
        findViewById<ImageView>(R.id.ivChangeNidFront)!!.setOnClickListener(ImageClickListener(this,1))
        findViewById<ImageView>(R.id.ivChangeNidBack)!!.setOnClickListener(ImageClickListener(this,2))

        // Load the profile already stored on the server into the views
        ProfileInfoUpdateHelper.setLoading(
            findViewById(R.id.progressBar),
            findViewById(R.id.tvUpdating),
            findViewById(R.id.tvNext),
        )
        // The loading state is set first so the views are in progress while the sync runs; the
        // callback receives the same views plus the fields and images it fills.
        ProfileApi.syncUserProfileInfo(ProfileSyncCallback(
            helper,
            findViewById(R.id.progressBar),
            findViewById(R.id.tvUpdating),
            findViewById(R.id.tvNext),
            findViewById(R.id.etName),
            findViewById(R.id.etNid),
            findViewById(R.id.ivProfilePicture),
            findViewById(R.id.ivNidFront),
            findViewById(R.id.ivNidBack),
        ))

        findViewById<TextView>(R.id.tvNext)!!.setOnClickListener(NextClickListener(
            findViewById(R.id.etName),
            findViewById(R.id.etNid),
            helper,

            findViewById(R.id.progressBar),
            findViewById(R.id.tvUpdating),
            findViewById(R.id.tvNext),
        ))

        val spf = this.getSharedPreferences("MobileDialer", Context.MODE_PRIVATE)
        val nid = findViewById<TextInputEditText>(R.id.etNid)
        val nidView1 = findViewById<ImageView>(R.id.ivChangeNidFront)
        val nidView2 = findViewById<ImageView>(R.id.ivChangeNidBack)
        // An absent key reads as 4, which leaves editing on; only a stored 1 locks the NID number
        // and hides both ID-card change buttons.
        if (spf.getInt("client_signup_status",4) == 1)
        {
            nid!!.setEnabled(false);
            nidView1!!.visibility = View.GONE
            nidView2!!.visibility = View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Every result is handed to the picker unfiltered, whatever its request code.
        imagePickerWithCrop.handleActivityResult(requestCode,resultCode,data)
    }

    override fun onImagePicked(uri: Uri?, requestCode: Int) {
        // A null uri does nothing. Inside run, path is the receiver's Uri.getPath(), so the upload
        // gets the path component rather than the full uri string.
        uri?.run {
            // Each request code gets its own independent if; since the codes differ, at most one
            // block runs per call.
            if (requestCode == 1001){
                // Preview shown immediately; if loading fails the default drawable is shown
                // instead of the picked image.
                ImageUtil.setImageButDefaultOnException(
                    helper.context as AppCompatActivity,
                    uri,
                    findViewById(R.id.ivProfilePicture),
                    R.drawable.person,
                )

                ProfileInfoUpdateHelper.setLoading(
                    findViewById(R.id.progressBar),
                    findViewById(R.id.tvUpdating),
                    findViewById(R.id.tvNext),
                )
                ProfileApi.uploadProfilePicture(path,ProfilePictureUploadCallback(
                    findViewById(R.id.ivProfilePicture),
                    findViewById(R.id.progressBar),
                    findViewById(R.id.tvUpdating),
                    findViewById(R.id.tvNext),
                    helper
                ))
            }

            if (requestCode == 1002){
                ImageUtil.setImageButDefaultOnException(
                    helper.context as AppCompatActivity,
                    uri,
                    findViewById(R.id.ivNidFront),
                    R.drawable.nid_front,
                )

                ProfileInfoUpdateHelper.setLoading(
                    findViewById(R.id.progressBar),
                    findViewById(R.id.tvUpdating),
                    findViewById(R.id.tvNext),
                )
                // Front side: same NidPictureUploadCallback as the back side, distinguished by the
                // uri, its image view and the trailing 0.
                ProfileApi.uploadNidPicture(path,NidPictureUploadCallback(
                    helper,
                    findViewById(R.id.ivNidFront),
                    findViewById(R.id.progressBar),
                    findViewById(R.id.tvUpdating),
                    findViewById(R.id.tvNext),
                    uri,
                    0
                ))
            }

            if (requestCode == 1003){
                ImageUtil.setImageButDefaultOnException(
                    helper.context as AppCompatActivity,
                    uri,
                    findViewById(R.id.ivNidBack),
                    R.drawable.nid_back,
                )

                ProfileInfoUpdateHelper.setLoading(
                    findViewById(R.id.progressBar),
                    findViewById(R.id.tvUpdating),
                    findViewById(R.id.tvNext),
                )
                // Back side uses a separate upload method and passes 1 where the front passes 0.
                ProfileApi.uploadNidBackPicture(path,NidPictureUploadCallback(
                    helper,
                    findViewById(R.id.ivNidBack),
                    findViewById(R.id.progressBar),
                    findViewById(R.id.tvUpdating),
                    findViewById(R.id.tvNext),
                    uri,
                    1
                ))
            }
        }
    }

    /**
     * Cancellation leaves the views, flags and loading state unchanged.
     */
    override fun pickCancelled(requestCode: Int) {

    }

    /**
     * Marks the profile update as completed before leaving, so that state is saved even though the
     * NID and photos may not have been supplied.
     */
    fun skip(view: View) {
        PreferenceDataManager.setCompletedProfileInfoUpdate()
        // The launcher is created on first use
        if (AfterSignUpPermissionTakingActivity.launcher == null) {
            // The launcher lives in a static field of another activity, so one instance is created
            // lazily and reused on later skips.
            AfterSignUpPermissionTakingActivity.launcher = DefaultScreenLauncher()
        }
        AfterSignUpPermissionTakingActivity.launcher!!.launch(this)
        // Finishing after the launch removes this screen from the back stack.
        finish()
    }

    fun goToNext(view: View) {
        val messageShower = helper.messenger
        val context = helper.context
        val nidLayout = findViewById<LinearLayout>(R.id.nid_layout)
        val profileLayout = findViewById<LinearLayout>(R.id.profile_layout)
        val heading = findViewById<TextView>(R.id.heading)
        val counter = findViewById<TextView>(R.id.counter)
        val next = findViewById<TextView>(R.id.next)
        val nid = findViewById<AppCompatEditText>(R.id.etNid)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        val tvUpdating = findViewById<TextView>(R.id.tvUpdating)
        val tvNext = findViewById<TextView>(R.id.tvNext)
        val nid1 = nid!!.text.toString()
        // The return value is discarded.
        PreferenceDataManager.getUserName()

        if (helper.isNidLayoutShown) {
            // Order of checks on the NID step: validity first (failure shows the too-long
            // message), then blank text, then front photo, then back photo. For example, "  "
            // passes isNidValid only if that accepts it, then trims to empty and shows
            // enter_nid_text.
            if (ProfileInfoUpdateHelper.isNidValid(nid1)) {
                // trim with it <= ' ' strips spaces and control characters, so a tab-only entry
                // also counts as empty.
                if (nid1.trim { it <= ' ' }.isEmpty()) messageShower.showError(context.getString(
                    R.string.enter_nid_text)) else if (helper.isNidFrontSet) if (helper.isNidBackSet) {
                    // Only when number and both photos are present does the screen move to the
                    // photo step and relabel the button as submit.
                    next!!.text = context.getString(R.string.submit_button)
                    nidLayout!!.visibility = View.GONE
                    profileLayout!!.visibility = View.VISIBLE
                    // Clearing the flag routes the next tap to the submit branch and makes
                    // goToPreviousLayout return to the NID step.
                    helper.isNidLayoutShown  = false
                    counter!!.text = "2/2"
                    heading!!.text = "Photo"
                } else messageShower.showError(context.getString(R.string.enter_nid_back)) else messageShower.showError(
                    context.getString(R.string.enter_nid)
                )
            } else {
                messageShower.showError(context.getString(R.string.nid_too_long_text))
            }
        } else {
            if (helper.isProfileInfoFilled) {
                // Submit sends an empty first argument and nulls for the next three, with only the
                // NID text filled; the callback also gets the loading views and the same NID.
                ProfileApi.updateUserProfileInfo("", null, null, null, nid1, ProfileUpdateCallback(
                    helper,
                    progressBar,
                    tvUpdating,
                    tvNext,
                    nid1
                ))
            } else messageShower.showError(context.getString(R.string.enter_profile))
        }
    }



    /**
     * Sets the flag to true, so the following goToNext runs the NID checks and goToPreviousLayout
     * returns to the start panel.
     */
    fun makeNidLayoutVisible(view: View) {
        findViewById<RelativeLayout>(R.id.start_reg_layout)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.nid_layout)!!.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.profile_layout)!!.visibility = View.GONE
        findViewById<LinearLayout>(R.id.navi_options)!!.visibility = View.VISIBLE
        helper.isNidLayoutShown = true
        findViewById<TextView>(R.id.heading)!!.text = helper.context.getString(R.string.nid_information)
    }

    fun goToPreviousLayout(view: View) {
        val startRegLayout = findViewById<RelativeLayout>(R.id.start_reg_layout)
        val nidLayout = findViewById<LinearLayout>(R.id.nid_layout)
        val profileLayout = findViewById<LinearLayout>(R.id.profile_layout)
        val naviOptions = findViewById<LinearLayout>(R.id.navi_options)
        val heading = findViewById<TextView>(R.id.heading)
        val counter = findViewById<TextView>(R.id.counter)
        val context = helper.context

        // The flag alone picks the direction. True means the NID step goes back to the start
        // panel. False means the photo step goes back to the NID step, which restores the 1/2
        // counter and sets the flag again.
        if (helper.isNidLayoutShown) {
            // Back from the NID step to the start screen
            startRegLayout!!.visibility = View.VISIBLE
            nidLayout!!.visibility = View.GONE
            profileLayout!!.visibility = View.GONE
            naviOptions!!.visibility = View.GONE
            helper.isNidLayoutShown = false
            heading!!.text = context.getString(R.string.start_reg)
        } else {
            // Back from the photo step to the NID step
            startRegLayout!!.visibility = View.GONE
            nidLayout!!.visibility = View.VISIBLE
            profileLayout!!.visibility = View.GONE
            naviOptions!!.visibility = View.VISIBLE
            counter!!.text = "1/2"
            helper.isNidLayoutShown = true
            heading!!.text = context.getString(R.string.nid_information)
        }
    }
}
