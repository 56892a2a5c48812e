/*
 * Sets up the NID capture screen and holds the state that NidCaptureListener reads and changes
 * while the user shoots, retakes and confirms a page. onCreate binds the layout to the view model,
 * a listener and two digit adapters. It then takes the page title from the launching intent to
 * decide whether this is the front or back page. Finally it asks for camera permission. The public
 * fields are shared with the listener, so their meaning is set by both classes.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.camera.core.ImageCapture;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.arch.Supplier;
import com.elvalio.itelmobiledialer.base.BaseActivity;

import toolbar.ToolbarHelper;

import databinding.NidCaptureBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import permission.CameraPermission;

public final class NidCaptureXActivity extends BaseActivity {

    public static final int NO_VALUE = 0;
    public ListenableFuture<ProcessCameraProvider> cameraHelper;
    public boolean frontPage;
    public boolean backPage;
    public ProcessCameraProvider cameraProvider;
    public ImageCapture imageCapture;
    public NidCaptureBinding binding;
    public NidCaptureXViewModel viewModel;
    public Bitmap capturedBitmap;
    public Bitmap sourceBitmap;
    public final int MAX_RETRIES = 3;
    /**
     * Starts at 1 and onRetakePhotoClick adds one per retake, so with MAX_RETRIES 3 the read error
     * dialog first appears on a failed read after two retakes (1 → 2 → 3). The dialog's retake
     * does not add more, so the count stays at 3 or above and the dialog returns on every later
     * failure.
     */
    public int attemptCount = 1;
    public String captureTitle = "";
    public final NidDigitAdapter firstDigitAdapter = new NidDigitAdapter();
    public final NidDigitAdapter secondDigitAdapter = new NidDigitAdapter();
    /**
     * Cleared by onTakePhotoClick and set again by both retake paths.
     */
    public boolean readyToTakePhoto = true;

    /**
     * Throws the Kotlin uninitialized-property exception if called before onCreate assigns
     * binding; getViewModel behaves the same.
     */
    public final NidCaptureBinding getBinding() {
        NidCaptureBinding current = this.binding;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final NidCaptureXViewModel getViewModel () {
        NidCaptureXViewModel current = this.viewModel;
        if (current != null) {
            return current;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    /**
     * A null title falls back to the generic capture string.
     */
    public final void setTitleText(String title) {
        if (title == null) {
            title = this.getString(R.string.capture);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        }

        ToolbarHelper.setUpToolbar(this, title, true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_nid_capture_x);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(...)");
        binding = (NidCaptureBinding) viewDataBinding;

        // The model is scoped to this activity, so it survives configuration changes.
        viewModel = new ViewModelProvider(this).get(NidCaptureXViewModel.class);

        NidCaptureBinding nidCaptureBinding = getBinding();
        nidCaptureBinding.setViewModel(getViewModel());
        nidCaptureBinding.setListener(new NidCaptureListener(this));
        nidCaptureBinding.setFirstDigits(firstDigitAdapter);
        nidCaptureBinding.setSecondDigits(secondDigitAdapter);
        nidCaptureBinding.setLifecycleOwner(this);

        String stringExtra;
        Intent intent = getIntent();
        // A missing intent or title extra yields the generic capture title.
        if (intent == null || (stringExtra = intent.getStringExtra("title")) == null) {
            stringExtra = getString(R.string.capture);
        }

        captureTitle = stringExtra;

        // If the title matches neither page name, both flags stay false. The listener then skips
        // the text check, allows proceeding at once and saves to the front page file.
        if (StringsKt.equals(captureTitle, getString(R.string.front_page), true)) {
            frontPage = true;
            backPage = false;
        } else if (StringsKt.equals(captureTitle, getString(R.string.back_page), true)) {
            frontPage = false;
            backPage = true;
        }

        setTitleText(captureTitle);

        String permissionMessage = Supplier.getString(R.string.to_capture_photo_and_video_permission_message_body);
        Intrinsics.checkNotNullExpressionValue(permissionMessage, "getString(...)");
        // Runs last, after binding and title setup.
        CameraPermission.create(this)
                .request(
                        this,
                        new androidx.camera.camera2.internal.i1_2(this, 2),
                        com.google.android.gms.internal.mlkit_vision_face.a.j(new Object[]{AppContext.getAccess().getName()}, 1,
                                permissionMessage, "format(format, *args)")
                );
    }
}
