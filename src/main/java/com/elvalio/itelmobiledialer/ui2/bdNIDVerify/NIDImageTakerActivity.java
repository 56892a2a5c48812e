/*
 * Shows a live camera preview for photographing an ID card and uploads the chosen picture to a
 * remote reading service. onResume opens the camera only while none is held and a preview view
 * exists, and onPause releases it, so each resume after a pause reopens it. takePicture hands the
 * shot to PictureSaverCallback. processImage writes capturedImage as nid.jpg and POSTs that file,
 * passing the reply to NidReadAnswer, while retakeImage puts the screen back into capture mode.
 */
package com.elvalio.itelmobiledialer.ui2.bdNIDVerify;

import ag.CameraPermissionRequest;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.image.CameraPreview;

import an.CameraPermissionGrant;

import fc.NidReadAnswer;

import fp.PictureSaverCallback;

import java.io.File;
import java.io.FileOutputStream;

import tp.ActivityNidImageTakerBinding;

public class NIDImageTakerActivity extends AppCompatActivity {

    public ActivityNidImageTakerBinding binding;

    public Camera camera;

    public CameraPreview cameraPreview;

    public PictureSaverCallback pictureCallback;

    public Bitmap capturedImage;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nid_image_taker);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Both checks gate the open: a camera already held is not reopened, and without a preview
        // view there is nothing to attach it to.
        if (camera == null && cameraPreview != null) {
            camera = Camera.open();
            pictureCallback = new PictureSaverCallback(this);

            // Rotates the preview by 90 degrees so it appears upright on a portrait screen; this
            // affects only the preview, not the picture data.
            camera.setDisplayOrientation(90);

            //for auto focus
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);

            cameraPreview.refreshCamera(camera);
        }
    }

    @Override
    public final void onPause() {
        // The preview is stopped before release, and the field is cleared so the null check in
        // onResume opens a fresh camera on the next resume.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    public void takePicture(View view) {
        // Requires a camera opened by onResume; the JPEG data goes only to pictureCallback, since
        // the shutter and raw callbacks are null.
        camera.takePicture(null, null, pictureCallback);
    }

    public void openCamera(View view) {
        CameraPermissionRequest.with(this).request(this, new CameraPermissionGrant(this, 10));
    }

    public void retakeImage(View view) {
        // Shows the camera area again and hides every result and processing control, then restarts
        // the preview on the current camera.
        binding.cameraLayout.setVisibility(View.VISIBLE);
        binding.processImageButton.setVisibility(View.GONE);
        binding.retakeImageButton.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.GONE);

        cameraPreview.refreshCamera(camera);
    }

    public void processImage(View view) {

        binding.processImageButton.setVisibility(View.GONE);
        binding.retakeImageButton.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.statusText.setVisibility(View.VISIBLE);

        binding.statusText.setText("Please wait. We are processing this image");

        // The same file name is reused, so each upload overwrites the previous nid.jpg. If
        // capturedImage is still null, compress throws and the catch block restores the buttons.
        File file = new File(getExternalFilesDir(null), "nid.jpg");
        try {
            FileOutputStream ostream = new FileOutputStream(file);
            capturedImage.compress(Bitmap.CompressFormat.JPEG, 90, ostream);
            ostream.flush();
            ostream.close();

            // The reading service's address is a setting (nid.reader.url), the code's own by default.
            Builders.Any.B request = Ion.with(this)
                    .load("POST", System.getProperty("nid.reader.url", "http://203.0.113.10:1624") + "/api/v1/getDataFromNidImage");
            // Ties the progress bar to upload progress; the timeout of 60 * 60 * 1000 ms is
            // 3,600,000 ms, one hour.
            request.uploadProgressBar(binding.progressBar);
            request.setTimeout(60 * 60 * 1000);
            request.setFileBody(file).asString().setCallback(new NidReadAnswer(this, 17));
        } catch (Exception e) {
            e.printStackTrace();
            binding.progressBar.setVisibility(View.GONE);
            binding.statusText.setText("Could not process this image. Please try again");
            binding.processImageButton.setVisibility(View.VISIBLE);
            binding.retakeImageButton.setVisibility(View.VISIBLE);
        }
    }
}
