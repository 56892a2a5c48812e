/*
 * Shows the settings screen. It inflates a data-bound layout and wires SettingsViewModel and a
 * SettingsClickHandler, with this fragment as the handler's host. It then seeds the notification
 * and auto-start flags from device checks. Because bindViewModel reads binding, onCreateView must
 * run before it. Changing the language relaunches the splash screen in a fresh task and finishes
 * the current activity. Destroying the view empties the fragment's cache.
 */
package com.elvalio.itelmobiledialer.ui.fragment.settings

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.mlkit_vision_common.DeviceSettingsChecks
import com.nurutalk.app.R
import com.elvalio.itelmobiledialer.base.BaseFragment
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment
import databinding.SettingsFragmentBinding
import host.SettingsHost
import com.elvalio.itelmobiledialer.contact.list.ContactListFragment
import timber.log.Timber
import java.util.Locale

class SettingsFragment : BaseFragment(), SettingsHost {
    private lateinit var viewModel: SettingsViewModel
    private lateinit var binding: SettingsFragmentBinding

    companion object {
        /**
         * One lazily created instance, returned on every read of its value.
         */
        val fragment = lazy {
            SettingsFragment()
        }

        /** Read by SettingsActivity before it adds the fragment, so this class is loaded first. */
        @JvmField
        val initMarker = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_settings_layout,
            container,
            false
        )
        return binding.root
    }

    override fun bindViewModel() {
        viewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)
        binding.viewModel = viewModel
        binding.listener = SettingsClickHandler(
            settingsHost = this,
            viewModel = viewModel
        )
        binding.lifecycleOwner = viewLifecycleOwner

        // Set on every bind, so the flag follows the current system setting each time the view is
        // recreated.
        viewModel.isNotificationEnabled.value.value = DeviceSettingsChecks.notificationsEnabled(activity)
        // True only for the listed lowercased brands when com.miui.securitycenter is installed.
        // For example, "Redmi" becomes "redmi" and goes on to the package check, while "samsung"
        // yields false without that check running.
        viewModel.isAutoStartAllowed.value.value = Build.BRAND.lowercase(Locale.getDefault()).let { brand ->
            Timber.e("Brand: $brand manufacturer: ${Build.MANUFACTURER}")

            (brand.equals("mi") || brand.equals("redmi") || brand.equals("poco") || brand.equals("xiaomi"))
                    && DeviceSettingsChecks.isPackageInstalled(activity, "com.miui.securitycenter")
        }
    }

    override fun restartForLanguageChange() {
        val intent = Intent(requireActivity(), SplashScreenActivity::class.java)
        // A new task with CLEAR_TASK drops the current stack, so every screen is recreated from the
        // splash.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        // Tags the launch with from=ChangeLanguage for the activity that receives it.
        intent.putExtra("from", "ChangeLanguage")
        startActivity(intent)
        // Called right after startActivity, so the fade replaces the animation of the transition
        // just started.
        requireActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Nulled so these static references stop holding fragments of the activity being finished.
        MoreFragment.instance = null
        ContactListFragment.instance = null
        requireActivity().finish()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, so cached entries never outlive one view.
        clearCache()
    }

    /**
     * Insertion-ordered with untyped keys and values; this file only ever clears it.
     */
    val cache = LinkedHashMap<Any, Any>()
    override fun clearCache() {
        cache.clear()
    }
}
