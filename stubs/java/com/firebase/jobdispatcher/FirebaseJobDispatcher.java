// Replacement for firebase-jobdispatcher's FirebaseJobDispatcher (not served): the members the app
// calls, handing the work to its driver (GooglePlayDriver, on Android's JobScheduler).
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job, or throws ScheduleFailedException when the system refuses it. */
    public void mustSchedule(Job job) {
        if (!driver.schedule(job)) {
            throw new ScheduleFailedException("Failed to schedule job " + job.getTag());
        }
    }

    /**
     * Returns nothing here, unlike the library's cancel, which returns a result code.
     */
    public void cancel(String tag) {
        driver.cancel(tag);
    }

    public static final class ScheduleFailedException extends RuntimeException {
        public ScheduleFailedException(String message) {
            super(message);
        }
    }
}
