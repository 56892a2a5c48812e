/*
 * Sets up the selfie capture screen by inflating a data-bound layout, adding a toolbar, and
 * attaching a click listener and a view model to the binding. It then plays the same eye-blink
 * animation in two image views and asks for camera permission last. SelfieCaptureViewListenerImpl
 * reads capturedBitmap, faceAnalyzer and the view model from this activity, so these fields are
 * state the two classes share.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.selfie;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.common.util.concurrent.ListenableFuture;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.apputil.face.FaceAnalyzer;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import databinding.ActivitySelfieCaptureBinding;

import toolbar.ToolbarHelper;

public final class SelfieCaptureActivity extends BaseActivity {
    public ActivitySelfieCaptureBinding binding;
    public ProcessCameraProvider cameraProvider;

    public ListenableFuture<ProcessCameraProvider> cameraHelper;

    /**
     * Stays null until a capture stores a bitmap; the submit handler treats null as "no face
     * found".
     */
    public Bitmap capturedBitmap;
    public static final int INITIAL_STATE = 0;
    /**
     * Created during field initialization, so the analyzer exists before onCreate runs and the
     * listener can change its stage at any point.
     */
    public final FaceAnalyzer faceAnalyzer = new FaceAnalyzer(
            new SelfieFaceListener(this));

    public final ActivitySelfieCaptureBinding getBinding() {
        return binding;
    }
    public final SelfieCaptureViewModel getViewModel() {
        return viewModel;
    }
    /**
     * Assigned in onCreate, so getViewModel returns null before that.
     */
    public SelfieCaptureViewModel viewModel;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding con = DataBindingUtil.setContentView(this, R.layout.activity_selfie_capture);
        binding = (ActivitySelfieCaptureBinding) con;

        String title = getString(R.string.capture_your_selfie);
        ToolbarHelper.setUpToolbar(this, title, true);

        getBinding().setListener(new SelfieCaptureViewListenerImpl(this));

        // A provider scoped to this activity hands back the same instance across configuration
        // changes. The local variable is then copied into the field that the listener reads.
        SelfieCaptureViewModel viewModel = new ViewModelProvider(this).get(
                SelfieCaptureViewModel.class);
        this.viewModel = viewModel;
        getBinding().setViewModel(viewModel);
        // Without a lifecycle owner, LiveData bound in the layout would not push its changes to
        // the views.
        getBinding().setLifecycleOwner(this);

        // Builds an android.resource URI to the raw eye_blink resource of this package; the one
        // URI feeds both image views below.
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + "raw/eye_blink");
        Glide.with(this).as(Drawable.class).load(uri).into(getBinding().eyeBlinkImage);
        Glide.with(this).as(Drawable.class).load(uri).into(getBinding().secondEyeBlinkImage);
        // The permission request runs only after the binding, the listener and the view model are
        // in place.
        permission.CameraPermission.create(this).request(this, new androidx.camera.camera2.internal.i1_2(this, 3),
                com.google.android.gms.internal.mlkit_vision_face.a.j(new Object[]{AppContext.getAccess().getName()}, 1,
                        Supplier.getString(R.string.to_capture_photo_and_video_permission_message_body),
                        "format(format, *args)"));
    }
}
