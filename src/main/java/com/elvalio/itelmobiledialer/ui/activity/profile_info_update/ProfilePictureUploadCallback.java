/*
 * Relays the results of a profile picture download and of several upload kinds to
 * ProfileInfoUpdateViewModel by posting to its LiveData fields. One instance serves both listener
 * roles. For uploads, uploadType picks which result LiveData receives TRUE or FALSE. For
 * downloads, uploadType is the attempt counter used for retries. A download error either ends with
 * state code 6 and no path, retries through downLoadProfilePictureRequest with the next count, or
 * posts code 5 with the error once the view model's maxRetryCount is reached.
 */
package com.elvalio.itelmobiledialer.ui.activity.profile_info_update;

import androidx.lifecycle.MutableLiveData;

import checks.NullChecks;

import com.solnetro.base.data.api.profile.ProfilePictureUploadListener;
import com.elvalio.api.fileApi.FileApiError;

import app.util.CoroutineLauncher;

import transfer.DownloadListener;

import helpers.StringHelper;

import kotlin.text.StringsKt;

import timber.log.Timber;


public final class ProfilePictureUploadCallback implements DownloadListener, ProfilePictureUploadListener {
    public final ProfileInfoUpdateViewModel viewModel;
    /**
     * Used two ways: as the switch key in the upload callbacks (0, 1, 2 or anything else) and as
     * the attempt number when a download fails.
     */
    public final int uploadType;

    public ProfilePictureUploadCallback(int uploadType, ProfileInfoUpdateViewModel viewModel) {
        this.viewModel = viewModel;
        this.uploadType = uploadType;
    }

 //DownloadListener
    @Override
    public void onDownloadError(FileApiError e) {
        Timber.Forest.e(e, "downLoadProfilePictureRequest onDownloadError: %s", e.getMessage());
         String message = e.getMessage();
         ProfileInfoUpdateViewModel viewModel = this.viewModel;
        // A message containing "115" or "value" is never retried. Both post code 6, the same code
        // a finished download uses, but with a null path, so observers get no file. A null message
        // skips these checks and goes to the retry logic.
        if (message != null) {
            if (StringsKt.contains(message, "115", false)) {
                viewModel.getDownloadState().postValue(new DownloadProfilePictureState(null, null, 0, 6));
                return;
            } else if (StringsKt.contains(message, "value", false)) {
                viewModel.getDownloadState().postValue(new DownloadProfilePictureState(null, null, 0, 6));
                return;
            }
        }

        // Each retry passes type + 1, so the count only rises. Example: with maxRetryCount 3, a
        // callback with uploadType 1 reissues the request with 2, while one with uploadType 3
        // posts code 5 with the exception instead.
        int limit = viewModel.maxRetryCount;
        int type = uploadType;
        if (type < limit) {
            viewModel.downLoadProfilePictureRequest(type + 1);
        } else {
            viewModel.getDownloadState().postValue(new DownloadProfilePictureState((String) null, e, 0, 5));
        }
    }

    @Override
    public void onDownloadFinished(String filePath) {
        // A null path throws in the parameter check, so nothing is posted for it.
        NullChecks.checkParameter(filePath, "filePath");
        Timber.Forest.d("downLoadProfilePictureRequest onDownloadFinished: %s", filePath);
        viewModel.getDownloadState().postValue(new DownloadProfilePictureState(filePath, null, 0, 6));
    }

    @Override
    public void onDownloadProgress(int progress) {
        Timber.Forest.d("downLoadProfilePictureRequest onDownloadProgress: %s", Integer.valueOf(progress));
        // Progress is posted as code 3 with no path or error. postValue allows calls off the main
        // thread, and if several posts land before the main thread runs, only the latest value is
        // delivered.
        viewModel.getDownloadState().postValue(new DownloadProfilePictureState(null, null, progress, 3));
    }

    // ProfilePictureUploadListener
    @Override
    public void onProfilePictureUploaded() {
         Timber.Forest forest = Timber.Forest;
         ProfileInfoUpdateViewModel viewModel = this.viewModel;

        int type = uploadType;
        // Case 0 also calls onProfileUpdateResult after posting TRUE; cases 1, 2 and the default
        // only post to their own LiveData. Each of these fields holds a MutableLiveData as its
        // value, hence getValue() followed by the cast.
        switch (type) {
            case 0:
                forest.d("onProfilePictureUploaded");
                ((MutableLiveData) viewModel.profileUpdateResult.getValue()).postValue(Boolean.TRUE);
                viewModel.onProfileUpdateResult();
                break;

            case 1:
                forest.i("uploadProfilePicToServer success");
                ((MutableLiveData) viewModel.profilePictureUploadResult.getValue()).postValue(Boolean.TRUE);
                break;

            case 2:
                forest.i("uploadNidToServer success");
                forest.i("uploadProfilePicToServer");
                ((MutableLiveData) viewModel.nidUploadResult.getValue()).postValue(Boolean.TRUE);
                break;

            default:
                ((MutableLiveData) viewModel.profilePictureUploadStatus.getValue()).postValue(Boolean.TRUE);
                forest.i("uploadProfilePicToServer success");
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
                int type = uploadType;
         ProfileInfoUpdateViewModel viewModel = this.viewModel;

        // Mirrors onProfilePictureUploaded, posting FALSE to the same LiveData for each type. The
        // exception is null-checked inside every branch, so a null e throws before any post.
        switch (type) {
            case 0:
                NullChecks.checkParameter(e, "e");
                Timber.Forest.e("onFailure: %s", e.getMessage());
                ((MutableLiveData) viewModel.profileUpdateResult.getValue()).postValue(Boolean.FALSE);
                viewModel.onProfileUpdateResult();
                break;

            case 1:
                NullChecks.checkParameter(e, "e");
                ((MutableLiveData) viewModel.profilePictureUploadResult.getValue()).postValue(Boolean.FALSE);
                Timber.Forest.i(StringHelper.concat("uploadProfilePicToServer failed for ", e.getLocalizedMessage()));
                break;

            case 2:
                NullChecks.checkParameter(e, "e");
                Timber.Forest.i(StringHelper.concat("uploadNidToServer failed for ", e.getLocalizedMessage()));
                ((MutableLiveData) viewModel.nidUploadResult.getValue()).postValue(Boolean.FALSE);
                break;

            default:
                NullChecks.checkParameter(e, "e");
                Timber.Forest.e("uploadProfilePicToServer onFailure: %s", e.getMessage());
                ((MutableLiveData) viewModel.profilePictureUploadStatus.getValue()).postValue(Boolean.FALSE);
                break;
        }
    }
}
