package androidx.camera.camera2.internal;

import app.settings.FeatureFlags;

import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchManager;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.IMHistoryFetchType;
import com.solnetro.base.data.db.repo.ContactRepo;

/**
 * The app's argument-less runnables under this name, chosen by case number, run on the database
 * executor. 25 (SignUpPacketHandler, when the server turns IM off for the account): makes the paged
 * contact lists load anew, so they drop what they showed for IM. 24 (ImTaskRunnable, after the IM
 * web socket accepted the publish): brings the chats' state up to date with the server by
 * fetching the IM history of the time the app was away (when IM history is on).
 */
public final class h_2 implements Runnable {
    public final int caseNo;

    public h_2(int caseNo) {
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        switch (caseNo) {
            case 24:
                if (FeatureFlags.IM_HISTORY) {
                    new IMHistoryFetchManager(IMHistoryFetchType.IM_HISTORY_FETCH_INACTIVITY, true).fetch();
                }
                return;
            case 25:
                ContactRepo.get().notifyContactsChanged();
                return;
            default:
        }
    }
}
