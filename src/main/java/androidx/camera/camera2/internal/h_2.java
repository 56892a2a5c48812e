package androidx.camera.camera2.internal;

import com.solnetro.base.data.db.repo.ContactRepo;

/**
 * The app's argument-less runnables under this name, chosen by case number, run on the database
 * executor. 25 (SignUpPacketHandler, when the server turns IM off for the account): makes the paged
 * contact lists load anew, so they drop what they showed for IM.
 */
public final class h_2 implements Runnable {
    public final int caseNo;

    public h_2(int caseNo) {
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        switch (caseNo) {
            case 25:
                ContactRepo.get().notifyContactsChanged();
                return;
            default:
        }
    }
}
