package com.elvalio.itelmobiledialer.ui.feature.did.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.CountryChangeDispatcher
import com.solnetro.base.data.api.did.api.DIDApiV3
import com.solnetro.base.data.api.did.api.listeners.OnCountryListResponse
import com.solnetro.base.data.api.did.api.models.Country
import databinding.FragmentNewDidBinding
import timber.log.Timber
import java.util.Locale

/**
 * The country step of adding a DID (layout fragment_new_did): the country code picker offers only
 * the countries the DID API has numbers in. Picking one (CountryChangeDispatcher mode 3) hands its
 * position in [countryNameCodes] to [countrySelector].
 */
class CreateNewDidFragment : Fragment() {

    /** Upper-case ISO 3166 name codes of the DID countries, in the order the API lists them. */
    val countryNameCodes = ArrayList<String>()

    lateinit var binding: FragmentNewDidBinding

    val countrySelector = CountrySelector()

    /** The picked DID country: its position in [countryNameCodes], -1 when none is picked. */
    inner class CountrySelector {
        val selectedPosition = MutableLiveData(-1)

        /** Name code of the picked country, or null when none (or an unknown one) is picked. */
        val selectedNameCode: String?
            get() = countryNameCodes.getOrNull(selectedPosition.value ?: -1)

        fun selectCountry(position: Int) {
            selectedPosition.value = position
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewDidBinding.inflate(inflater, container, false)
        binding.countryCodePicker.setOnCountryChangeListener(CountryChangeDispatcher(this, 3))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DIDApiV3.getAccess().getDIDCountryList(object : OnCountryListResponse {
            override fun onCountryListResponse(countryList: List<Country>?) {
                view.post { showCountries(countryList.orEmpty()) }
            }

            override fun onFailed(error: String?) {
                Timber.e("DID country list: %s", error)
            }
        })
    }

    /** Limits the picker to the DID countries and picks the first of them. */
    private fun showCountries(countries: List<Country>) {
        if (!isAdded) {
            return
        }
        countryNameCodes.clear()
        countries.mapNotNullTo(countryNameCodes) { it.countryISO2?.uppercase(Locale.ROOT) }
        if (countryNameCodes.isEmpty()) {
            return
        }
        val picker = binding.countryCodePicker
        picker.setCustomMasterCountries(countryNameCodes.joinToString(","))
        picker.setCountryForNameCode(countryNameCodes[0])
        countrySelector.selectCountry(countryNameCodes.indexOf(picker.selectedCountryNameCode))
    }
}
