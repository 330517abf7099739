/*
 * Checks the outcomes of LatestRelease's check and its version comparison. A check for an unknown
 * package name must end in onNoUpdate. A check under a different config must end in onError with
 * an HTTP 401 message, so the two outcomes are told apart. isUpdateAvailable is then checked with
 * two releases and with null. Checks answer through the callback, so the test waits with
 * MainThread.runUntil.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import net.idik.lib.cipher.so.CipherClient;
import net.valvinex.common.latestrelease.LatestRelease;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.MainThread;

@RunWith(RobolectricTestRunner.class)
public class LatestReleaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aCheckTellsNoReleaseAndRefusalApart() throws Exception {
        Result result = new Result();
        LatestRelease.init(app, new LatestRelease.Config(CipherClient.dkey(), false));
        // Only the package name differs from the application's, so the check asks about a package
        // that has no release.
        Context otherApp = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "org.example.unknown";
            }
        };
        LatestRelease.getInstance().check(otherApp, result);
        MainThread.runUntil(() -> result.noUpdate);

        LatestRelease.init(app, new LatestRelease.Config("", false));
        LatestRelease.getInstance().check(app, result);
        MainThread.runUntil(() -> result.error != null);
        assertTrue(result.error.getMessage().startsWith("HTTP 401"));

        // Release 2 counts as an update and release 1 does not; null means there is no release to
        // compare.
        assertTrue(LatestRelease.isUpdateAvailable(app, new ReleaseInfo(2)));
        assertFalse(LatestRelease.isUpdateAvailable(app, new ReleaseInfo(1)));
        assertFalse(LatestRelease.isUpdateAvailable(app, null));
    }

    /**
     * Records the outcomes the test waits on; any result delivered must carry info.
     */
    private static class Result implements ReleaseCheckCallback {
        boolean noUpdate;
        Throwable error;

        @Override
        public void onNoUpdate() {
            noUpdate = true;
        }

        @Override
        public void onResult(ReleaseInfo info) {
            assertNotNull(info);
        }

        @Override
        public void onError(Throwable error) {
            this.error = error;
        }
    }
}
