/*
 * Shows the account and profile details and offers editing and logout. onCreate binds
 * MyAccountViewModel, registers two MyAccountReceiver instances and observes the all-devices
 * logout result; onDestroy unregisters both and cancels the presence timer. Every onResume copies
 * stored profile and account values into the view model and, when online, asks the server to sync
 * the profile. Logout runs through a chooser: this device logs out at once, while all devices
 * needs a second confirmation and finishes in the logoutAllDeviceResult observer.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import android.content.DialogInterface
import android.content.IntentFilter
import android.os.AsyncTask
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import account.AccountInfo
import cleanup.LogoutCleanupTask
import com.nurutalk.app.R
import com.solnetro.base.apputil.Util
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListAdapter
import com.solnetro.base.apputil.utils.image.imageListDialog.ImageListItem
import com.solnetro.base.data.api.profile.ProfileApi
import com.solnetro.base.data.preference.PreferenceDataManager
import com.elvalio.itelmobiledialer.base.BaseActivity
import com.elvalio.itelmobiledialer.ui.feature.nid.profile.ProfileActivity
import toolbar.ToolbarHelper
import app.databinding.MyAccountBindingBase
import session.LogoutManager
import timber.log.Timber

class MyAccountActivity : BaseActivity(), MyAccountHandler {
    private lateinit var binding: MyAccountBindingBase
    lateinit var viewModel: MyAccountViewModel
    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy, so that
     * pair must stay balanced.
     */
    private val dialerIntentReceiver = MyAccountReceiver(this, 0)
    private val dashboardIntentReceiver = MyAccountReceiver(this, 1)
    lateinit var presenceStatusHelper: PresenceStatusManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_account)


        ToolbarHelper.setupToolbar(this, getString(R.string.my_account), true)

        viewModel = ViewModelProvider(this).get(MyAccountViewModel::class.java)
        binding.setViewModel(viewModel)
        binding.setHandler(this)
        binding.lifecycleOwner = this
        presenceStatusHelper = PresenceStatusManager(this) { }

        val filter = IntentFilter("com.elvalio.dialer.dialpad_intent_filter")
        registerBroadcastReceiver(dialerIntentReceiver, filter)

        val dashboardFilter = IntentFilter("com.elvalio.itelmobiledialer.dashboardintent")
        // The dashboard receiver also takes the dialpad action, so a single dialpad broadcast
        // reaches both receivers.
        dashboardFilter.addAction("com.elvalio.dialer.dialpad_intent_filter")
        registerBroadcastReceiver(dashboardIntentReceiver, dashboardFilter)

        viewModel.logoutAllDeviceResult.observe(
            this
        ) { isAllDeviceLoggedOut ->
            if(isAllDeviceLoggedOut!=null) {
                dismissProgress()
                if (isAllDeviceLoggedOut) {
                    // The notification flag is cleared before the cleanup task starts; the task
                    // runs on the thread pool rather than on the serial default executor.
                    PreferenceDataManager.quickPut(
                        "USER_READY_FOR_NOTIFICATION",
                        false
                    )
                    LogoutCleanupTask(
                        this
                    ).executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR
                    )
                } else {
                    // On failure the user stays logged in and only sees the alert.
                    alert(R.string.logout_all_device_failed)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_profile_menu, menu)
        // On a MenuBuilder the overflow items also show their icons; returning true lets the menu
        // display.
        if (menu is MenuBuilder) menu.setOptionalIconsVisible(true)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // super runs first, and then true is returned for every item, handled or not.
        super.onOptionsItemSelected(item)
        when {
            item.itemId == R.id.edit_account_button -> {
                startSpecificActivity(EditMyAccountAccountActivity::class.java)
            }

            item.itemId == R.id.logout -> {
                showLogoutDialog()
            }
        }

        return true
    }

    override fun onDestroy() {
        unregisterReceiver(dialerIntentReceiver)
        unregisterReceiver(dashboardIntentReceiver)
        val helper = presenceStatusHelper
        val timer = helper.statusTimer
        if (timer != null) {
            timer.cancel()
            helper.statusTimer = null
        }
        super.onDestroy()
    }

    /** The profile row: opens the profile screen. */
    fun openProfile() {
        startSpecificActivity(ProfileActivity::class.java)
    }

    /**
     * Lets the user choose between logging out of this device or of all devices.
     */
    fun showLogoutDialog() {
        val imageListItems = ArrayList<ImageListItem>()
        imageListItems.add(ImageListItem(getString(R.string.logout_this_device), -1))
        imageListItems.add(ImageListItem(getString(R.string.logout_all_device), -1))
        val adapter = ImageListAdapter(this, imageListItems, false)
        // Row 0 is this device and row 1 is all devices, so which == 1 selects the all-devices
        // path.
        getDialogBuilder().setTitle(R.string.chooseMethod).setAdapter(
            adapter
        ) { dialog, which -> handleLogoutConfirmation(dialog, which == 1) }.setNegativeButton(R.string.cancel) { dialog, which -> dialog.dismiss() }
            .create().show()
    }

    fun handleLogoutConfirmation(dialog: DialogInterface, isAllDeviceLogout: Boolean) {
        // All-devices logout needs a second yes, and the result comes back through
        // logoutAllDeviceResult, observed in onCreate; "No" only dismisses the chooser.
        if (isAllDeviceLogout) {
            val builder = getDialogBuilder()
            builder.setMessage(getString(R.string.sureLogout))
                .setPositiveButton(R.string.yes) { _: DialogInterface?, _: Int ->
                    dialog.dismiss()
                    showProgress(getString(R.string.please_wait))
                    viewModel.logoutFromAllDevices()
                }.setNegativeButton(
                R.string.no_logout
            ) { _: DialogInterface, _: Int -> dialog.dismiss() }.create().show()
        } else {
            // This device logs out at once, with no further prompt.
            LogoutManager.logoutThisDevice(this)
        }
    }

    override fun onResume() {
        super.onResume()

        // Reloading on every resume shows edits made in EditMyAccountAccountActivity when the user
        // comes back.
        loadProfileInfo()
    }

    /**
     * Inside run the view model is the receiver, so bare names are its members, and
     * this@MyAccountActivity is needed for the context.
     */
    private fun loadProfileInfo() = viewModel.run {
        // Logs the values from before this refresh.
        Timber.d("name: ${fullName.value}, dob: ${dateOfBirthText.value}, gender: $gender, genderText: ${genderText.value}")

        fullName.value = getStyledFullName()
        emailText.value = MyAccountViewModel.loadEmail()
        mobileNumberText.value = MyAccountViewModel.loadMobileNumber()
        nationalityText.value = loadNationality()
        stateText.value = MyAccountViewModel.loadState()
        addressText.value = MyAccountViewModel.loadAddress()
        dateOfBirthText.value = MyAccountViewModel.loadDateOfBirth()
        userNameText.value = MyAccountViewModel.loadUserName()
        genderText.value = MyAccountViewModel.toGenderText(PreferenceDataManager.getGender())
        registeredNumberText.value = MyAccountViewModel.loadRegisteredNumber()
        profilePath.value = getStyledProfilePicturePath()

        accountIdText.value = AccountInfo.getAccountId()
        accountPhoneText.value = AccountInfo.getPhoneNumber()
        accountTypeText.value = AccountInfo.getUserType()

        // Offline, only the stored values are shown; with a connection the server sync runs too,
        // and CallbackDispatcher mode 0 logs its failure message in onDone.
        if (Util.hasConnection(this@MyAccountActivity)) {
            Timber.i("loadProfileInfo ++")
            ProfileApi.syncUserProfileInfo(CallbackDispatcher(0))
            Timber.i("loadProfileInfo --")
        }
    }

    companion object {
        /** The request code this screen's results are asked under; its dialogs read it. */
        const val REQUEST_CODE = 501
    }
}
