package com.elvalio.itelmobiledialer.ui.feature.roaming.scheduling_roaming

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The schedule form's state, shared by the roaming screens of one activity: the screen title,
 * the chosen date and the two-digit hour and minute as shown, and whether saving is allowed.
 */
class ScheduleRoamingViewModel : ViewModel() {
    val title = MutableLiveData<String>()
    val date = MutableLiveData<String>()
    val hour = MutableLiveData<String>()
    val minute = MutableLiveData<String>()
    val saveEnabled = MutableLiveData(false)
}
