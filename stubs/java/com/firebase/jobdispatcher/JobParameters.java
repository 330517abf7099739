// Replacement for firebase-jobdispatcher's JobParameters (not served): the started job, whose
// parameters the app doesn't read.
package com.firebase.jobdispatcher;

/**
 * Has no members, unlike the library's JobParameters, which gives the job's tag, service and
 * extras.
 */
public final class JobParameters {
}
