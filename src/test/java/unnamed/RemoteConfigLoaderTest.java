/*
 * Robolectric tests of loading the remote config through RmConfigApp and serving it from
 * RemoteConfig. A first load fetches the config. After it, RemoteConfig answers the feature, ad
 * and limit queries from the fetched data, and a restarted client reads the cache without
 * fetching. A client started with an empty app code has its fetch refused with 401, and
 * RemoteConfig keeps the callers' defaults. The shared state is the RmConfigApp singleton, which
 * startClient clears by reflection before initializing it again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.lanvilia.remoteconfig.RmConfigApp;
import app.lanvilia.remoteconfig.RmConfigListener;

import net.idik.lib.cipher.so.CipherClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import testing.MainThread;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the client again as the application does: RmConfigApp with the key, then RemoteConfig. */
    private void startClient(String appCode) {
        ReflectionHelpers.setStaticField(RmConfigApp.class, "instance", null);
        RmConfigApp.initialize(new RmConfigApp.Options(app).appCode(appCode));
        RemoteConfig.init(app);
    }

    @Test
    public void fetchesCachesAndServesTheConfigAndKeepsItOverARestart() throws Exception {
        RemoteConfig config = RemoteConfig.getInstance();
        // Before any fetch the flags read false and mustFetch is true, so every later true value
        // must come from fetched data.
        assertFalse(config.isCoinsEnabled());
        assertTrue(RmConfigApp.mustFetch());

        // The splash screen's call, with RmConfigApp's default listener.
        new RemoteConfigLoader(null).load(app);
        // Waits until mustFetch turns false, which is how the test knows the fetched config has
        // been stored.
        MainThread.runUntil(() -> !RmConfigApp.mustFetch());

        assertTrue(config.isCoinsEnabled());
        assertTrue(config.isAdEnabled("nt_home_live"));
        assertTrue(config.isFanEnabled("nt_home_live"));
        assertEquals("standin-fan-nt_home", config.getFanAdUnitId("nt_home", ""));
        assertEquals("dfp,fan", config.getAdPriority("p_nt_home"));
        assertEquals(3, config.getSelectCountryAdLimit());
        assertFalse(config.getBoolean("force_update"));

        // A new client reads the cache and asks for no fetch.
        startClient(CipherClient.dkey());
        boolean[] fetched = {false};
        new RemoteConfigLoader(new Recorder() {
            @Override
            public void onFetching() {
                fetched[0] = true;
            }
        }).load(app);
        assertFalse(fetched[0]);
        // isRewardEnabled was not checked before the restart, so its true value shows that the
        // cached config reached the new RemoteConfig instance.
        assertTrue(RemoteConfig.getInstance().isRewardEnabled());
    }

    @Test
    public void aRefusedFetchReportsItsCodeAndLeavesTheDefaults() throws Exception {
        startClient("");
        Recorder recorder = new Recorder();
        new RemoteConfigLoader(recorder).load(app);
        // errorCode stays 0 until onFetchFailure runs, so the wait ends at the first reported
        // failure.
        MainThread.runUntil(() -> recorder.errorCode != 0);

        assertEquals(401, recorder.errorCode);
        assertTrue(RmConfigApp.mustFetch());
        RemoteConfig config = RemoteConfig.getInstance();
        // After the refusal, ad flags read false and the id getters return the default passed in,
        // while getAdPriority and getAdType still give their own values.
        assertFalse(config.isAdEnabled("nt_home_live"));
        assertEquals("fallback", config.getFanAdUnitId("nt_home", "fallback"));
        assertEquals("dfp,fan", config.getAdPriority("p_nt_home"));
        assertEquals("nt", config.getAdType());
        // DFP unit ids are Base64, as the callers' defaults are.
        assertEquals("unit/1", config.getDfpAdUnitId("nt_home", "dW5pdC8x"));
    }

    /**
     * A listener that does nothing except keep the last failure code. The first test subclasses it
     * anonymously to note a call to onFetching.
     */
    private static class Recorder implements RmConfigListener {
        int errorCode;

        @Override
        public void onFetching() {
        }

        @Override
        public void onFetchSuccess(JSONObject decodedData) {
        }

        @Override
        public void onFetchFailure(Throwable error, int errorCode) {
            this.errorCode = errorCode;
        }
    }
}
