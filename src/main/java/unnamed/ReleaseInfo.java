/*
 * Immutable holder of the latest release's version code, set once at construction.
 */
package unnamed;

/**
 * The latest release of the app that the release server knows.
 */
public class ReleaseInfo {
    private final int versionCode;

    public ReleaseInfo(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
