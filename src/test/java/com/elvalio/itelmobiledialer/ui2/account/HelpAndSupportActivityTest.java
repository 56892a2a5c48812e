/*
 * Tests the help screen when the app runs as the ADDA dialer variant. AppConfig.dialerVariant is
 * static, so setUp saves it and tearDown restores it, which keeps the switch from carrying into
 * other tests. After sign-up the test gives SIPProvider a support extension and taps the chat
 * entry. It then waits until the subscriber repository counts that extension as a subscriber and
 * checks that ChatWindowActivity was started.
 */
package com.elvalio.itelmobiledialer.ui2.account;

import android.content.Intent;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.im.theWindow.ChatWindowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import config.AppConfig;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The support screen of the Adda variant: its chat opens with the support extension as an app user. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HelpAndSupportActivityTest {
    private SignUpHost host;
    private DialerService.DialerVariant variant;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        variant = AppConfig.dialerVariant;
    }

    @After
    public void tearDown() {
        AppConfig.dialerVariant = variant;
        host.stop();
    }

    @Test
    public void supportChatOpensWithTheExtensionAsAnAppUser() throws Exception {
        host.signUp("1712345695");
        // The variant is set after sign-up and before the activity is built, so the screen sees
        // ADDA when it is created.
        AppConfig.dialerVariant = DialerService.DialerVariant.ADDA;
        // The number passed here is the one the subscriber check below waits for.
        SIPProvider.getInstance().SUPPORT_EXTENSION.copy("8801999000111");
        HelpAndSupportActivity activity = Robolectric.buildActivity(HelpAndSupportActivity.class).setup().get();
        activity.findViewById(R.id.chatContainer).performClick();
        // Waits for the subscriber record before reading the started intent, so the check runs
        // after the tap's background work has finished.
        await(() -> SubscriberRepo.get().isSubscriber("8801999000111"));
        // Robolectric records intents that the activity starts instead of launching them, and this
        // takes the next one.
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatWindowActivity.class.getName(), chat.getComponent().getClassName());
    }
}
