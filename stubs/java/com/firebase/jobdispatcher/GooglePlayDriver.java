// Replacement for firebase-jobdispatcher's GooglePlayDriver (not served): schedules jobs on
// Android's JobScheduler instead of Google Play services.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public class GooglePlayDriver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    private JobScheduler scheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /** The job's id on JobScheduler is its tag's hash, so one tag stands for one job. */
    public boolean schedule(Job job) {
        int id = job.getTag().hashCode();
        if (!job.shouldReplaceCurrent() && scheduler().getPendingJob(id) != null) {
            return true;
        }
        JobInfo.Builder info = new JobInfo.Builder(id, new ComponentName(context, job.getService()))
                .setPersisted(job.getLifetime() == Lifetime.FOREVER)
                .setBackoffCriteria(job.getRetryStrategy().getInitialBackoffMillis(), job.getRetryStrategy().getPolicy());
        job.getTrigger().applyTo(info);
        // Answers with a boolean, unlike the library's driver, whose schedule returns an int
        // result code.
        return scheduler().schedule(info.build()) == JobScheduler.RESULT_SUCCESS;
    }

    public void cancel(String tag) {
        scheduler().cancel(tag.hashCode());
    }
}
