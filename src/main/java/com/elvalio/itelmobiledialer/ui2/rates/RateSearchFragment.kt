/*
 * Supplies the rate search screen by inflating its layout, with one shared instance created on
 * first access.
 */
package com.elvalio.itelmobiledialer.ui2.rates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.nurutalk.app.R

class RateSearchFragment : Fragment() {
    companion object {
        val fragment: RateSearchFragment by lazy { RateSearchFragment() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the view.
        return inflater.inflate(R.layout.fragment_rate_search, container, false)
    }
}
