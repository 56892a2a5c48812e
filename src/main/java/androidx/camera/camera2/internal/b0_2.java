package androidx.camera.camera2.internal;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.dashboard.DashboardActivity;

import calllog.CallLogListFragment;

import com.elvalio.itelmobiledialer.ui.activity.referral.ReferralActivity;
import com.solnetro.base.data.api.referral.ReferralIdPack;

import java.util.ArrayList;

/**
 * App code that R8 placed in a CameraX package: LiveData observers of the app, picked by case
 * number. The owner is the object the observer works on.
 */
public final class b0_2 implements Observer<Object> {
    public final Object owner;
    public final int caseNo;

    public b0_2(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onChanged(Object value) {
        switch (caseNo) {
            case 5:
                // A new page of the call log goes to the list's adapter.
                CallLogListFragment fragment = (CallLogListFragment) owner;
                fragment.adapter.submitData(fragment.getViewLifecycleOwner().getLifecycle(), (PagingData) value);
                break;
            case 6:
                // The number of chat windows with unseen messages; a missing value counts as none.
                ((DashboardActivity) owner).onPageOpened(value == null ? 0 : ((Number) value).intValue());
                break;
            case 9:
                // A new page of a chat's important messages goes to the list's adapter.
                com.elvalio.itelmobiledialer.chat.importantMessages.ImportantMessageActivity screen =
                        (com.elvalio.itelmobiledialer.chat.importantMessages.ImportantMessageActivity) owner;
                screen.adapter.submitData(screen.getLifecycle(), (PagingData) value);
                break;
            case 20:
                // The share packs of the referral report, from which prepareShare picks one.
                ((ReferralActivity) owner).referralPacks = (ArrayList<ReferralIdPack>) value;
                break;
            default:
                throw new IllegalStateException("b0_2: unknown case " + caseNo);
        }
    }
}
