/*
 * Signs a user up, opens a chat window for another number, then runs ChatBackgroundActivity twice
 * with the same KEY_CHAT_BACKGROUND_PICK_FOR intent. The first run picks a grid item and the
 * second removes the background through its menu action. Both changes are checked on the root view
 * of the window that stays open, so the picker has to update a window that is already showing.
 */
package com.elvalio.itelmobiledialer.ui.activity.setting_chats_background;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.im.theWindow.ChatWindowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chat's background, picked as the chat details open the picker for the chat's key, shows in its open window. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ChatBackgroundActivityTest {
    private static final String OTHER = "8801719000024";
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        host.signUp("01712000024");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void aPickedBackgroundShowsInTheChatsOpenWindowAndRemovingItClearsIt() {
        // The window stays open across both picker runs and is torn down only at the end.
        ActivityController<ChatWindowActivity> window = Robolectric.buildActivity(ChatWindowActivity.class,
                new Intent().putExtra("KEY_NUMBER", OTHER)).setup();
        View root = window.get().findViewById(R.id.chatWindowRoot);
        assertNull(root.getBackground());

        Intent pick = new Intent().putExtra("KEY_CHAT_BACKGROUND_PICK_FOR", OTHER);
        ChatBackgroundActivity screen = Robolectric.buildActivity(ChatBackgroundActivity.class, pick).setup().get();
        GridView grid = screen.findViewById(R.id.gridView);
        // The grid holds seven backgrounds, and position 2, the third item, must give
        // chat_background_3.
        assertEquals(7, grid.getAdapter().getCount());
        grid.performItemClick(null, 2, 2);
        // Idling the main looper lets the pick's posted work reach the window before the checks
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals(R.drawable.chat_background_3, shadowOf(root.getBackground()).getCreatedFromResId());

        ChatBackgroundActivity again = Robolectric.buildActivity(ChatBackgroundActivity.class, pick).setup().get();
        // Removal is fired through onOptionsItemSelected with a fake menu item, without building
        // the options menu.
        again.onOptionsItemSelected(new RoboMenuItem(R.id.actionBackgroundRemove));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertNull(root.getBackground());
        window.pause().stop().destroy();
    }
}
