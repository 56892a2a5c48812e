/*
 * Reports a failed task to the first-run backup view model. Mode 0 ends loading and raises the
 * backup-search-failed flag. Any other mode raises the Google-login-failed flag. Both modes log
 * the exception's message.
 */
package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public final class BackupFailureListener implements OnFailureListener {

  public final BackupInFirstRunViewModel viewModel;

  public final int mode;

  public BackupFailureListener(BackupInFirstRunViewModel viewModel, int mode) {
    this.viewModel = viewModel;
    this.mode = mode;
  }

  @Override public final void onFailure(Exception it) {
    switch (mode) {
      case 0:
        viewModel.getLoading().setValue(false);
        viewModel.getBackupSearchFailed().setValue(true);
        // A null exception logs a null message instead of throwing.
        Timber.Forest.e(it != null ? it.getMessage() : null);
        break;
      default:
        Timber.Forest.e(it != null ? it.getMessage() : null);
        viewModel.getGoogleLoginFailed().setValue(true);
        break;
    }
  }
}
