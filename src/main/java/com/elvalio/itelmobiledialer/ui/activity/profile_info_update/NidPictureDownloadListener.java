/*
 * Turns download callbacks for the NID picture into DownloadProfilePictureState values posted to
 * the view model's NID response live data. Errors whose message contains certain text end the
 * download quietly. Other errors start a new attempt through the view model until maxRetryCount is
 * reached, and only then is the error posted. A finished download also stores the file path in
 * preferences.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

import android.content.Context;

import app.util.CoroutineLauncher;
import transfer.DownloadListener;

import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.FileApiError;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public final class NidPictureDownloadListener implements DownloadListener {

    /**
     * The attempt number this listener was created for. It is compared with maxRetryCount to
     * decide whether to retry.
     */
    public final int attempt;

    @NotNull
    public final ProfileInfoUpdateViewModel viewModel;

    @NotNull
    public final Context context;

    public NidPictureDownloadListener(ProfileInfoUpdateViewModel viewModel, int attempt, Context context) {
        this.viewModel = viewModel;
        this.attempt = attempt;
        this.context = context;
    }

    @Override
    public final void onDownloadError(FileApiError fileAPIError) {
        Timber.Forest.e(fileAPIError, "downLoadNidPicture onDownloadError: %s", fileAPIError.getMessage());
        String fileAPIErrorMessage = fileAPIError.getMessage();
        if (fileAPIErrorMessage != null) {
            // A message containing either text posts a state with a null path, a null error and
            // progress -1. The observer then hides the NID spinner without showing a picture, and
            // no retry happens.
            if (StringsKt.contains(fileAPIErrorMessage, "115", false)) {
                viewModel.getDownLoadNidPictureResponse().postValue(new DownloadProfilePictureState(null, null, 0, 6));
                return;
            }
            if (StringsKt.contains(fileAPIErrorMessage, "value", false)) {
                viewModel.getDownLoadNidPictureResponse().postValue(new DownloadProfilePictureState(null, null, 0, 6));
                return;
            }
        }
        // Retry in the view model's scope while attempts remain.
        if (attempt < viewModel.maxRetryCount) {
            viewModel.downLoadNidPicture(attempt + 1, context);
            return;
        }
        // Retries are used up: mask 5 keeps the error and clears the path and progress.
        viewModel.getDownLoadNidPictureResponse().postValue(new DownloadProfilePictureState(null, fileAPIError, 0, 5));
    }

    @Override
    public final void onDownloadFinished(String filePath) {
        Timber.Forest.d("downLoadNidPicture onDownloadFinished: %s", filePath);

        viewModel.getDownLoadNidPictureResponse().postValue(new DownloadProfilePictureState(filePath, null, 0, 6));
        PreferenceDataManager.setNidImagePath(filePath);
    }

    @Override
    public final void onDownloadProgress(int progress) {
        Timber.Forest.d("downLoadNidPicture onDownloadProgress: %s", Integer.valueOf(progress));

        // Mask 3 keeps only the progress, with both path and error null.
        viewModel.getDownLoadNidPictureResponse().postValue(new DownloadProfilePictureState(null, null, progress, 3));
    }
}
