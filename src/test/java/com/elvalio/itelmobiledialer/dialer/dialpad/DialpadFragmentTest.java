/*
 * Drives the dial pad the way a user reaches it: the dashboard's floating button starts the
 * dial-pad screen, and its fragment is taken from the container for each test. Digits are entered
 * by clicking the keys in the fragment's key table, with the main looper drained after every key.
 * Calls are checked by reading the broadcasts the application has sent, not by watching an
 * activity start. The tests cover editing and calling a number, refusing a short number and
 * clearing it, and choosing a contact from the suggestions that typing brings up.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dial pad that the dashboard's button opens on the call tab. */
@RunWith(RobolectricTestRunner.class)
public class DialpadFragmentTest {

    /**
     * Set again before each test by the setup method, so every test starts with a new dashboard
     * and dial-pad screen.
     */
    private DialpadFragment dialpad;

    @Before
    public void openFromTheDashboard() {
        // These static instances are cleared so that building the dashboard cannot reuse a
        // fragment that an earlier test left behind.
        MoreFragment.instance = null;
        ContactListFragment.instance = null;
        // A user name, password and country code are stored before the dashboard is built, so it
        // starts with an account already in place.
        PreferenceDataManager.setUserName("8801710000001");
        PreferenceDataManager.setUserPassword("secret");
        PreferenceDataManager.setUserCountryCode("880");
        AgniDashboardActivity dashboard = Robolectric.buildActivity(AgniDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        // If the button started any other screen, the test stops here before it builds the wrong
        // activity.
        assertEquals(DialPadActivity.class.getName(), next.getComponent().getClassName());
        // The dial-pad screen is built from the started intent itself, so any extras the dashboard
        // put on it reach the screen.
        DialPadActivity screen = Robolectric.buildActivity(DialPadActivity.class, next).setup().get();
        // Queued work runs first so that the fragment transaction has committed before the
        // container is searched.
        idle();
        dialpad = (DialpadFragment) screen.getSupportFragmentManager().findFragmentById(R.id.dialpadContainer);
    }

    /**
     * Runs every task queued on the main looper, so posted view updates land before the next
     * assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * For each character, scans every key in every row of the table and clicks any key whose label
     * equals it. A character with no matching key clicks nothing and does not fail.
     */
    private void type(String digits) {
        ViewGroup table = dialpad.getView().findViewById(R.id.tableLayout);
        for (char digit : digits.toCharArray()) {
            for (int r = 0; r < table.getChildCount(); r++) {
                TableRow row = (TableRow) table.getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    TextView key = (TextView) row.getChildAt(k);
                    if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
                }
            }
            // Draining the looper after each digit lets the fragment's posted work for that key
            // finish before the next key is pressed.
            idle();
        }
    }

    /**
     * Keeps the last broadcast carrying the dialer's command action, or null if none has been
     * sent. The result lets a test compare what was sent before and after an action.
     */
    private Intent lastCallCommand() {
        Intent call = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("com.elvalio.itelmobiledialer.dialerguiintent".equals(sent.getAction())) call = sent;
        }
        return call;
    }

    @Test
    public void typedNumberIsEditedAndCalled() {
        // After the delete key removes the last digit, the 14 digits typed here leave the 13 that
        // the number field is expected to show.
        type("88017110000029");
        dialpad.getView().findViewById(R.id.ivDelete).performClick();
        idle();
        assertEquals("8801711000002", dialpad.numberView.getText().toString());
        dialpad.getView().findViewById(R.id.ivCall).performClick();
        idle();
        // The number belongs to no app user, so the dialer is asked for a paid call.
        assertEquals("8801711000002", lastCallCommand().getStringExtra("startpaidcall"));
    }

    @Test
    public void invalidNumberIsRefusedAndLongPressClears() {
        type("12");
        Intent before = lastCallCommand();
        dialpad.getView().findViewById(R.id.ivCall).performClick();
        idle();
        assertEquals(dialpad.getString(R.string.sorryInvalidNumber), ShadowToast.getTextOfLatestToast());
        // Intent does not override equals, so this passes only if the same last broadcast, or null
        // in both cases, is found. That means the refused call sent no new command.
        assertEquals(before, lastCallCommand());
        // A long press on delete empties the whole field, where a single click removes one digit.
        dialpad.getView().findViewById(R.id.ivDelete).performLongClick();
        idle();
        assertEquals("", dialpad.numberView.getText().toString());
    }

    @Test
    public void matchingContactIsSuggestedAndPicked() throws Exception {
        Contact contact = new Contact();
        contact.contactId = "1";
        contact.name = "Rahim";
        contact.number = "01711000002";
        contact.phoneNumber = "01711000002";
        contact.processedNumber = "8801711000002";
        // The address-book sync keeps the directory rows that earlier dashboards saved.
        ContactRepo.get().deleteAllContacts();
        // A single address-book contact is now the only row that the search below can match.
        ContactRepo.get().replaceAddressBookContacts(Collections.singletonList(contact));
        // The prefix typed here matches the start of the contact's number, so that contact is the
        // one suggestion expected.
        type("0171");
        RecyclerView list = dialpad.binding.contactList;
        // The test waits until the adapter reports exactly one item, because the suggestion list
        // fills after typing rather than during it.
        await(() -> list.getAdapter().getItemCount() == 1);
        // RecyclerView creates its child views only during measure and layout, so getChildAt(0)
        // below would find no row without this.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        list.getChildAt(0).findViewById(R.id.mainContent).performClick();
        idle();
        assertEquals("01711000002", dialpad.numberView.getText().toString());
        assertEquals("Rahim", dialpad.binding.nameText.getText().toString());
        // Typing one more digit makes the number differ from the chosen contact's, and the name
        // line is then expected to be empty.
        type("5");
        assertEquals("", dialpad.binding.nameText.getText().toString());
    }
}
