/*
 * Tests two steps of identity card verification against the host server. The first test points the
 * card reading service at that server and installs CardCamera as Robolectric's camera shadow. It
 * writes a PDF417 code with pin, name and date tags into a JPEG that CardCamera returns. It then
 * checks that the read values reach ProfileInfoUpdateWithNidActivity as extras. The second test
 * opens that profile screen with those extras, answers its front and back capture requests with
 * solid-colour thumbnails and submits. It then checks that the next screen starts and that a sync
 * brings back the NID and name.
 */
package com.elvalio.itelmobiledialer.ui2.bdNIDVerify;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.provider.MediaStore;
import android.view.View;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.itelmobiledialer.signup.AfterSignUpPermissionTakingActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.PDF417Writer;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import static com.nurutalk.app.host.SignUpHost.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older NID verification: the camera's picture of the card goes to the reading service, whose
 * fields fill the profile screen, which uploads both pictures and saves the profile.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = NIDImageTakerActivityTest.CardCamera.class)
public class NIDImageTakerActivityTest {
    /** The device's camera, as the host gives it: each picture it takes is the card's. */
    @Implements(Camera.class)
    public static class CardCamera extends ShadowCamera {
        /**
         * Static, so the test can set the bytes before the camera is used. It must be set before
         * any picture is taken.
         */
        static byte[] picture;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // Hands the stored bytes straight to the JPEG callback with a null camera. The shutter
            // and raw callbacks are never called.
            jpeg.onPictureTaken(picture, null);
        }
    }

    private SignUpHost host;

    @Before
    public void setUp() throws Exception {
        host = new SignUpHost();
        // The reading service URL points at the host's server on the loopback address. tearDown
        // clears the property so it does not carry into other tests.
        System.setProperty("nid.reader.url", "http://127.0.0.1:" + host.server.getPort());
    }

    @After
    public void tearDown() {
        System.clearProperty("nid.reader.url");
        host.stop();
    }

    /**
     * Draws the encoded code onto a white canvas 80 pixels wider and taller than the bit matrix,
     * which leaves a 40-pixel margin on every side. A pixel at (x, y) is black only when (x-40,
     * y-40) falls inside the matrix and that bit is set, so pixel (40, 40) shows bit (0, 0). The
     * image is returned as JPEG bytes.
     */
    private static byte[] cardPicture(String barcode) throws Exception {
        BitMatrix bits = new PDF417Writer().encode(barcode, BarcodeFormat.PDF_417, 600, 200);
        BufferedImage card = new BufferedImage(bits.getWidth() + 80, bits.getHeight() + 80, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < card.getHeight(); y++) {
            for (int x = 0; x < card.getWidth(); x++) {
                boolean black = x >= 40 && y >= 40 && x - 40 < bits.getWidth() && y - 40 < bits.getHeight() && bits.get(x - 40, y - 40);
                card.setRGB(x, y, black ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(card, "jpg", jpeg);
        return jpeg.toByteArray();
    }

    /**
     * Taps a capture button, takes the capture request it started and answers it with an 8 by 5
     * bitmap filled with the given colour in the "data" extra, the way a camera returns a
     * thumbnail.
     */
    private static void capture(ProfileInfoUpdateWithNidActivity screen, int button, int color) {
        screen.findViewById(button).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(screen).getNextStartedActivityForResult();
        Bitmap thumbnail = Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(color);
        shadowOf(screen).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
    }

    /** Real pixels, so that the picture taken is a real JPEG; no account is needed for the reading. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cardPictureIsReadIntoTheProfileScreen() throws Exception {
        // The permission is granted before the taker is built, so it can open the camera without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CardCamera.picture = cardPicture("<pin>19901234567890123</pin><name>KARIM HASAN</name><DOB>12 Jan 1990</DOB>");

        NIDImageTakerActivity taker = Robolectric.buildActivity(NIDImageTakerActivity.class).setup().get();
        // Opens the camera on the layout. The click that follows takes a picture, which CardCamera
        // answers with the card JPEG.
        taker.openCamera(taker.binding.cameraLayout);
        taker.binding.cameraLayout.performClick();
        // The process button must be visible once a picture has been taken.
        assertEquals(View.VISIBLE, taker.binding.processImageButton.getVisibility());
        taker.binding.processImageButton.performClick();
        // Processing sends the picture for reading and finishes the taker. The intent it started
        // is then checked for the three tag values.
        await(taker::isFinishing);
        Intent read = shadowOf(taker).getNextStartedActivity();
        assertEquals(ProfileInfoUpdateWithNidActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("19901234567890123", read.getStringExtra("nid"));
        assertEquals("KARIM HASAN", read.getStringExtra("name"));
        assertEquals("12 Jan 1990", read.getStringExtra("dob"));
    }

    @Test
    public void profileIsSavedWithTheFieldsReadAndBothPictures() throws Exception {
        String number = host.signUp("1719000764");
        await(() -> number.equals(ApiClient.username) && PreferenceDataManager.getUserPassword().equals(ApiClient.secret));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers an activity for ACTION_IMAGE_CAPTURE so the profile screen's capture intent
        // resolves in the package manager.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "camera.app";
        cameraApp.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        // As the reading's answer opens it (fc.NidReadAnswer).
        Intent read = new Intent(RuntimeEnvironment.getApplication(), ProfileInfoUpdateWithNidActivity.class)
                .putExtra("nid", "19901234567890123").putExtra("name", "KARIM HASAN").putExtra("dob", "12 Jan 1990");
        ProfileInfoUpdateWithNidActivity profile = Robolectric.buildActivity(ProfileInfoUpdateWithNidActivity.class, read).setup().get();
        // Waits until the screen's opening progress dialog is hidden before reading its fields.
        await(() -> !profile.progressDialog.isShowing());
        // The date "12 Jan 1990" must fill the birth month field with "Jan".
        assertEquals("Jan", profile.binding.birthMonthInput.getText().toString());
        // Front and back are answered with two different colours, so the two uploaded pictures
        // differ.
        capture(profile, R.id.captureNIDfront, 0xFF2196F3);
        capture(profile, R.id.captureNIDback, 0xFF4CAF50);
        profile.findViewById(R.id.submit_button).performClick();
        await(profile::isFinishing);
        // After a successful submit the screen finishes and starts
        // AfterSignUpPermissionTakingActivity.
        assertEquals(AfterSignUpPermissionTakingActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        // Kept by the server: the NID and name come back with a sync.
        PreferenceDataManager.setNid("");
        AtomicReference<Object> synced = new AtomicReference<>();
        ProfileApi.syncUserProfileInfo(e -> synced.set(e == null ? "ok" : e));
        await(() -> synced.get() != null);
        assertEquals("19901234567890123", PreferenceDataManager.getNid());
        // The name is compared after trimming, so whitespace around the synced name does not
        // matter.
        assertEquals("KARIM HASAN", PreferenceDataManager.getFullName().trim());
    }
}
