// Replacement for firebase-jobdispatcher's JobParameters (renamed here; not served): the
// JobScheduler parameters of the started job.
package unnamed;

import android.app.job.JobParameters;

public final class JobStartArgs {
    final JobParameters parameters;

    JobStartArgs(JobParameters parameters) {
        this.parameters = parameters;
    }
}
