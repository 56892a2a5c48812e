package com.solnetro.base.callrtc.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.elvalio.itelmobiledialer.contact.list.ContactListFragment;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialPadActivity;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;
import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;
import com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.OtherPhone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calls between the signed-up user and the other phone, through the stand-in server, on the call screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CallFrameGUIActivityAppRTCTest {
    private static final String OTHER = "8801719000002";
    private SignUpHost host;
    private OtherPhone other;
    private String me;

    @Before
    public void signUpAndRegister() throws Exception {
        host = new SignUpHost();
        me = host.signUp("1719000001");
        await(() -> host.server.sip().addressOf(me) != null);
        other = OtherPhone.start(host.server, OTHER);
    }

    @After
    public void tearDown() {
        if (other != null) other.close();
        host.stop();
    }

    /** Waits for the call screen that the dialer opens and shows it. */
    private static CallFrameGUIActivityAppRTC awaitCallScreen() throws InterruptedException {
        Intent[] opened = new Intent[1];
        await(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (CallFrameGUIActivityAppRTC.class.getName().equals(next.getComponent().getClassName())) opened[0] = next;
            }
            return opened[0] != null;
        });
        return Robolectric.buildActivity(CallFrameGUIActivityAppRTC.class, opened[0]).setup().get();
    }

    /** Waits, with the app running, until the other phone got a request of method. */
    private void awaitRequest(String method) throws InterruptedException {
        await(() -> other.received.stream().anyMatch(m -> !m.isResponse() && m.method().equals(method)));
    }

    private static String status(CallFrameGUIActivityAppRTC screen) {
        return String.valueOf(screen.statusView.getText());
    }

    private void dial(String number) {
        MoreFragment.instance = null;
        ContactListFragment.instance = null;
        AgniDashboardActivity dashboard = Robolectric.buildActivity(AgniDashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.fab).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        DialPadActivity screen = Robolectric.buildActivity(DialPadActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialpadFragment dialpad = (DialpadFragment) screen.getSupportFragmentManager().findFragmentById(R.id.dialpadContainer);
        ViewGroup table = dialpad.getView().findViewById(R.id.tableLayout);
        for (char digit : number.toCharArray()) {
            for (int r = 0; r < table.getChildCount(); r++) {
                TableRow row = (TableRow) table.getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    TextView key = (TextView) row.getChildAt(k);
                    if (key.getText().toString().equals(String.valueOf(digit))) key.performClick();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        dialpad.getView().findViewById(R.id.ivCall).performClick();
    }

    @Test
    public void dialPadCallRingsIsAnsweredAndHungUp() throws Exception {
        dial(OTHER);
        CallFrameGUIActivityAppRTC screen = awaitCallScreen();
        awaitRequest("INVITE");
        await(() -> status(screen).equals(screen.getString(R.string.ringing)));
        assertEquals(OTHER, screen.number);

        other.answer();
        await(() -> status(screen).equals(screen.getString(R.string.connected)));
        assertTrue(screen.connected);

        screen.findViewById(R.id.endcall_button_space).performClick();
        awaitRequest("BYE");
        await(() -> status(screen).equals(screen.getString(R.string.call_end)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
    }
}
