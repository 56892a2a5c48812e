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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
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
import org.robolectric.shadows.ShadowToast;
import org.signal.libsignal.protocol.IdentityKeyPair;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.fingerprint.Fingerprint;
import org.signal.libsignal.protocol.fingerprint.NumericFingerprintGenerator;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

import androidx.appcompat.app.AlertDialog;

/**
 * Secure chat's devices: contact details open the contact's device list, a device opens its
 * encryption fingerprint, and scanning the code that the other phone shows verifies it; the
 * user's own list offers to sign the other devices out.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SecureChatDevicesTest {
    private static final String ME = "8801719000311";
    private static final String FRIEND = "8801712345631";

    @Test
    public void contactDetailsOpenTheDeviceListAndScanningTheOtherPhonesCodeVerifiesTheDevice() throws Exception {
        PreferenceDataManager.setUserName(ME);
        IdentityKeyPair mine = IdentityKeyPair.generate();
        IdentityKeyPair theirs = IdentityKeyPair.generate();
        storeDevice(ME, DeviceIdProvider.getDeviceId(), mine, "Google Pixel 7");
        storeDevice(FRIEND, 7, theirs, "samsung SM-G991B");
        Contact friend = new Contact();
        friend.contactId = "31";
        friend.name = "Secure Friend";
        friend.number = "+" + FRIEND;
        friend.phoneNumber = "+" + FRIEND;
        friend.processedNumber = FRIEND;
        ContactRepo.get().replaceAddressBookContacts(Collections.singletonList(friend));
        SubscriberRepo.get().getOrCreateSubscriber(FRIEND, FRIEND);

        ContactDetailsActivity details = Robolectric.buildActivity(ContactDetailsActivity.class,
                new Intent().putExtra("keyNumber", "+" + FRIEND)).setup().get();
        details.findViewById(R.id.selectDeviceText).performClick();
        Intent listIntent = shadowOf(details).getNextStartedActivity();
        assertEquals(SelectDeviceActivity.class.getName(), listIntent.getComponent().getClassName());

        SelectDeviceActivity list = Robolectric.buildActivity(SelectDeviceActivity.class, listIntent).setup().visible().get();
        // Another user's list is titled with that user (by name once the names are loaded).
        assertTrue(String.valueOf(list.getSupportActionBar().getTitle()).startsWith("Devices of "));
        RecyclerView rows = list.findViewById(R.id.rvDevices);
        await(() -> rows.getChildCount() == 1);
        // Another user's device shows its platform only.
        assertEquals("Android", ((TextView) rows.getChildAt(0).findViewById(R.id.call_details)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent fingerprintIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(FRIEND, fingerprintIntent.getStringExtra("number"));

        SignalFingerPrintActivity screen = Robolectric.buildActivity(SignalFingerPrintActivity.class, fingerprintIntent)
                .setup().visible().get();
        // What the other phone computes: its own address and key first.
        Fingerprint other = new NumericFingerprintGenerator(5200).createFor(2,
                id(FRIEND, 7), theirs.getPublicKey(), id(ME, DeviceIdProvider.getDeviceId()), mine.getPublicKey());
        TextView digits = screen.findViewById(R.id.tvFingerprint);
        String shown = other.getDisplayableFingerprint().getDisplayText();
        await(() -> digits.getText().toString().replaceAll("\\s", "").equals(shown));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.scanFP).getVisibility());

        Fingerprint stranger = new NumericFingerprintGenerator(5200).createFor(2,
                id(FRIEND, 7), IdentityKeyPair.generate().getPublicKey(), id(ME, DeviceIdProvider.getDeviceId()), mine.getPublicKey());
        scan(screen, stranger);
        assertEquals("Not Verified", ShadowToast.getTextOfLatestToast());
        scan(screen, other);
        assertEquals("Verified", ShadowToast.getTextOfLatestToast());
        await(() -> UserDeviceRepo.get().getDeviceInfo(FRIEND).get(0).lastVerified > 0);
    }

    @Test
    public void ownListMarksThisDeviceAndSignsAnotherDeviceOut() throws Exception {
        PreferenceDataManager.setUserName("8801719000312");
        storeDevice("8801719000312", DeviceIdProvider.getDeviceId(), IdentityKeyPair.generate(), "Google Pixel 7");
        storeDevice("8801719000312", 5, IdentityKeyPair.generate(), "Chrome on Windows");

        SelectDeviceActivity list = Robolectric.buildActivity(SelectDeviceActivity.class).setup().visible().get();
        assertEquals("My devices", String.valueOf(list.getSupportActionBar().getTitle()));
        RecyclerView rows = list.findViewById(R.id.rvDevices);
        await(() -> rows.getChildCount() == 2);
        boolean thisDeviceFirst = DeviceIdProvider.getDeviceId() < 5;
        View thisDevice = rows.getChildAt(thisDeviceFirst ? 0 : 1);
        View web = rows.getChildAt(thisDeviceFirst ? 1 : 0);
        assertTrue(((TextView) thisDevice.findViewById(R.id.call_details)).getText().toString().endsWith("(This Device)"));
        assertEquals(View.GONE, thisDevice.findViewById(R.id.iv_delete_session).getVisibility());
        assertEquals("Chrome on Windows", ((TextView) web.findViewById(R.id.call_details)).getText().toString());

        web.findViewById(R.id.iv_delete_session).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(list.isFinishing());
    }

    private static byte[] id(String number, int deviceId) {
        return String.valueOf(new SignalProtocolAddress(number, deviceId).hashCode()).getBytes(StandardCharsets.UTF_8);
    }

    /** The camera reads the code that the other phone shows. */
    private static void scan(SignalFingerPrintActivity screen, Fingerprint shownOnTheOtherPhone) {
        String code = Base64.encodeToString(shownOnTheOtherPhone.getScannableFingerprint().getSerialized(), Base64.NO_WRAP);
        screen.getCodeScanner().getDecodeCallback().onDecoded(new Result(code, null, null, BarcodeFormat.QR_CODE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A device of an account as the IM server reports it: its id, identity key and description. */
    private static void storeDevice(String user, int deviceId, IdentityKeyPair identity, String description) {
        UserDeviceRepo.get().getDeviceInfo(user);
        ContentValues values = new ContentValues();
        values.put("user_id", user);
        values.put("device_id", deviceId);
        values.put("identity_key", Base64.encodeToString(identity.getPublicKey().serialize(), Base64.NO_WRAP));
        values.put("description", description);
        AppDatabase.get().getWritableDatabase().insert(UserDeviceRepo.TABLE_USER_DEVICES, null, values);
    }
}
