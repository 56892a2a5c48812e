package com.elvalio.itelmobiledialer.ui.activity.emergency_contacts;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The state of the emergency contacts screen: the search text, in LIKE form ("%text%"). */
public class EmergencyContactsViewModel extends ViewModel {
    public final MutableLiveData<String> searchQuery = new MutableLiveData<>("%%");
}
