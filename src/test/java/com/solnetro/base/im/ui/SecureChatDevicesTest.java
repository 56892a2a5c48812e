/*
 * Drives the secure-chat device screens from rows written straight into the user devices table,
 * with no server running. The first test stores one device for the user and one for a friend,
 * registers the friend as an address-book contact and subscriber, opens the contact's details and
 * follows the device link into SelectDeviceActivity, checking the title, the single row and the
 * fingerprint intent it starts; it then checks that marking a device verified is scoped by both
 * user and device id. The second opens the user's own list, checks how this device and another are
 * shown, and confirms signing the other one out, after which the list finishes.
 */
package com.solnetro.base.im.ui;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity;
import com.elvalio.itelmobiledialer.imbackend.database.repo.UserDeviceRepo;
import com.elvalio.itelmobiledialer.util.DeviceIdProvider;
import com.nurutalk.app.R;
import com.solnetro.base.data.db.AppDatabase;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.data.db.repo.ContactRepo;
import com.solnetro.base.data.db.repo.SubscriberRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.Random;

import androidx.appcompat.app.AlertDialog;

/**
 * Secure chat's devices: contact details open the contact's device list, a device asks for its
 * encryption fingerprint; the user's own list offers to sign the other devices out. (The
 * fingerprint itself is libsignal's native code, which loads on x86-64 hosts only.)
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SecureChatDevicesTest {
    private static final String ME = "8801719000311";
    private static final String FRIEND = "8801712345631";

    @Test
    public void contactDetailsOpenTheDeviceListAndADeviceAsksForItsFingerprint() throws Exception {
        // The current user is set before any screen opens, so the list reached through the
        // friend's details is another user's list.
        PreferenceDataManager.setUserName(ME);
        // getDeviceId gives this install's device id, so this row is the user's current device.
        storeDevice(ME, DeviceIdProvider.getDeviceId(), "Google Pixel 7");
        // Device id 7 is reused further down for the user, to show that verification is keyed by
        // user and device together.
        storeDevice(FRIEND, 7, "samsung SM-G991B");
        Contact friend = new Contact();
        friend.contactId = "31";
        friend.name = "Secure Friend";
        // The friend is stored with a leading plus in number and phoneNumber but without it in
        // processedNumber; the details screen is opened with the plus form.
        friend.number = "+" + FRIEND;
        friend.phoneNumber = "+" + FRIEND;
        friend.processedNumber = FRIEND;
        ContactRepo.get().replaceAddressBookContacts(Collections.singletonList(friend));
        SubscriberRepo.get().getOrCreateSubscriber(FRIEND, FRIEND);

        ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class,
                new Intent().putExtra("keyNumber", "+" + FRIEND)).setup().get();
        details.findViewById(R.id.selectDeviceText).performClick();
        // The click only records the intent, so the test checks its target class and then builds
        // that screen from it.
        Intent listIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(SelectDeviceActivity.class.getName(), listIntent.getComponent().getClassName());

        // visible() attaches the activity's window so the RecyclerView lays out rows;
        // getChildCount below counts laid-out rows only.
        SelectDeviceActivity list = Robolectric.buildActivity(SelectDeviceActivity.class, listIntent).setup().visible().get();
        // Another user's list is titled with that user (by name once the names are loaded).
        assertTrue(String.valueOf(list.getSupportActionBar().getTitle()).startsWith("Devices of "));
        RecyclerView rows = list.findViewById(R.id.rvDevices);
        // Rows are loaded after setup, so the count is awaited rather than read at once.
        await(() -> rows.getChildCount() == 1);
        // Another user's device shows its platform only.
        assertEquals("Android", ((TextView) rows.getChildAt(0).findViewById(R.id.call_details)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent fingerprintIntent = shadowOf(list).getNextStartedActivity();
        // The fingerprint screen is asked for by the friend's number without the plus, under the
        // extra "number".
        assertEquals(FRIEND, fingerprintIntent.getStringExtra("number"));

        // verifying the friend's device 7 leaves another account's device 7 unverified
        storeDevice(ME, 7, "Chrome on Windows");
        UserDeviceRepo.get().setLastVerifiedInfo(FRIEND, 7, 1000L);
        assertEquals(1000L, UserDeviceRepo.get().getDeviceInfo(FRIEND).get(0).lastVerified);
        // The user's own device 7 keeps lastVerified 0 while the friend's device 7 now reads 1000,
        // so the update matches on user and device id together.
        assertEquals(0L, UserDeviceRepo.get().getDeviceInfo(ME).stream().filter(d -> d.userDeviceID == 7).findFirst().get().lastVerified);
    }

    @Test
    public void ownListMarksThisDeviceAndSignsAnotherDeviceOut() throws Exception {
        // A separate user from the first test, with this device and device 5 stored.
        PreferenceDataManager.setUserName("8801719000312");
        storeDevice("8801719000312", DeviceIdProvider.getDeviceId(), "Google Pixel 7");
        storeDevice("8801719000312", 5, "Chrome on Windows");

        // Built without an intent, the list shows the current user's own devices under the title
        // "My devices".
        SelectDeviceActivity list = Robolectric.buildActivity(SelectDeviceActivity.class).setup().visible().get();
        assertEquals("My devices", String.valueOf(list.getSupportActionBar().getTitle()));
        RecyclerView rows = list.findViewById(R.id.rvDevices);
        await(() -> rows.getChildCount() == 2);
        // The test expects rows in ascending device id order, so this device is the first row only
        // when its id is below 5.
        boolean thisDeviceFirst = DeviceIdProvider.getDeviceId() < 5;
        View thisDevice = rows.getChildAt(thisDeviceFirst ? 0 : 1);
        View web = rows.getChildAt(thisDeviceFirst ? 1 : 0);
        assertTrue(((TextView) thisDevice.findViewById(R.id.call_details)).getText().toString().endsWith("(This Device)"));
        // The current device has no delete control; only other devices can be signed out.
        assertEquals(View.GONE, thisDevice.findViewById(R.id.iv_delete_session).getVisibility());
        assertEquals("Chrome on Windows", ((TextView) web.findViewById(R.id.call_details)).getText().toString());

        // Deleting a session first asks for confirmation in an AlertDialog; the positive button
        // confirms it.
        web.findViewById(R.id.iv_delete_session).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the paused looper runs the work posted by the confirmation, after which the list
        // is finishing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }

    /** A device of an account as the IM server reports it: its id, identity key and description. */
    private static void storeDevice(String user, int deviceId, String description) {
        // A fresh random 33-byte identity key on each call, stored Base64-encoded without line
        // breaks.
        byte[] identityKey = new byte[33];
        new Random().nextBytes(identityKey);
        UserDeviceRepo.get().getDeviceInfo(user);
        ContentValues values = new ContentValues();
        values.put("user_id", user);
        values.put("device_id", deviceId);
        values.put("identity_key", Base64.encodeToString(identityKey, Base64.NO_WRAP));
        values.put("description", description);
        // Written straight to the table through the writable database, under the column names
        // user_id, device_id, identity_key and description.
        AppDatabase.get().getWritableDatabase().insert(UserDeviceRepo.TABLE_USER_DEVICES, null, values);
    }
}
