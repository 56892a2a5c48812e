package androidx.camera.camera2.internal;

import android.app.Activity;

import com.koushikdutta.async.future.FutureCallback;
import com.solnetro.base.data.api.voicemail.VoiceMailModel;
import com.elvalio.itelmobiledialer.ui.fragment.voicemail.VoiceMailViewModel;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * App code that R8 placed in a CameraX package: completion callbacks of the app's downloads,
 * picked by case number. Case 8 ends a voicemail download of VoiceMailViewModel.
 */
public final class g2_2 implements FutureCallback<File> {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int caseNo;

    public g2_2(Object owner, Object first, Object second, Object third, int caseNo) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.caseNo = caseNo;
    }

    @Override
    public void onCompleted(Exception e, File result) {
        switch (caseNo) {
            case 8: {
                VoiceMailViewModel viewModel = (VoiceMailViewModel) owner;
                VoiceMailModel model = (VoiceMailModel) first;
                Activity activity = (Activity) second;
                File downloadFile = (File) third;
                if (e != null || result == null) {
                    Timber.e("VoicemailApi download failed: %s, %s", model.getFileName(), e == null ? "no file" : e.getMessage());
                    return;
                }
                Timber.d("VoicemailApi downloaded: %s", downloadFile.getAbsolutePath());
                // The row gets its local path and the list is published again, on the UI thread.
                model.setLocalFilePath(downloadFile.getAbsolutePath());
                ArrayList<VoiceMailModel> list = viewModel.getVoiceMailList();
                activity.runOnUiThread(() -> viewModel.getVoiceMailListLiveData().setValue(list));
                break;
            }
            default:
                throw new IllegalStateException("g2_2: unknown case " + caseNo);
        }
    }
}
