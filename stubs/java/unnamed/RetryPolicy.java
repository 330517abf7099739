// Replacement for firebase-jobdispatcher's RetryStrategy (renamed here; not served), as
// JobScheduler backoff criteria.
package unnamed;

import android.app.job.JobInfo;

public final class RetryPolicy {
    public static final RetryPolicy DEFAULT_EXPONENTIAL = new RetryPolicy(JobInfo.BACKOFF_POLICY_EXPONENTIAL, 30_000L);
    public static final RetryPolicy DEFAULT_LINEAR = new RetryPolicy(JobInfo.BACKOFF_POLICY_LINEAR, 30_000L);

    private final int policy;
    private final long initialBackoffMillis;

    private RetryPolicy(int policy, long initialBackoffMillis) {
        this.policy = policy;
        this.initialBackoffMillis = initialBackoffMillis;
    }

    public int getPolicy() {
        return policy;
    }

    public long getInitialBackoffMillis() {
        return initialBackoffMillis;
    }
}
