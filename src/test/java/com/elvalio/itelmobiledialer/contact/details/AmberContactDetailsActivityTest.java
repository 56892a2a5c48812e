/*
 * Seeds one address-book contact, a subscriber row for its number and one call log entry, then
 * opens the details screen with the contact id and number. It checks the shown name and that the
 * history list turns visible with exactly the seeded call. A presence event dispatched through
 * DialerEventHook must turn the status to Online, and two favourite toggles must set and then
 * clear the stored favourite. Each result after the screen opens is polled with await.
 */
package com.elvalio.itelmobiledialer.contact.details;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.dialer.DialerEvent;
import com.solnetro.base.apputil.dialer.DialerEventHook;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.mapper.CallLogEntry;
import com.solnetro.base.data.db.repo.CallLogRepo;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.Collections;

import events.SubscriberUpdatedData;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;

/** The Amber details of a contact who is an app user: its calls, its presence and its favourite star. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AmberContactDetailsActivityTest {

    @Test
    public void showsAnAppUsersCallsAndPresenceAndTogglesItsFavourite() throws Exception {
        Contact friend = new Contact();
        friend.contactId = "21";
        friend.name = "Amber Friend";
        // The number is kept with a plus in number and phoneNumber and as bare digits in
        // processedNumber. The subscriber, call log, presence event and favourite lookups here all
        // use the bare digits.
        friend.number = "+8801712345621";
        friend.phoneNumber = "+8801712345621";
        friend.processedNumber = "8801712345621";
        ContactRepo.get().replaceAddressBookContacts(Collections.singletonList(friend));
        SubscriberRepo.get().getOrCreateSubscriber("8801712345621", "8801712345621");
        CallLogEntry call = new CallLogEntry();
        call.callID = "amber-call-1";
        call.number = "8801712345621";
        call.time = System.currentTimeMillis();
        call.duration = 65000;
        // One call stamped now, so the history adapter is expected to hold exactly one item.
        CallLogRepo.get().createCallLog(call);

        AmberContactDetailsActivity screen = Robolectric.buildActivity(AmberContactDetailsActivity.class,
                new Intent().putExtra("contactId", "21").putExtra("keyNumber", "+8801712345621")).setup().visible().get();
        TextView name = screen.findViewById(R.id.contactName);
        await(() -> "Amber Friend".contentEquals(name.getText()));

        // Called directly with a null view; from the hidden state it shows the history list.
        screen.showOrHideHistory(null);
        assertEquals(View.VISIBLE, screen.binding.historyList.getVisibility());
        await(() -> screen.adapter.getItemCount() == 1);

        SubscriberUpdatedData online = new SubscriberUpdatedData();
        online.number = "8801712345621";
        online.state = PresenceState.Online;
        // An Online presence event for the bare-digit number must reach the status text.
        DialerEventHook.getInstance().dispatchEvent(DialerEvent.SubscriberUpdatedEvent, online);
        await(() -> "Online".contentEquals(screen.binding.onlineStatus.getText()));

        // The first toggle sets the favourite and the second clears it, and each change is checked
        // in the repository.
        screen.toggleFav(null);
        await(() -> ContactRepo.get().isFavorite("8801712345621"));
        screen.toggleFav(null);
        await(() -> !ContactRepo.get().isFavorite("8801712345621"));
    }
}
