/*
 * Holds the state of a recharge card screen: the submit button's enabled flag, drawable and text
 * color, the entered amount, and an add-fund URL built from DialerService.billingUrl.
 */
package com.elvalio.itelmobiledialer.ui.feature.recharge_options.card.recharge

import androidx.lifecycle.MutableLiveData
import com.nurutalk.app.R
import com.solnetro.base.apputil.arch.Supplier
import com.elvalio.itelmobiledialer.base.BaseViewModel
import com.elvalio.itelmobiledialer.service.DialerService

class RechargeCardViewModel :
    BaseViewModel() {
    val enableSubmitButton = lazy {
        MutableLiveData(false)
    }
    val backgroundSubmitButton = lazy {
        // The drawable is looked up only when this lazy is first read.
        MutableLiveData(Supplier.getResource().getDrawable(R.drawable.ic_continue_down))
    }
    val textColorSubmitButton = lazy {
        // Stores a color resource id rather than a resolved color.
        MutableLiveData(R.color.appTheme)
    }
    val textAmount = lazy { MutableLiveData<String>("") }
    /**
     * Built once per instance and ends with '?', leaving query parameters to be appended.
     */
    val addFundUrl = DialerService.billingUrl + "/api/addFundAPI.jsp?"
}
