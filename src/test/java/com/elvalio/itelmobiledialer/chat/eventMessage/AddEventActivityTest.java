/*
 * Signs up against a local SIP server and prepares a chat session aimed at OTHER, then fills the
 * event screen: title, content, a date from the date picker and a time from the time picker that
 * follows it. Pressing done must do three things: send a JSON event message to the other phone
 * with title, content and the chosen moment in epoch milliseconds, store a local copy with the
 * Event mime type, and finish the screen. The looper is paused, so every click that opens a dialog
 * is followed by an idle before the latest dialog is fetched.
 */
package com.elvalio.itelmobiledialer.chat.eventMessage;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.ChatSession;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.OtherPhone;
import com.nurutalk.app.stubs.OtherPhoneMessages;
import com.nurutalk.app.stubs.SipServer;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An event added on the event screen goes as an event message into the chat session's chat and reaches the other phone. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddEventActivityTest {
    /**
     * The receiving number. It is also the group id of the session the event screen sends into.
     */
    private static final String OTHER = "8801719000745";
    private SignUpHost host;
    private OtherPhone other;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        host.signUp("01719000744");
        host.startService();
        await(() -> SIPProvider.registered);
        other = OtherPhone.start(host.server, OTHER);
    }

    @After
    public void tearDown() {
        // The chat with OTHER is deleted so later tests start without this event message.
        MessageRepo.get().deleteMessageByNumber(OTHER); // the message store outlives the test
        other.close();
        host.stop();
    }

    @Test
    public void anEventWithItsTitleDateAndTimeReachesTheOtherPhone() throws Exception {
        // Created before sending, so the await below can scan everything the other phone receives.
        OtherPhoneMessages otherMessages = OtherPhoneMessages.of(other);
        // The chat that the screen sends into: the chat session, as the chat window's attach menu prepares it.
        ChatSession session = ChatSessionHolder.createSession();
        session.groupId = OTHER;
        session.prepare();
        AddEventActivity screen = Robolectric.buildActivity(AddEventActivity.class).setup().get();
        screen.binding.titleInput.setText("Team lunch");
        screen.binding.contentInput.setText("At the corner cafe");
        screen.binding.dateText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months count from zero, so JANUARY is 0. The chosen day falls on a Friday, as
        // the label asserts.
        datePicker.updateDate(2027, Calendar.JANUARY, 15);
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the date opens the time picker, so after the idle the latest dialog is a
        // TimePickerDialog.
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(18, 30);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The label shows weekday, month name, day, year and the time on a 24-hour clock.
        assertEquals("Friday January 15, 2027 18:30", screen.binding.dateText.getText().toString());
        screen.binding.doneButton.performClick();

        // An event message is recognised by the quoted "Event" type in its body.
        await(() -> otherMessages.messages.stream().anyMatch(m -> m.body.contains("\"Event\"")));
        SipServer.Message got = otherMessages.messages.stream().filter(m -> m.body.contains("\"Event\"")).findFirst().get();
        JSONObject event = new JSONObject(got.body);
        assertEquals("Team lunch", event.getString("title"));
        assertEquals("At the corner cafe", event.getString("content"));
        Calendar expected = Calendar.getInstance();
        // clear() zeroes every field, including seconds and milliseconds, before the date is set.
        // The expected value is the picked day at 18:30:00.000 in the default time zone.
        expected.clear();
        expected.set(2027, Calendar.JANUARY, 15, 18, 30);
        assertEquals(expected.getTimeInMillis(), event.getLong("date"));
        assertEquals(MimeType.Event, MessageRepo.get().getMessageByCallId(got.callId()).mimeType);
        // After sending, the event screen must be finishing.
        assertTrue(screen.isFinishing());
    }
}
