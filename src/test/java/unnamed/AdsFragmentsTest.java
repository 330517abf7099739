/*
 * Tests three ads-request pieces in isolation: the battery signal provider wrapped in
 * CachingSupplier with a hand-driven clock, AdRequestBuilder's required fields and option merging,
 * and AdEventForwarder's routing of events to two listeners. Listeners are dynamic proxies that
 * log each method name, so the order of calls can be compared as a list.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzafj;
import com.google.android.gms.internal.ads.zztp;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The Google Mobile Ads fragments: request signals, request building and event forwarding. */
@RunWith(RobolectricTestRunner.class)
public class AdsFragmentsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void batterySignalIsReadIntoTheRequestBundleAndCachedUntilItExpires() throws Exception {
        // Status 2 is BatteryManager.BATTERY_STATUS_CHARGING, and level 45 of scale 100 gives
        // 0.45. Sending the intent sticky lets the provider read it without registering a receiver
        // of its own.
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("status", 2).putExtra("level", 45).putExtra("scale", 100);
        context.sendStickyBroadcast(battery);
        // The direct executor runs the provider's work on the calling thread, so its future is
        // already complete when get is called.
        BatteryInfoProvider provider = (BatteryInfoProvider) new BatteryInfoProviderFactory(
                MoreExecutors::newDirectExecutorService, () -> context).get();
        // One-element arrays let the lambdas read and change the clock and the read count.
        long[] now = {1000};
        int[] reads = {0};
        // Raw, as the bundles are written against the raw SignalWriter.
        CachingSupplier cached = new CachingSupplier((SignalProvider) () -> {
            reads[0]++;
            return provider.provide();
        }, 500, () -> now[0]);

        ListenableFuture<?> first = cached.provide();
        Bundle request = new Bundle();
        ((BatteryInfoBundle) first.get()).writeTo(request);
        Bundle batteryBundle = request.getBundle("device").getBundle("battery");
        assertEquals(0.45, batteryBundle.getDouble("battery_level"), 1e-9);
        assertTrue(batteryBundle.getBoolean("is_charging"));

        // With a lifetime of 500, the value fetched at 1000 is reused at 1500 and fetched again at
        // 1501, so the provider is read twice in all.
        now[0] = 1500;
        assertSame(first, cached.provide());
        now[0] = 1501;
        assertNotSame(first, cached.provide());
        assertEquals(2, reads[0]);
    }

    @Test
    public void requestBuilderChecksTheRequiredPartsAndMergesTheOptions() {
        zztp request = new zztp(1, null, null, null, null, null, null, false,
                null, null, null, null, null, null, null, null, null, null, null, null, null);
        AdRequestBuilder builder = new AdRequestBuilder().setRequest(request)
                .setAdSize(AdSizeUtil.buildAdSize(context, Collections.singletonList(new AdSizeSpec(320, 50, false))));
        // No ad unit id has been set yet, so build throws NullPointerException; the unit id is a
        // required part.
        assertThrows(NullPointerException.class, builder::build);

        AdRequestParams built = builder.setAdUnitId("unit").setManualImpressions(true).setNativeOptions(null).build();
        // Manual impressions set zzbke on the builder's own copy of the request, while the
        // caller's zztp keeps false.
        assertTrue(built.request.zzbke);
        assertFalse(request.zzbke);
        // Null native options leave nativeOptions null, and video options stay null when nothing
        // asks for them.
        assertNull(built.nativeOptions);
        assertNull(built.videoOptions);
        assertEquals(320, AdSizeUtil.fromAdSize(built.adSize).width);

        // Adding custom template ids and request options makes build produce native options, and
        // video options with custom controls requested, though neither was set directly.
        built = builder.setCustomTemplateIds(new ArrayList<>(Arrays.asList("template"))).setRequestOptions(new zzafj()).build();
        assertNotNull(built.nativeOptions);
        assertTrue(built.videoOptions.customControlsRequested);
    }

    @Test
    public void forwarderSendsLoadResultsToTheAdListenerAndEveryEventToTheAppListener() throws Exception {
        List<String> calls = new ArrayList<>();
        AdEventForwarder forwarder = new AdEventForwarder();
        forwarder.setAppEventListener(recorder(AppEventListener.class, "app ", calls));
        forwarder.setAdListener(recorder(AdEventListener.class, "ad ", calls));

        // The ad listener hears only load results, and each one after the app listener; clicks
        // reach the app listener alone. Once the ad listener is null, events still reach the app
        // listener without failing.
        forwarder.onAdLoaded(null);
        forwarder.onAdClicked(null);
        forwarder.onAdFailedToLoad(null, 3);
        forwarder.setAdListener(null);
        forwarder.onAdLoaded(null);

        assertEquals(Arrays.asList("app onAdLoaded", "ad onAdLoaded", "app onAdClicked",
                "app onAdFailedToLoad", "ad onAdFailedToLoad", "app onAdLoaded"), calls);
    }

    private static <T> T recorder(Class<T> type, String prefix, List<String> calls) {
        // The handler returns null for every method, so it serves only interfaces whose methods
        // return void or an object type.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(prefix + method.getName());
            return null;
        }));
    }
}
