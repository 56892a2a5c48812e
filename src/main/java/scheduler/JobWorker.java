package scheduler;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The app's base of its scheduled jobs (JobScheduler). A job that the system stops is not
 * scheduled again.
 */
public abstract class JobWorker extends JobService {

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
