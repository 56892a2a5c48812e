/*
 * Holds the scanned card fields as LiveData strings that the screen can observe and edit. Each
 * starts empty and is created on first access.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.scanned_info

import androidx.lifecycle.MutableLiveData

import com.elvalio.itelmobiledialer.base.BaseViewModel

class ScannedInformationViewModel : BaseViewModel() {
    val nidNumberET by lazy { MutableLiveData<String>("") }
    val nameEnglishET by lazy { MutableLiveData<String>("") }
    val nameET by lazy { MutableLiveData<String>("") }
    val fatherNameET by lazy { MutableLiveData<String>("") }
    val motherNameET by lazy { MutableLiveData<String>("") }
    val dateOfBirthET by lazy { MutableLiveData<String>("") }
    val permanentAddress by lazy { MutableLiveData<String>("") }
}
