package signupflow;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.internal.mlkit_vision_face.DashboardPicker;
import com.solnetro.base.data.db.AppDatabase;

import timber.log.Timber;

/**
 * The work that PrepareDatabaseActivity queues on the database executor (case 0): opens the app
 * database, which creates its tables on first use, then opens the configured dashboard on the main
 * thread and closes the preparing screen.
 */
public final class DatabaseSetupRunnable implements Runnable {
    public final Activity activity;
    public final int caseNo;

    public DatabaseSetupRunnable(Activity activity, int caseNo) {
        this.activity = activity;
        this.caseNo = caseNo;
    }

    @Override
    public void run() {
        if (caseNo != 0) {
            throw new IllegalStateException("DatabaseSetupRunnable: unknown case " + caseNo);
        }
        AppDatabase.get().getWritableDatabase();
        Timber.i("database prepared");
        activity.runOnUiThread(() -> {
            activity.startActivity(new Intent(activity, DashboardPicker.dashboardClass()));
            activity.finish();
        });
    }
}
