/*
 * Reacts to a country picked in a CountryCodePicker by writing the chosen code into whichever
 * screen owns the picker. The mode names the screen, and target must be that screen's instance; a
 * mismatched pair throws ClassCastException at the cast. The code is read back from the screen's
 * own picker rather than from the callback, so each branch needs the screen's binding to still
 * exist.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account

import com.hbb20.CountryCodePicker
import com.elvalio.itelmobiledialer.base.showProgress
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateActivity
import com.elvalio.itelmobiledialer.ui.activity.sign_up.SignUpActivity
import com.elvalio.itelmobiledialer.ui.feature.did.add.CreateNewDidFragment
import com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package.PopularOutCallPackageFragment
import com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external.ForwardExternalFragment
import timber.log.Timber

/**
 * Country change listener shared by several screens; [mode] tells which screen [target] is.
 */
class CountryChangeDispatcher(
    val target: Any,
    val mode: Int,
) : CountryCodePicker.OnCountryChangeListener {
    override fun onCountrySelected() {
        when (mode) {
            0 -> { // EditMyAccountAccountActivity
                val activity = target as EditMyAccountAccountActivity
                // selectedCountryCode is digits without the plus, e.g. "880" becomes 880; the save
                // button state is then recomputed because the form changed.
                activity.viewModel.countryCode = activity.binding.countryCodePicker.selectedCountryCode.toInt()
                activity.viewModel.updateSaveEnabled()
            }
            1 -> { // ProfileInfoUpdateActivity
                val activity = target as ProfileInfoUpdateActivity
                // Same digit conversion, but this screen has no save state to refresh.
                activity.viewModel.nationalityCode = activity.binding.countryCodePicker.selectedCountryCode.toInt()
            }
            2 -> { // SignUpActivity
                val activity = target as SignUpActivity
                // Keeps the plus form, e.g. "+880", as a string.
                activity.countryCode = activity.countryCodePicker.selectedCountryCodeWithPlus
            }
            3 -> { // CreateNewDidFragment
                val fragment = target as CreateNewDidFragment
                // Looks up the picker's name code in the fragment's own list; a code missing from
                // that list gives -1, which is passed on as is.
                val countryIndex = fragment.countryNameCodes.indexOf(fragment.binding.countryCodePicker.selectedCountryNameCode)
                Timber.d("country position: %s", countryIndex)
                fragment.countrySelector.selectCountry(countryIndex)
            }
            4 -> { // PopularOutCallPackageFragment
                val fragment = target as PopularOutCallPackageFragment
                // Progress is shown before loadPackages starts; viewBinding!! throws if the
                // fragment's view is already gone.
                fragment.showProgress()
                val viewModel = fragment.viewModel
                val binding = fragment.viewBinding!!
                val selectedCountryCode = binding.countryCodePicker.selectedCountryCode
                viewModel.loadPackages(selectedCountryCode, true)
                fragment.viewModel.countryPickerVisible.value = false
            }
            else -> { // ForwardExternalFragment
                // Any mode other than 0 to 4 lands here.
                val fragment = target as ForwardExternalFragment
                val countryCode = fragment.viewModel.countryCode
                val binding = fragment.viewBinding!!
                countryCode.value = binding.countryCodePicker.selectedCountryCode
            }
        }
    }
}
