/*
 * Reacts to the first-run backup flags for the activity. Mode 0 watches the Google-login flag:
 * true shows a long toast and moves on to prepare-dialer. Any other mode watches the search flag:
 * true toasts a search failure and false toasts that no backup was found. Null does nothing in
 * either mode.
 */
package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run;

import androidx.lifecycle.Observer;

import com.nurutalk.app.R;

public final class BackupResultObserver implements Observer {

  public final BackupInFirstRunActivity activity;

  public final int mode;

  public BackupResultObserver(BackupInFirstRunActivity activity, int mode) {
    this.activity = activity;
    this.mode = mode;
  }

  @Override public final void onChanged(Object o) {
    switch (mode) {
      case 0:
        Boolean b = (Boolean) o;
        if (b != null && b) {
          activity.toastLong("Failed to login Google");
          activity.navigateToPrepareDialer();
        }
        break;
      default:
        Boolean b_ = (Boolean) o;
        if (b_ != null) {
          if (b_) {
            activity.toastLong(activity.getString(R.string.google_drive_backup_search_failed));
          } else {
            activity.toastLong(activity.getString(R.string.no_backup_found));
          }
        }
        break;
    }
  }
}
