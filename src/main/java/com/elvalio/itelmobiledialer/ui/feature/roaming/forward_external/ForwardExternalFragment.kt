package com.elvalio.itelmobiledialer.ui.feature.roaming.forward_external

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CountryChangeDispatcher
import databinding.FragmentForwardExternalBinding

/**
 * Forwarding roaming calls to an external number (layout fragment_forward_external): the country
 * code picker keeps [ForwardExternalViewModel.countryCode] (CountryChangeDispatcher mode 5).
 */
class ForwardExternalFragment : Fragment() {

    val viewModel: ForwardExternalViewModel by lazy {
        ViewModelProvider(this).get(ForwardExternalViewModel::class.java)
    }

    /** Set between onCreateView and onDestroyView. */
    var viewBinding: FragmentForwardExternalBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentForwardExternalBinding.inflate(inflater, container, false)
        viewBinding = binding
        binding.countryCodePicker.setOnCountryChangeListener(CountryChangeDispatcher(this, 5))
        // The listener follows later picks; the country shown at creation is taken here.
        if (viewModel.countryCode.value == null) {
            viewModel.countryCode.value = binding.countryCodePicker.selectedCountryCode
        }
        return binding.root
    }

    override fun onDestroyView() {
        viewBinding = null
        super.onDestroyView()
    }
}
