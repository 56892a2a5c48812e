/*
 * Checks which times getMessageEntry gives a message built from a history entry, for the local
 * user "me". Every entry has timestamp 100 and a chosen future timestamp; the asserted time field
 * shows which of the two the util keeps.
 */
package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch;

import com.elvalio.itelmobiledialer.imbackend.WebSocketManager;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.model.HistoryEntry;
import com.elvalio.itelmobiledialer.service.DialerHistoryFetchListener;

import app.messagelog.FileMessageParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The times that a history message is stored with: a scheduled message keeps its schedule. */
@RunWith(RobolectricTestRunner.class)
public class IMHistoryFetchingUtilTest {

    private static HistoryEntry entry(String from, long future, boolean showOriginal) {
        HistoryEntry entry = new HistoryEntry();
        entry.setFromUser(from);
        // The recipient is always the other party, so an entry is either sent by "me" or received
        // by "me".
        entry.setToUser(from.equals("me") ? "you" : "me");
        entry.setMessage("hi");
        entry.setTimestamp(100);
        entry.setFutureTimestamp(future);
        entry.setShowOriginalTimeStamp(showOriginal);
        return entry;
    }

    @Test
    public void ownScheduledMessagesKeepTheirScheduleAndDueOnesTheirShownTime() {
        WebSocketManager.imHistoryFetchListener = new DialerHistoryFetchListener(RuntimeEnvironment.getApplication());
        IMHistoryFetchingUtil util = new IMHistoryFetchingUtil();
        // One hour after the current time, so this schedule is still in the future when the entry
        // is converted.
        long later = System.currentTimeMillis() + 3_600_000L;

        FileMessageParams scheduled = util.getMessageEntry(entry("me", later, false), "me");
        // An own scheduled message keeps its send time of 100 and carries its schedule unchanged
        // in futureTime.
        assertEquals(100, scheduled.time);
        assertEquals(later, scheduled.futureTime);

        FileMessageParams original = util.getMessageEntry(entry("you", 200, true), "me");
        // The show-original flag keeps the received message at 100 even though its future
        // timestamp is 200.
        assertEquals(100, original.time);

        FileMessageParams due = util.getMessageEntry(entry("you", 200, false), "me");
        // Without the flag, a received message takes its future timestamp, 200, as its time, and
        // its futureTime is cleared to 0.
        assertEquals(200, due.time);
        assertEquals(0, due.futureTime);
    }
}
