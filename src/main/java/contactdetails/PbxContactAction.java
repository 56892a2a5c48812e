package contactdetails;

import android.view.View;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.contact.details.PbxContactDetailsActivity;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;

/**
 * Background work of PbxContactDetailsActivity, by case number. 0: loads the contact (the number
 * given, or the server's contact) from the contacts, whether it is an app user and a favourite,
 * and shows them. 1: stores the favourite flag that the screen flipped and shows its star.
 */
public final class PbxContactAction implements Runnable {
    public final PbxContactDetailsActivity activity;
    public final int caseNo;

    public PbxContactAction(PbxContactDetailsActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        if (activity.phoneNumber == null && activity.contact != null) {
            activity.phoneNumber = activity.contact.processedNumber;
        }
        String number = PhoneNumberUtil.translateNumber(activity.phoneNumber);
        if (caseNo == 1) {
            ContactRepo.get().setFavorite(number, activity.isFavorite);
            Gui.get().run(activity::updateFavoriteIcon);
            return;
        }
        String name = activity.contact != null ? activity.contact.name : ContactRepo.get().getNameByNumber(number);
        boolean appUser = SubscriberRepo.get().isSubscriber(number);
        activity.isFavorite = ContactRepo.get().isFavorite(number);
        Gui.get().run(() -> {
            PbxContactDetailsActivity.setTextOrHide((TextView) activity._$_findCachedViewById(R.id.contactName), name);
            TextView numberView = (TextView) activity._$_findCachedViewById(R.id.contactNumber);
            PbxContactDetailsActivity.setTextOrHide(numberView, "+" + number);
            numberView.setOnClickListener(activity.textWatcher);
            activity._$_findCachedViewById(R.id.appUserLabel).setVisibility(appUser ? View.VISIBLE : View.GONE);
            activity.updateFavoriteIcon();
        });
    }
}
