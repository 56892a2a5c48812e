package com.elvalio.itelmobiledialer.ui.feature.nid.capture;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine that keeps a captured NID page: writes bitmap (PNG) to the front or back page file
 * (back when the screen takes the back page), then on the main thread answers RESULT_OK, with
 * resultData when there is one, and closes the screen. On a write error the screen stays open.
 */
public final class NidCaptureXListenerImpl$saveNIDImageToFile$2$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    private final NidCaptureXActivity activity;
    private final Bitmap bitmap;
    private final Intent resultData;

    public NidCaptureXListenerImpl$saveNIDImageToFile$2$1(NidCaptureXActivity activity, Bitmap bitmap, Continuation<? super Unit> completion) {
        this(activity, bitmap, null, completion);
    }

    public NidCaptureXListenerImpl$saveNIDImageToFile$2$1(NidCaptureXActivity activity, Bitmap bitmap, Intent resultData, Continuation<? super Unit> completion) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.resultData = resultData;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        File file = activity.backPage
                ? ProfilePicUploadDownloadHelper.getNIDBackPictureFile(activity, null)
                : ProfilePicUploadDownloadHelper.getNIDFrontPictureFile(activity, null);
        try (FileOutputStream out = new FileOutputStream(file.getPath())) {
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return Unit.INSTANCE;
        }
        activity.runOnUiThread(() -> {
            if (resultData == null) {
                activity.setResult(Activity.RESULT_OK);
            } else {
                activity.setResult(Activity.RESULT_OK, resultData);
            }
            activity.finish();
        });
        return Unit.INSTANCE;
    }
}
