/*
 * Tests the Amber edit profile screen. setUp switches the static AppConfig.guiType to Amber, and
 * tearDown restores the saved value. open builds the screen from the intent that
 * EditProfileActivity.start issues from a plain activity. The test picks a generated PNG as the
 * profile picture and saves a new name, then clears the local name. It checks that a sync restores
 * the name and that a download returns the same picture bytes. Finally it reopens the screen to
 * check the name.
 */
package com.elvalio.itelmobiledialer.ui2.account.editProfile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.types.GuiType;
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

import config.AppConfig;
import transfer.DownloadListener;
import com.elvalio.api.fileApi.FileApiError;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The Amber edit-profile screen: a new name and picture are kept by the server and shown again. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AmberEditProfileActivityTest {
    private SignUpHost host;
    private GuiType guiType;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        guiType = AppConfig.guiType;
        // The type is switched before any screen is built and restored in tearDown, because
        // AppConfig is static and shared by every test in the run.
        AppConfig.guiType = GuiType.Amber;
    }

    @After
    public void tearDown() {
        AppConfig.guiType = guiType;
        host.stop();
    }

    /**
     * Starts the edit profile flow from a bare activity, takes the intent it recorded and builds
     * the Amber screen with that intent, so the screen gets the same extras start would give it.
     */
    private static AmberEditProfileActivity open() {
        // As a dashboard opens it.
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        EditProfileActivity.start(dashboard);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        return Robolectric.buildActivity(AmberEditProfileActivity.class, next).setup().get();
    }

    @Test
    public void nameAndPictureAreKeptOnTheServerAndShownAfterReopening() throws Exception {
        String number = host.signUp("1712345689");
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        AmberEditProfileActivity screen = open();

        // A 4 by 4 all-black PNG is written to the cache. Its bytes are kept for an exact
        // comparison with the downloaded picture.
        File picked = new File(screen.getCacheDir(), "gallery.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picked);
        byte[] picture = Files.readAllBytes(picked.toPath());
        screen.changeImage(null);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        // Delivers a successful gallery result carrying the file Uri to the screen, answering the
        // pick request it started.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // A non-null picture path shows that the picked image has been handled.
        await(() -> PreferenceDataManager.getProfilePicturePath() != null);

        screen.binding.fullName.setText("Karim Hasan");
        // save is called directly with the name field as its view argument.
        screen.save(screen.binding.fullName);
        await(() -> "Karim Hasan".equals(PreferenceDataManager.getFullName()));

        // Kept by the server: the local name goes and a sync brings it back; the picture comes down.
        PreferenceDataManager.setFullName("");
        AtomicReference<Object> synced = new AtomicReference<>();
        ProfileApi.syncUserProfileInfo(e -> synced.set(e == null ? "ok" : e));
        await(() -> synced.get() != null);
        assertEquals("ok", synced.get());
        AtomicReference<String> downloaded = new AtomicReference<>();
        // An error sets "error" rather than a path, which ends the wait, and the byte comparison
        // then fails on that string.
        ProfileApi.downloadProfilePicture(null, new DownloadListener() {
            @Override public void onDownloadError(FileApiError error) { downloaded.set("error"); }
            @Override public void onDownloadFinished(String filePath) { downloaded.set(filePath); }
            @Override public void onDownloadProgress(int progress) { }
        });
        await(() -> downloaded.get() != null);
        // The picture must come back byte for byte as uploaded.
        assertArrayEquals(picture, Files.readAllBytes(new File(downloaded.get()).toPath()));

        assertEquals("Karim Hasan", open().binding.fullName.getText().toString());
    }
}
