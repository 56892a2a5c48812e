/*
 * Tests that the two smart reply switches are saved to PreferenceDataManager and read back by a
 * newly built settings screen. It also checks that turning smart reply off unchecks and stores off
 * the end-to-end switch. setUp signs up but does not wait for credentials, because the test reads
 * and writes only local preferences.
 */
package com.elvalio.itelmobiledialer.ui2.account;

import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The smart reply switches are stored and read back when the settings open again; end-to-end needs smart reply. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmartReplySettingActivityTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        host.signUp("01719000755");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void switchesAreStoredAndReadBackAndEndToEndFollowsSmartReply() {
        SmartReplySettingActivity screen = Robolectric.buildActivity(SmartReplySettingActivity.class).setup().get();
        // A fresh account starts with smart reply off. The clicks below rely on that, since each
        // click toggles.
        assertFalse(screen.binding.switchSmartReply.isChecked());
        screen.binding.switchSmartReply.performClick();
        // End-to-end is turned on only after smart reply is on, which is the order the test
        // expects the screen to accept.
        screen.binding.switcheE2Encryption.performClick();
        assertTrue(PreferenceDataManager.getSmartReply() && PreferenceDataManager.getE2ESmartReply());

        SmartReplySettingActivity again = Robolectric.buildActivity(SmartReplySettingActivity.class).setup().get();
        // Both switches are checked on a second instance, so their state comes from storage and
        // not from the first screen's views.
        assertTrue(again.binding.switchSmartReply.isChecked() && again.binding.switcheE2Encryption.isChecked());
        again.binding.switchSmartReply.performClick();
        // Turning smart reply off must also uncheck end-to-end, and the next line checks that both
        // stored values are false.
        assertFalse(again.binding.switcheE2Encryption.isChecked());
        assertFalse(PreferenceDataManager.getSmartReply() || PreferenceDataManager.getE2ESmartReply());
    }
}
