/*
 * Runs the NID profile step end to end through a SignUpHost. It signs a number up, waits until
 * ApiClient holds that number and the stored password, then opens the screen. Pictures come in
 * through pick, which answers the screen's own activity-for-result request with the URI of a small
 * PNG written to the cache directory. After each pick the test waits on one of the screen's helper
 * flags, since the picture handling ends asynchronously. At the end it reads the NID back by a
 * profile sync and the front picture by a download, and compares each with what was entered.
 */
package com.elvalio.itelmobiledialer.signup;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.api.fileApi.FileApiError;
import com.nurutalk.app.R;
import com.nurutalk.app.host.SignUpHost;
import com.solnetro.base.data.api.profile.ProfileApi;
import com.solnetro.base.data.preference.PreferenceDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import transfer.DownloadListener;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The sign-up profile step with NID pictures: the NID, its two pictures and the photo reach the server, then the permissions screen opens. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ProfileInfoUpdateWithNIDActivityTest {
    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * The first pixel's colour comes from the name's hash, masked to the 24 bits that TYPE_INT_RGB
     * keeps, so files with different names can hold different bytes. The click has to come before
     * receiveResult, because the result answers the request that the click started, taken here by
     * getNextStartedActivityForResult.
     */
    private static File pick(ProfileInfoUpdateWithNIDActivity screen, int button, String name) throws Exception {
        File picked = new File(screen.getCacheDir(), name);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(6, 4, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, name.hashCode() & 0xFFFFFF);
        javax.imageio.ImageIO.write(image, "png", picked);
        screen.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        return picked;
    }

    @Test
    public void nidPicturesAndPhotoAreUploadedAndTheStepCompletes() throws Exception {
        String number = host.signUp("1719000762");
        // The screen's uploads use ApiClient's credentials, so it is opened only once the sign-up
        // has put both the number and the password there.
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        ProfileInfoUpdateWithNIDActivity screen = Robolectric.buildActivity(ProfileInfoUpdateWithNIDActivity.class).setup().get();
        View next = screen.findViewById(R.id.next);
        await(() -> screen.findViewById(R.id.tvNext).getVisibility() == View.VISIBLE);

        // makeNidLayoutVisible is called directly with the next view, as a click listener would
        // call it, so the NID fields show before they are filled.
        screen.makeNidLayoutVisible(next);
        ((android.widget.EditText) screen.findViewById(R.id.etNid)).setText("1990123456789");
        // The front picture's bytes are kept so they can be compared with the downloaded copy at
        // the end.
        byte[] front = Files.readAllBytes(pick(screen, R.id.ivChangeNidFront, "front.png").toPath());
        await(() -> screen.helper.isNidFrontSet);
        pick(screen, R.id.ivChangeNidBack, "back.png");
        await(() -> screen.helper.isNidBackSet);
        next.performClick();
        // After both NID pictures and a next click, the counter reads "2/2".
        assertEquals("2/2", ((android.widget.TextView) screen.findViewById(R.id.counter)).getText().toString());

        pick(screen, R.id.ivChangeProfilePicture, "photo.png");
        await(() -> screen.helper.isProfileInfoFilled);
        next.performClick();
        await(screen::isFinishing);
        Intent opened;
        // Started intents with no component are skipped, so the first explicit screen that was
        // started is the one checked.
        do {
            opened = shadowOf(screen).getNextStartedActivity();
        } while (opened.getComponent() == null);
        assertEquals(AfterSignUpPermissionTakingActivity.class.getName(), opened.getComponent().getClassName());

        // Kept by the server: the NID comes back with a sync, the front picture with a download.
        PreferenceDataManager.setNid("");
        // The callback stores "ok" on success or the error itself, so the wait ends on either
        // outcome and the assertion below shows which one it was.
        AtomicReference<Object> synced = new AtomicReference<>();
        ProfileApi.syncUserProfileInfo(e -> synced.set(e == null ? "ok" : e));
        await(() -> synced.get() != null);
        // The stored NID was cleared just before the sync, so this value can only have come back
        // from the server.
        assertEquals("1990123456789", PreferenceDataManager.getNid());
        AtomicReference<String> downloaded = new AtomicReference<>();
        // The listener records either an error marker or the finished path, so the wait ends in
        // both cases.
        ProfileApi.downloadNidPicture(new File(screen.getCacheDir(), "nid.png"), new DownloadListener() {
            @Override public void onDownloadError(FileApiError error) { downloaded.set("error"); }
            @Override public void onDownloadFinished(String filePath) { downloaded.set(filePath); }
            @Override public void onDownloadProgress(int progress) { }
        });
        await(() -> downloaded.get() != null);
        // The downloaded file must match the picked front PNG byte for byte.
        assertArrayEquals(front, Files.readAllBytes(new File(downloaded.get()).toPath()));
    }
}
