/*
 * Runs one of two group and signalling jobs on behalf of a DialerCommandReceiver, picked by the
 * mode given at construction. Mode 0 asks the SIP provider for the info of every known group and
 * then records that group info was updated. Any other mode restarts the SIP provider or refreshes
 * its registration, depending on whether a push has been received. Both do nothing when there is
 * no SIP provider.
 */
package app.dialer.events;

import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.db.repo.GroupRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.Iterator;
import java.util.List;

public final class GroupSyncTask implements Runnable {
    public final int mode;
    public final DialerCommandReceiver owner;

    public GroupSyncTask(DialerCommandReceiver owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
                switch (this.mode) {
                    // Update all group info
                    case 0: {
                        DialerCommandReceiver dh = this.owner;
                        // Group ids are read from the repo even when there is no provider, but
                        // they are used only when one exists.
                        List<String> groupIds = GroupRepo.get().allUniqueGroupIds();
                        if (DialerService.sipProvider != null) {
                            Iterator<String> iterator = groupIds.iterator();

                            while (iterator.hasNext()) {
                                String groupId = iterator.next();
                                DialerService.sipProvider.queryGroupInfo(Util.e2e(), groupId);
                            }

                            // The flag is set only when a provider exists, and it is set even for
                            // an empty list; it records that queries were sent, not that replies
                            // arrived.
                            PreferenceDataManager.quickPut("IS_GROUP_INFO_UPDATED", true);
                        }
                        return;
                    }
                    // Restart the SIP provider, or refresh registration after a push
                    default: {
                        DialerCommandReceiver dh = this.owner;
                        if (DialerService.sipProvider != null) {
                            // With no push received the provider is fully restarted through the
                            // owner's service; after a push only the registration is refreshed.
                            if (!SIPProvider.pushReceived) {
                                dh.dialerService.restartSipProvider();
                            } else {
                                DialerService.sipProvider.refreshRegistration();
                            }
                        }
                        return;
                    }
                }
    }
}
