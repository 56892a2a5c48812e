/*
 * Runs the steps of the Amber contact details screen as one Runnable whose case number picks the
 * step. Case 2 reads from ContactRepo off the UI thread. It then posts a case 3 instance carrying
 * the loaded details through Gui, so the screen's fields and views change only on the UI thread.
 */
package contactdetails;

import com.elvalio.itelmobiledialer.contact.details.AmberContactDetailsActivity;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.Gui;
import com.solnetro.base.data.db.entities.contact.ContactDetails;
import com.solnetro.base.data.db.repo.ContactRepo;

/**
 * Work of AmberContactDetailsActivity, by case number. 0 and 1 (UI thread): the contact went
 * offline or came online. 2 (background): loads the contact (name, keys, favourite, presence) and
 * shows it on the UI thread (case 3).
 */
public final class ContactDetailsAction implements Runnable {
    private final AmberContactDetailsActivity activity;
    private final int caseNo;
    /**
     * Only the case 3 instance that case 2 builds sets this, and case 3 needs it.
     */
    private ContactDetails details;

    public ContactDetailsAction(AmberContactDetailsActivity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        switch (caseNo) {
            case 0:
            case 1:
                // The case number itself gives the flag: 1 means online, 0 offline.
                activity.isOnline = caseNo == 1;
                activity.binding.onlineStatus.setText(activity.isOnline ? R.string.online : R.string.offline);
                return;
            case 2: {
                ContactDetails loaded = ContactRepo.get().loadContactDetails(activity.phoneNumber);
                ShownContact info = new ShownContact();
                info.name = loaded.name;
                info.contactKey = activity.contactId;
                // Only the loaded contact's processed number is added here.
                info.accountKeys.add(loaded.processedNumber);
                boolean favorite = ContactRepo.get().isFavorite(loaded.processedNumber);
                ContactDetailsAction show = new ContactDetailsAction(activity, 3);
                show.details = loaded;
                // The favourite flag and contactInfo are assigned only inside the posted task,
                // just before case 3 reads isFavorite to draw the star.
                Gui.get().run(() -> {
                    activity.contactInfo = info;
                    activity.isFavorite = favorite;
                    show.run();
                });
                return;
            }
            case 3:
                activity.binding.contactName.setText(details.name);
                activity.binding.contactNumber.setText(details.phoneNumber);
                activity.binding.favoriteIcon.setImageResource(activity.isFavorite ? R.drawable.ic_star_filled : R.drawable.ic_star_outline);
                // Presence is updated only for subscribers. Presencestate 0 reads as offline and
                // any other value as online.
                if (details.isSubscriber) {
                    activity.isOnline = details.presencestate != 0;
                    activity.binding.onlineStatus.setText(activity.isOnline ? R.string.online : R.string.offline);
                }
                return;
            default:
        }
    }
}
