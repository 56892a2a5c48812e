/*
 * Abstract binding for the first-run backup screen. Its constructor stores the six views handed to
 * it, and subclasses implement setters for a view model and a handlers object kept in public
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.elvalio.itelmobiledialer.ui.activity.back_up_first_run.BackupInFirstRunHandlers;
import com.elvalio.itelmobiledialer.ui.activity.back_up_first_run.BackupInFirstRunViewModel;

public abstract class BackupFirstRunBinding extends ViewDataBinding {

    /**
     * Null until assigned; the constructor never sets it.
     */
    public BackupInFirstRunViewModel viewModel;

    public BackupInFirstRunHandlers handler;

    public final TextView statusText;

    public final LinearLayout progressContainer;

    public final ProgressBar progressBar;

    public final LinearLayout buttonContainer;

    public final TextView titleText;

    public final TextView messageText;

    public BackupFirstRunBinding(Object _bc, View view_instance, TextView tv, LinearLayout ll1, ProgressBar pb, LinearLayout ll2, TextView tv1, TextView tv2) {
        // The 7 tells ViewDataBinding how many local observable-field slots to reserve for
        // registering observables later.
        super(_bc, view_instance, 7);
        statusText = tv;
        progressContainer = ll1;
        progressBar = pb;
        buttonContainer = ll2;
        titleText = tv1;
        messageText = tv2;
    }

    public abstract void setHandler(BackupInFirstRunHandlers handlers);

    public abstract void setViewModel(BackupInFirstRunViewModel backupInFirstRunViewModel);
}
