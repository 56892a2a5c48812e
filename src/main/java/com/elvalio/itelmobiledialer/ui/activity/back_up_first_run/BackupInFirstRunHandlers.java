/*
 * Holds the activity and view model set as the layout's handler; it only stores both references.
 */
package com.elvalio.itelmobiledialer.ui.activity.back_up_first_run;

public final class BackupInFirstRunHandlers {
  public final BackupInFirstRunActivity activity;
  public final BackupInFirstRunViewModel viewModel;
  
   public BackupInFirstRunHandlers(BackupInFirstRunActivity activity, BackupInFirstRunViewModel viewModel) {
      this.activity = activity;
      this.viewModel = viewModel;
   }
}
