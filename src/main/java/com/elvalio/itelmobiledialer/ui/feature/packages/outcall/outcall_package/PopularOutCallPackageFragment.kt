package com.elvalio.itelmobiledialer.ui.feature.packages.outcall.outcall_package

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.elvalio.itelmobiledialer.base.dismissProgress
import com.elvalio.itelmobiledialer.ui.feature.packages.PackageListActivity
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CountryChangeDispatcher
import databinding.PopularOutCallPackageBinding

/**
 * The popular out-call packages of a country (layout popular_out_call_package). Picking a country
 * (CountryChangeDispatcher mode 4) shows the progress, loads that country's packages and hides the
 * picker.
 */
class PopularOutCallPackageFragment : Fragment() {

    val viewModel: PopularOutCallPackageViewModel by lazy {
        ViewModelProvider(this).get(PopularOutCallPackageViewModel::class.java)
    }

    /** Set between onCreateView and onDestroyView. */
    var viewBinding: PopularOutCallPackageBinding? = null

    /** The view binding while the view exists. */
    val binding: PopularOutCallPackageBinding
        get() = viewBinding!!

    /** The package group now open in packageList; -1 while none is. */
    @JvmField
    var expandedGroup = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PopularOutCallPackageBinding.inflate(inflater, container, false)
        viewBinding = binding
        binding.countryCodePicker.setOnCountryChangeListener(CountryChangeDispatcher(this, 4))
        // Only one package group stays open at a time.
        binding.packageList.setOnGroupExpandListener(PopularPackageGroupExpandListener(this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.countryPickerVisible.observe(viewLifecycleOwner) { visible ->
            viewBinding?.countryCodePicker?.visibility = if (visible == true) View.VISIBLE else View.GONE
        }
        // The packages loaded fill the list (PopularPackageListAdapter), their lines under each.
        viewModel.packages.observe(viewLifecycleOwner) { packages ->
            packageChildren.clear()
            packages.forEach { packageChildren[it] = viewModel.details[it] }
            expandedGroup = -1
            binding.packageList.setAdapter(PopularPackageListAdapter(packages, packageChildren,
                    (activity as? PackageListActivity)?.packageListener))
        }
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading != true) {
                dismissProgress()
            }
        }
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }

    companion object {
        /** The rows under each package group of the list, by group (PackageItem). */
        @JvmField
        val packageChildren = HashMap<Any?, Any?>()
    }
}
