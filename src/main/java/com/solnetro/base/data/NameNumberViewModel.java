package com.solnetro.base.data;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.entities.ContactNameNumber;
import com.solnetro.base.data.db.entities.GroupNameNumber;
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;
import com.solnetro.base.data.db.repo.ContactRepo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What NameResolver fills its caches from: the contact numbers with their names, the group chats
 * with their names, and the emergency contacts.
 */
public class NameNumberViewModel extends ViewModel {
    /** The emergency contacts, as the emergency contacts screen last loaded them. */
    private static final MutableLiveData<List<DirectorySearchContact>> emergencyContacts = new MutableLiveData<>(new ArrayList<>());

    private final MutableLiveData<List<GroupNameNumber>> groupNameNumberPairs = new MutableLiveData<>();

    public NameNumberViewModel() {
        // A snapshot of the group names known so far; the group code adds to CommonData later.
        List<GroupNameNumber> groups = new ArrayList<>();
        for (Map.Entry<String, String> entry : CommonData.groupIdToGroupName.entrySet()) {
            groups.add(new GroupNameNumber(entry.getKey(), entry.getValue(), null));
        }
        groupNameNumberPairs.setValue(groups);
    }

    public LiveData<List<ContactNameNumber>> getNameNumberPair() {
        return ContactRepo.get().getNameNumberPairs();
    }

    public LiveData<List<GroupNameNumber>> getGroupNameNumberPair() {
        return groupNameNumberPairs;
    }

    public LiveData<List<DirectorySearchContact>> getEmergencyContact() {
        return emergencyContacts;
    }

    /** Called with the emergency contacts whenever they have been loaded from the server. */
    public static void setEmergencyContacts(List<DirectorySearchContact> contacts) {
        emergencyContacts.postValue(contacts);
    }
}
