/*
 * Runs a directory search through ContactSyncApi and publishes the filtered contacts as LiveData.
 * searchContact passes the query and 0 to searchPin. Its callback fills in blank names and phone
 * numbers from processedNumber. It keeps only contacts marked not deleted that are not the
 * signed-in user's own number, then posts the list. Screens observe the list through getResult.
 */
package com.elvalio.itelmobiledialer.contact.directorysearch;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.base.BaseViewModel;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public final class DirectorySearchViewModel extends BaseViewModel {

    private MutableLiveData<List<DirectorySearchContact>> _result = new MutableLiveData<>();
    /**
     * Read-only view of _result for observers; only this class posts new lists through _result.
     */
    private final LiveData<List<DirectorySearchContact>> result = _result;

    public final void searchContact(String query) {
        ContactSyncApi.getInstance().searchPin(query, 0,
                (exception, object) -> {
                        final List<DirectorySearchContact> phoneContactsWithSearchQuery = new ArrayList<>();
                        // If anything in the loop throws, the catch logs it and the contacts
                        // gathered so far are still posted, so observers always get a list,
                        // possibly partial or empty.
                        try {
                            for (DirectorySearchContact contact : object.contacts) {
                                if (TextUtils.isEmpty(contact.name))
                                    contact.name = contact.processedNumber;
                                if (TextUtils.isEmpty(contact.phoneNumber))
                                    contact.phoneNumber = contact.processedNumber;
                                // A contact is kept only when isDeleted is the string "0" and its
                                // processedNumber differs from the stored user name. For example,
                                // isDeleted "1", or the user's own number, is dropped.
                                // Objects.equals also copes with a null user name.
                                if ("0".equals(contact.isDeleted) && !Objects.equals(PreferenceDataManager.getUserName(),contact.processedNumber))
                                    phoneContactsWithSearchQuery.add(contact);
                                Timber.d("ContactSyncResponse: contact %s", contact.toString());
                            }
                        } catch (Exception e) {
                            Timber.d("ContactSyncResponse: contact error: %s", e.getMessage());
                        }
                        Timber.i("ContactSyncResponse searchContact got " + phoneContactsWithSearchQuery.size() + " contacts");
                        // postValue may be called from any thread; LiveData delivers the value to
                        // observers on the main thread.
                        _result.postValue(phoneContactsWithSearchQuery);
        });
    }

    public final LiveData<List<DirectorySearchContact>> getResult() {
        return result;
    }
}
