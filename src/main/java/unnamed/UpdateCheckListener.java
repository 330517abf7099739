/*
 * Callbacks for one release check: its start, the loaded release, or the error that ended it.
 */
package unnamed;

/**
 * Follows a release check from its start; the release is null when the server knows none.
 */
public interface UpdateCheckListener {
    void onCheckStarted();

    void onReleaseLoaded(ReleaseInfo info);

    void onCheckFailed(Throwable e);
}
