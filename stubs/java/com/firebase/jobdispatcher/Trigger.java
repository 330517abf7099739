// Replacement for firebase-jobdispatcher's Trigger (not served): the job timings the app uses.
package com.firebase.jobdispatcher;

public final class Trigger {
    /** Runs as soon as possible. */
    public static final JobTrigger NOW = new JobTrigger(0L);

    private Trigger() {
    }
}
