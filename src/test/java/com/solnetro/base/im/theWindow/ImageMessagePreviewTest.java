/*
 * Checks that an image file sent by the other phone shows in the chat window as a picture with its
 * caption, and that tapping it opens the preview screen on the same stored file. setUp signs up,
 * starts the service and waits for SIP registration and the file API worker holding the stored
 * password before starting the other phone. Each screen the test builds goes into screens, and
 * tearDown destroys them all before deleting the other number's messages and stopping both sides.
 * Every later screen is built from the intent the previous one tried to start, since Robolectric
 * records starts instead of performing them.
 */
package com.solnetro.base.im.theWindow;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.api.fileApi.FileApiConfigFlags;
import com.elvalio.itelmobiledialer.chat.preview.ImagePreviewAndDownloadActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.nurutalk.app.host.SignUpHost;
import com.nurutalk.app.stubs.OtherPhone;
import com.nurutalk.app.stubs.OtherPhoneMessages;
import com.solnetro.base.data.db.entities.chat.ImagePreviewInfo;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.db.repo.MessageRepo;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.R;
import com.solnetro.base.im.chat_window.viewHolders.ImageAndVideoMessageViewHolder;
import com.solnetro.base.im.preview.ImagePreviewAndDownloadFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A picture from the other phone in the chat window, and the chat's image preview that a tap on it opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ImageMessagePreviewTest {
    /**
     * Messages are deleted by this number after each test, so it differs from the numbers of the
     * other classes sharing the database.
     */
    private static final String OTHER = "8801719000732";
    private SignUpHost host;
    private String me;
    private OtherPhone other;
    private OtherPhoneMessages otherMessages;
    /** The screens a test opened, closed after it (a chat window left open would read what the next test receives). */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        me = host.signUp("01719000731");
        host.startService();
        await(() -> SIPProvider.registered && FileApiConfigFlags.worker != null && FileApiConfigFlags.worker.running
                && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        other = OtherPhone.start(host.server, OTHER);
        otherMessages = OtherPhoneMessages.of(other);
    }

    @After
    public void tearDown() {
        // Screens are destroyed in the order they were added, the chat window before the preview
        // it started.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        MessageRepo.get().deleteMessageByNumber(OTHER);
        other.close();
        host.stop();
    }

    /**
     * An 8 by 6 RGB image encoded as PNG through ImageIO, so the bubble has real image data to
     * show; the final comparison relies on each call returning the same bytes.
     */
    private static byte[] picture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        return png.toByteArray();
    }

    @Test
    public void aPictureFromTheOtherPhoneShowsAsAPictureAndATapOpensItInThePreview() throws Exception {
        // The file is sent before the window opens; the window then finds it as its only message,
        // at position 0.
        String callId = otherMessages.sendFile(me, "harbour.png", picture(), "The harbour");
        ActivityController<ChatWindowActivity> windowController = Robolectric.buildActivity(ChatWindowActivity.class,
                new Intent().putExtra("KEY_NUMBER", OTHER)).setup();
        screens.add(windowController);
        ChatWindowActivity window = windowController.get();
        // the bubble shows the picture once its file has come down from the stand-in's file side
        await(() -> {
            // Waits until row 0 is bound as an image-and-video holder and its image view holds a
            // BitmapDrawable, which happens only after the download.
            RecyclerView.ViewHolder holder = window.rvMessages.findViewHolderForAdapterPosition(0);
            return holder instanceof ImageAndVideoMessageViewHolder
                    && ((ImageView) holder.itemView.findViewById(R.id.ivImage)).getDrawable() instanceof BitmapDrawable;
        });
        // The holder is looked up again after the wait, as the one read inside the condition is
        // not kept.
        View bubble = window.rvMessages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("The harbour", ((TextView) bubble.findViewById(R.id.tvMessage)).getText().toString());

        // The tap asks the window to start the preview; the next line builds it from that recorded
        // intent.
        bubble.findViewById(R.id.ivImage).performClick();
        ActivityController<ImagePreviewAndDownloadActivity> previewController = Robolectric.buildActivity(
                ImagePreviewAndDownloadActivity.class, shadowOf(window).getNextStartedActivity()).setup();
        screens.add(previewController);
        ImagePreviewAndDownloadActivity preview = previewController.get();
        // The preview fills its media list and fragment after setup, so the wait needs exactly one
        // item, one fragment, and that fragment's image view visible.
        await(() -> preview.mediaList.size() == 1 && preview.getSupportFragmentManager().getFragments().size() == 1
                && ((ImagePreviewAndDownloadFragment) preview.getSupportFragmentManager().getFragments().get(0))
                .binding.imageView.getVisibility() == View.VISIBLE);
        ImagePreviewInfo shown = (ImagePreviewInfo) preview.mediaList.get(0);
        // The preview item carries the message's call id in callerId, tying it to the received
        // message.
        assertEquals(callId, shown.callerId);
        Message received = MessageRepo.get().getMessageByCallId(callId);
        // The preview opens the very file the stored message points at, and that file's bytes
        // equal the PNG that was sent.
        assertEquals(received.filePath, shown.filePath);
        assertArrayEquals(picture(), Files.readAllBytes(new File(shown.filePath).toPath()));
    }
}
