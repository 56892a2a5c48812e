/*
 * Seeds one contact and its subscriber row, then opens the details screen with only the
 * plus-prefixed number. It checks the name, the number shown as given, the visible app-user label
 * and that the contact does not start as a favourite. Choosing the favourite action then marks the
 * bare-digit number as favourite in the repository.
 */
package com.elvalio.itelmobiledialer.contact.details;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The details of a contact who is an app user, kept as a favourite from the screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PbxContactDetailsActivityTest {

    @Test
    public void showsAnAppUserAndKeepsItAsAFavourite() throws Exception {
        Contact friend = new Contact();
        friend.contactId = "1";
        friend.name = "Friend";
        friend.number = "+8801712345611";
        friend.phoneNumber = "+8801712345611";
        friend.processedNumber = "8801712345611";
        ContactRepo.get().replaceAddressBookContacts(Collections.singletonList(friend));
        // A subscriber row for the number, the case for which the app-user label is asserted
        // visible.
        SubscriberRepo.get().getOrCreateSubscriber("8801712345611", "8801712345611");

        PbxContactDetailsActivity screen = Robolectric.buildActivity(PbxContactDetailsActivity.class,
                new Intent().putExtra("keyNumber", "+8801712345611")).setup().visible().get();
        TextView name = screen.findViewById(R.id.contactName);
        await(() -> "Friend".contentEquals(name.getText()));
        // The shown number keeps the plus form that was passed in keyNumber.
        assertEquals("+8801712345611", ((TextView) screen.findViewById(R.id.contactNumber)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.appUserLabel).getVisibility());
        assertFalse(screen.isFavorite);

        // No menu is inflated; a fake item carrying the action's id is handed straight to the
        // handler.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.actionFavorite));
        await(() -> ContactRepo.get().isFavorite("8801712345611"));
    }
}
