package app.contacts;

import android.text.TextUtils;

import com.solnetro.base.data.db.entities.Contact;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;

/**
 * What one dial pad contact suggestion row shows of a contact: name, number, picture (the app
 * user's profile picture when there is one, else the phone contact's photo) with its hash, and the
 * normalized number that blocking and calls use.
 */
public final class ViewUtils {
    public final DialpadFragment fragment;
    public final Contact contact;
    public final String name;
    public final String number;
    public final String normalizedNumber;
    public final String imagePath;
    public final String hash;

    public ViewUtils(DialpadFragment fragment, Contact contact) {
        this.fragment = fragment;
        this.contact = contact;
        this.name = contact.name;
        this.number = contact.number;
        this.normalizedNumber = contact.processedNumber;
        this.imagePath = !TextUtils.isEmpty(contact.profilePicture) ? contact.profilePicture : contact.photoUri;
        this.hash = contact.profileHash;
    }
}
