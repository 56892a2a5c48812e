/*
 * Provides data for the missed call list: the search text goes to ContactListProvider.create with
 * true, where the full-list model passes false.
 */
package calllog;

import app.settings.FeatureFlags;

import androidx.lifecycle.LiveData;

import com.elvalio.itelmobiledialer.contact.list.ContactListProvider;

public final class MissedCallLogViewModel extends CallLogViewModel {
    @Override
    public final LiveData prepareFilteredData(String str) {
        return ContactListProvider.create(str, this, true, FeatureFlags.contactListFlag);
    }
}
