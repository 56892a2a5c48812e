/*
 * Holds one LiveData for each item shown on the roaming number details screen; every value starts
 * unset, and nothing in this class fills them.
 */
package com.elvalio.itelmobiledialer.ui.feature.roaming.roaming_details;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** What fragment_roaming_number_details shows: the title, the numbers, the status and its icons. */
public class RoamingDetailsViewModel extends ViewModel {

    public final MutableLiveData<String> title = new MutableLiveData<>();
    public final MutableLiveData<String> localNumber = new MutableLiveData<>();
    public final MutableLiveData<String> currentSubtitle = new MutableLiveData<>();
    public final MutableLiveData<String> forwardNumber = new MutableLiveData<>();
    public final MutableLiveData<String> statusText = new MutableLiveData<>();
    /**
     * Each icon has its own Boolean visibility flag, so it can be hidden or shown without changing
     * the icon's Integer value.
     */
    public final MutableLiveData<Integer> numberIcon = new MutableLiveData<>();
    public final MutableLiveData<Boolean> numberIconVisible = new MutableLiveData<>();
    public final MutableLiveData<Integer> statusIcon = new MutableLiveData<>();
    public final MutableLiveData<Boolean> statusIconVisible = new MutableLiveData<>();
}
