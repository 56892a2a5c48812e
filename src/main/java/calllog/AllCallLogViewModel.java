/*
 * Provides data for the full call log list: prepareFilteredData hands the search text to
 * ContactListProvider.create with false, where the missed-call model passes true.
 */
package calllog;

import app.settings.FeatureFlags;

import androidx.lifecycle.LiveData;

import com.elvalio.itelmobiledialer.contact.list.ContactListProvider;

public final class AllCallLogViewModel extends CallLogViewModel {
    @Override
    public final LiveData prepareFilteredData(String str) {
        return ContactListProvider.create(str, this, false, FeatureFlags.contactListFlag);
    }
}
