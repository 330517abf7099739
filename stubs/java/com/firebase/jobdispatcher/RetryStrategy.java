// Replacement for firebase-jobdispatcher's RetryStrategy (not served), as JobScheduler backoff
// criteria.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;

public final class RetryStrategy {
    /**
     * Holds JobScheduler's backoff constants in milliseconds and no maximum backoff, unlike the
     * library, whose strategies use its own policy constants and seconds.
     */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(JobInfo.BACKOFF_POLICY_EXPONENTIAL, 30_000L);
    public static final RetryStrategy DEFAULT_LINEAR = new RetryStrategy(JobInfo.BACKOFF_POLICY_LINEAR, 30_000L);

    private final int policy;
    private final long initialBackoffMillis;

    private RetryStrategy(int policy, long initialBackoffMillis) {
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
