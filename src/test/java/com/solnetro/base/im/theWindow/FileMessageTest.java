/*
 * Exercises sending and receiving image files between the signed-up app and another phone, with
 * Robolectric's main looper paused so each UI step runs only when the test idles it or awaits.
 * setUp signs up, starts the service and polls until SIP is registered and the file API's worker
 * runs with the stored password; only then does it start the other phone and its recorder. One
 * test picks an image through the attach dialog, gallery and caption screens, then checks the
 * announcing message, the uploaded bytes and the sender's stored record. The other has the other
 * phone send a file and waits for the app to store and download it.
 */
package com.solnetro.base.im.theWindow;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.api.fileApi.FileApiConfigFlags;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.OtherPhone;
import com.nurutalk.app.stubs.OtherPhoneMessages;
import com.nurutalk.app.stubs.SipServer;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.preference.PreferenceDataManager;

import android.content.Intent;
import android.os.Looper;

import com.elvalio.itelmobiledialer.chat.cameraAndImage.CaptionSetterActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity;
import com.nurutalk.app.R;
import com.nurutalk.app.host.MediaStoreHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** File messages between the app's user and the other phone: uploaded to the stand-in's file side and downloaded from it. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class FileMessageTest {
    /**
     * tearDown deletes stored messages by this number, and the other classes shown use different
     * numbers, so their rows in the shared database stay apart.
     */
    private static final String OTHER = "8801719000012";
    private SignUpHost host;
    private String me;
    private OtherPhone other;
    private OtherPhoneMessages otherMessages;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        // signUp returns the account identity that the second test addresses its incoming file to.
        me = host.signUp("01712345612");
        host.startService();
        // the file API has this account's credentials and a running worker (provisioning after the sign-up)
        await(() -> SIPProvider.registered && FileApiConfigFlags.worker != null && FileApiConfigFlags.worker.running
                && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        // The other phone connects to the same server as host, so messages and files between the
        // two sides pass through it.
        other = OtherPhone.start(host.server, OTHER);
        // otherMessages collects what the other phone receives (message bodies, and files keyed by
        // name) and also sends files on its behalf.
        otherMessages = OtherPhoneMessages.of(other);
    }

    /** The chat window a test opened, closed after it (a window left open would read what the next test receives). */
    private org.robolectric.android.controller.ActivityController<ChatWindowActivity> windowController;

    @After
    public void tearDown() {
        // Only the first test opens a chat window; JUnit builds a fresh instance per test, so the
        // field is null in the second and the check skips it.
        if (windowController != null) {
            windowController.pause().stop().destroy();
        }
        MessageRepo.get().deleteMessageByNumber(OTHER); // the message store outlives the test (a static database)
        // The other phone is closed before host stops, while the server it is connected to is
        // still up.
        other.close();
        host.stop();
    }

    /**
     * Seeding Random with 12 yields the same 30,000 bytes on every call, so a fresh call can be
     * compared with what was uploaded or downloaded.
     */
    private static byte[] picture() {
        byte[] bytes = new byte[30000];
        new Random(12).nextBytes(bytes);
        return bytes;
    }

    @Test
    public void anImagePickedFromTheChatWindowIsSentWithItsCaptionAndTheOtherPhoneDownloadsIt() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        Files.write(image.toPath(), picture());
        // Registers the cached file under image/jpeg so that the gallery opened below has an item
        // at position 0.
        MediaStoreHost.register(image.getPath(), "image/jpeg");
        windowController = Robolectric.buildActivity(ChatWindowActivity.class, new Intent().putExtra("KEY_NUMBER", OTHER)).setup();
        ChatWindowActivity window = windowController.get();
        window.findViewById(R.id.btnAttach).performClick();
        // With the looper paused, the attach dialog appears only after idling, and getLatestDialog
        // would not find it before that.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.openGallery).performClick();

        // Robolectric records started activities instead of launching them, so each next screen is
        // built from the intent the previous one tried to start.
        FullScreenImageGalleryActivity gallery = Robolectric.buildActivity(FullScreenImageGalleryActivity.class,
                shadowOf(window).getNextStartedActivity()).setup().get();
        // The gallery binds its rows after setup, so the click waits until the first row's holder
        // exists.
        await(() -> gallery.binding.galleryView.findViewHolderForAdapterPosition(0) != null);
        gallery.binding.galleryView.findViewHolderForAdapterPosition(0).itemView.performClick();
        gallery.binding.sendButton.performClick();
        CaptionSetterActivity caption = Robolectric.buildActivity(CaptionSetterActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        caption.captionInput.setText("At the beach");
        caption.sendButton.performClick();

        // The upload is announced to the other phone as a text message of the form
        // sendFILE:{{{name:::::caption}}}.
        await(() -> otherMessages.messages.stream().anyMatch(m -> m.body.startsWith("sendFILE:{{{")));
        SipServer.Message got = otherMessages.messages.stream().filter(m -> m.body.startsWith("sendFILE:{{{")).findFirst().get();
        // The prefix "sendFILE:{{{" is 12 characters, so the name runs from index 12 up to the
        // first ":::::"; for "sendFILE:{{{abc:::::At the beach}}}" it is "abc".
        String name = got.body.substring(12, got.body.indexOf(":::::"));
        // Rebuilding the whole body from the extracted name checks the caption and the closing
        // braces exactly.
        assertEquals("sendFILE:{{{" + name + ":::::At the beach}}}", got.body);
        // The file can arrive after its announcing message, so the byte check waits for it under
        // the same name.
        await(() -> otherMessages.files.containsKey(name));
        assertArrayEquals(picture(), otherMessages.files.get(name));

        // The sender stores its record under the same call id the other phone saw on the message.
        Message sent = MessageRepo.get().getMessageByCallId(got.callId());
        assertEquals(MimeType.Image, sent.mimeType);
        assertEquals(image.getPath(), sent.filePath);
        await(() -> MessageRepo.get().getMessageByCallId(got.callId()).deliveryStatus == 200);
    }

    @Test
    public void anImageFromTheOtherPhoneIsDownloadedIntoItsMessage() throws Exception {
        String callId = otherMessages.sendFile(me, "sunset.png", picture(), "Sunset");
        // Polls until the record exists, has a file path, and its file has the full length; a
        // partly written file fails the length check and the wait goes on.
        await(() -> {
            Message m = MessageRepo.get().getMessageByCallId(callId);
            return m != null && m.filePath != null && new File(m.filePath).length() == picture().length;
        });
        Message received = MessageRepo.get().getMessageByCallId(callId);
        assertEquals(MimeType.Image, received.mimeType);
        assertArrayEquals(picture(), Files.readAllBytes(new File(received.filePath).toPath()));
    }
}
