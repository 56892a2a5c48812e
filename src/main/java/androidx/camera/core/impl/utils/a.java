package androidx.camera.core.impl.utils;

import com.elvalio.itelmobiledialer.processor.contactsearch.ContactEntry;

import java.util.Comparator;

/**
 * The app's comparator, built with its owner and a case number; case 6 (the one in use) orders
 * the contact search's entries of a signup.SignUpPacketHandler by name, ignoring case.
 */
public final class a implements Comparator<Object> {
    public final Object owner;
    public final int caseNo;

    public a(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public int compare(Object first, Object second) {
        return ((ContactEntry) first).name.compareToIgnoreCase(((ContactEntry) second).name);
    }
}
