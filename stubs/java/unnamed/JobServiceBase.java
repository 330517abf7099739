// Replacement for firebase-jobdispatcher's JobService (renamed here; not served), on Android's
// JobService.
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;

public abstract class JobServiceBase extends JobService {
    public abstract boolean onStartJob(JobStartArgs args);

    public abstract boolean onStopJob(JobStartArgs args);

    @Override
    public final boolean onStartJob(JobParameters params) {
        return onStartJob(new JobStartArgs());
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        return onStopJob(new JobStartArgs());
    }
}
