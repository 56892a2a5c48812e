package com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info

import androidx.lifecycle.o0_2

import com.elvalio.itelmobiledialer.base.BaseViewModel

class ScannedInformationViewModel : BaseViewModel() {
    /**
     * Each field starts as an empty string and is created on first access.
     */
    val nidNumberET by lazy { o0_2<String>("") }
    val nameEnglishET by lazy { o0_2<String>("") }
    val nameET by lazy { o0_2<String>("") }
    val fatherNameET by lazy { o0_2<String>("") }
    val motherNameET by lazy { o0_2<String>("") }
    val dateOfBirthET by lazy { o0_2<String>("") }
    val permanentAddress by lazy { o0_2<String>("") }
}
