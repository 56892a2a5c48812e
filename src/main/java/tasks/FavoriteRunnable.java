package tasks;

import com.solnetro.base.apputil.utils.number.PhoneNumberUtil;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;

/**
 * Stores the favourite mark that a screen's star toggled, run on the database executor. favorite
 * is 1 to mark, 0 to unmark; source 3 is the contact details screen, whose number is its
 * keyNumber.
 */
public class FavoriteRunnable implements Runnable {
    private final int favorite;
    private final int source;
    private final ContactDetailsActivity activity;

    public FavoriteRunnable(int favorite, int source, ContactDetailsActivity activity) {
        this.favorite = favorite;
        this.source = source;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (source == 3) {
            String number = PhoneNumberUtil.translateNumber(String.valueOf(activity.getKeyNumber()));
            ContactRepo.get().setFavorite(number, favorite == 1);
        }
    }
}
