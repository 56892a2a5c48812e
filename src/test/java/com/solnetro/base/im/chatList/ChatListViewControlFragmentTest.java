/*
 * Hosts the dashboard's chat tab fragment in a plain BaseActivity under Robolectric and checks it
 * without any server. Stored credentials come first, then the fragment is committed and the main
 * looper runs for one second. Then it checks the tab's chat and SMS labels, a page count that
 * follows FeatureFlags.viewPagerMode, and that the first child fragment is a ChatListFragment.
 * Finally two menu actions are fed straight to onOptionsItemSelected and must start the contact
 * picker and the account screen.
 */
package com.solnetro.base.im.chatList;

import android.content.Intent;
import android.os.Looper;

import com.elvalio.itelmobiledialer.base.BaseActivity;

import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.ui.activity.more_my_account.MyAccountActivity;
import com.nurutalk.app.R;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

import app.settings.FeatureFlags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard's chat tab: its chat and SMS lists, and the actions of its menu. */
@RunWith(RobolectricTestRunner.class)
public class ChatListViewControlFragmentTest {

    @Test
    public void chatTabShowsItsListsAndItsMenuOpensThePickerAndTheAccount() {
        // The user name and password are stored before the fragment is built.
        PreferenceDataManager.setUserName("8801710000001");
        PreferenceDataManager.setUserPassword("secret");
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ChatListViewControlFragment tab = ChatListViewControlFragment.getInstance();
        // commitNow attaches the fragment synchronously; the one-second idle then runs its posted
        // work.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(host.getString(R.string.chat), tab.fragmentHelper.im.getText().toString());
        assertEquals(host.getString(R.string.sms), tab.fragmentHelper.sms.getText().toString());
        // Mode 1 gives two pages, any other mode gives one.
        int pages = FeatureFlags.viewPagerMode == 1 ? 2 : 1;
        assertEquals(pages, tab.fragmentHelper.viewPager.getAdapter().getCount());
        assertTrue(tab.getChildFragmentManager().getFragments().get(0) instanceof ChatListFragment);

        // The tab's menu is put in the host's bar.
        assertTrue(tab.hasOptionsMenu());
        // No menu is inflated: a fake item with the action's id is passed in, and handling it must
        // return true and record the start on the host's shadow.
        assertTrue(tab.onOptionsItemSelected(new RoboMenuItem(R.id.action_single_chat)));
        Intent picker = shadowOf(host).getNextStartedActivity();
        assertEquals(ContactPickerActivity.class.getName(), picker.getComponent().getClassName());

        assertTrue(tab.onOptionsItemSelected(new RoboMenuItem(R.id.action_account_show)));
        Intent account = shadowOf(host).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), account.getComponent().getClassName());
    }
}
