/*
 * Three outcome callbacks of a release check, one for each case.
 */
package unnamed;

/**
 * The result of a release check: the latest release, or no release known, or an error.
 */
public interface ReleaseCheckCallback {
    void onNoUpdate();

    void onResult(ReleaseInfo info);

    void onError(Throwable error);
}
