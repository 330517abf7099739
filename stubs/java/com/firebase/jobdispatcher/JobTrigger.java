// Replacement for firebase-jobdispatcher's JobTrigger (not served), as JobScheduler timing.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;

public final class JobTrigger {
    private final long deadlineMillis;

    JobTrigger(long deadlineMillis) {
        this.deadlineMillis = deadlineMillis;
    }

    void applyTo(JobInfo.Builder info) {
        info.setOverrideDeadline(deadlineMillis);
    }
}
