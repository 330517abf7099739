// Replacement for firebase-jobdispatcher's JobParameters (renamed here; not served): the started job,
// whose parameters the app doesn't read.
package unnamed;

public final class JobStartArgs {
}
