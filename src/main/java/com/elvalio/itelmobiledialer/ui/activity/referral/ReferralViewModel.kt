/*
 * Holds the referral screen's state as LiveData, most of it wrapped in lazy so each holder is
 * built on first access. loadDetailedReport raises the detailed-report visibility flag, then asks
 * ReferralAPI for the report through a DetailedReportCallback that receives this view model.
 */
package com.elvalio.itelmobiledialer.ui.activity.referral

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.solnetro.base.data.api.referral.ReferralAPI

class ReferralViewModel : ViewModel() {
    val referAmount = lazy {
        val amountText = "৳ 0.00"
        MutableLiveData(amountText)
    }
    val detailedReportAdapter = lazy { MutableLiveData<Any>() }
    val visibleViewOnCallApiForDetailedReportResponse = lazy {
        MutableLiveData(false)
    }
    val callApiForReferUrlResponse = lazy {
        MutableLiveData<Any?>(null)
    }
    val isLoading = MutableLiveData(false)
    var referrals: ArrayList<Any>? = null
    var referralLink = ""

    fun loadDetailedReport() {
        // The first .value builds the lazy LiveData and the second sets it; setValue must run on
        // the main thread, and the flag is raised before the request starts.
        visibleViewOnCallApiForDetailedReportResponse.value.value = true
        ReferralAPI.getInstance().callApiForDetailedReport(DetailedReportCallback(this))
    }
}
