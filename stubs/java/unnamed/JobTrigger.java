// Replacement for firebase-jobdispatcher's Trigger (renamed here; not served), as JobScheduler
// timing.
package unnamed;

import android.app.job.JobInfo;

public final class JobTrigger {
    /** Runs as soon as possible. */
    public static final JobTrigger NOW = new JobTrigger(0L);

    private final long deadlineMillis;

    private JobTrigger(long deadlineMillis) {
        this.deadlineMillis = deadlineMillis;
    }

    void applyTo(JobInfo.Builder info) {
        info.setOverrideDeadline(deadlineMillis);
    }
}
