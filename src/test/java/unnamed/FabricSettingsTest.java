/*
 * Covers CachingSettingsProvider over JsonSettingsParser. It checks how a settings object is
 * parsed into CachedSettings, when a cached result is reused or loaded again, and the request
 * PutRequest builds. Each provider gets a loader lambda that counts its calls, so the tests can
 * tell a cache hit from a new load. The cache duration is formatted into the JSON for each
 * provider.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import io.fabric.sdk.android.services.settings.SettingsCacheBehavior;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FabricSettingsTest {

    /**
     * Keys are unquoted and strings single-quoted, which org.json's lenient parser accepts; %d
     * takes the cache duration in seconds.
     */
    private static final String SETTINGS = "{version: 3, versionCode: 42, cacheDuration: %d,"
            + " features: {sampleRate: 10, maxRetries: 3, retryDelay: 500, timeout: 30, limit: 64, enabled: true, batchSize: 8},"
            + " app: {name: 'Surf', iconUrl: 'https://example.com/i.png', description: 'VPN', enabled: true,"
            + " url: 'https://example.com', active: false, label: 'beta'}}";

    private static CachingSettingsProvider provider(long cacheDuration, AtomicInteger loads) {
        // Every load builds a fresh JSONObject and bumps the counter, so a new CachedSettings
        // instance means a new load.
        return new CachingSettingsProvider(new JsonSettingsParser(), () -> {
            loads.incrementAndGet();
            return new JSONObject(String.format(SETTINGS, cacheDuration));
        });
    }

    @Test
    public void settingsJsonIsParsedIntoTheSettingsAndCached() {
        AtomicInteger loads = new AtomicInteger();
        CachingSettingsProvider provider = provider(3600, loads);
        long now = System.currentTimeMillis();

        CachedSettings settings = provider.getSettings();

        assertEquals(3, settings.version);
        assertEquals(42, settings.versionCode);
        // A duration of 3600 s puts expiry at least 3 600 000 ms after the start; 3 000 000 ms
        // later the settings are still fresh.
        assertTrue(settings.expiresAt >= now + 3600_000 && !settings.isExpiredAt(now + 3000_000));
        assertEquals(8, settings.features.batchSize);
        assertTrue(settings.features.enabled);
        assertEquals("beta", settings.appData.label);
        // A second plain call answers from the cache: the same object, and still one load.
        assertSame(settings, provider.getSettings());
        assertEquals(1, loads.get());
        // SKIP_CACHE_LOOKUP loads again even while the cached copy is fresh.
        assertNotSame(settings, provider.getSettings(SettingsCacheBehavior.SKIP_CACHE_LOOKUP));
    }

    @Test
    public void expiredSettingsAreLoadedAgainUnlessExpiryIsIgnored() {
        AtomicInteger loads = new AtomicInteger();
        // A duration of -1 makes the settings expire before they are read again.
        CachingSettingsProvider provider = provider(-1, loads);

        CachedSettings first = provider.getSettings();

        assertSame(first, provider.getSettings(SettingsCacheBehavior.IGNORE_CACHE_EXPIRATION));
        assertNotSame(first, provider.getSettings());
        // The count is one load for the first call, none for the ignore-expiration call, and one
        // for the plain call that found them expired.
        assertEquals(2, loads.get());
    }

    @Test
    public void putRequestBuildsItsPut() throws Exception {
        PutRequest call = new PutRequest(new SdkComponent(), "https://example.com/apps/7", "{\"name\":\"Surf\"}", new RequestFactory());

        Request request = call.getHttpRequest();

        assertEquals("PUT", request.method());
        assertEquals("https://example.com/apps/7", request.url().toString());
        Buffer body = new Buffer();
        // The body is written into an okio Buffer so its bytes can be compared with the JSON given
        // to the constructor.
        request.body().writeTo(body);
        assertEquals("{\"name\":\"Surf\"}", body.readUtf8());
    }
}
