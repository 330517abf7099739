/*
 * Robolectric tests of loading the VPN server list. ServerListLoader.start fetches the list,
 * stores the raw answer in SessionManager and reports either servers or an error to the
 * SuperFastLoadCallback set on it. The listener adds each delivered name to names and each error
 * message to errors, and the tests wait on these two lists. VpnTestSupport.reset ends any native
 * session before each test. The last test drives ServerListRefreshTask directly to check how pings
 * rank the servers and which server ServerUtils picks.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testing.MainThread.runUntil;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServerListLoaderTest {
    private Application app;
    /**
     * Filled by the loader callbacks, possibly across several start calls, so a test clears them
     * when it needs only the next delivery.
     */
    private final List<String> names = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        VpnTestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Each call builds a new loader whose listener writes into the shared names and errors lists.
     */
    private ServerListLoader loader(Context context) {
        ServerListLoader loader = new ServerListLoader(context);
        loader.setListener(new SuperFastLoadCallback() {
            @Override
            public void onSuccess(List<ServerInfo> servers) {
                for (ServerInfo server : servers) names.add(server.getName());
            }

            @Override
            public void onError(Exception e) {
                errors.add(e.getMessage());
            }
        });
        return loader;
    }

    @Test
    public void theFetchedListIsStoredAndTheNextLoadDeliversItRankedWithDisplayNames() throws Exception {
        ServerListLoader loader = loader(app);
        // The splash screen's start stores the answer (its own load may come before it).
        loader.start(app);
        // Waits for the stored answer and for at least one callback, because the splash start's
        // deliveries can come in either order.
        runUntil(() -> new SessionManager(app).getServerData() != null && errors.size() + names.size() > 0);

        // The next start refreshes the profile from the stored answer, pings its hosts and loads.
        names.clear();
        // The second start on the same loader. The asserted list is in ranked order and uses
        // display names, not the servers' own names such as "US East".
        loader.start(app);
        runUntil(() -> !names.isEmpty());
        assertEquals("[United States - East, Germany, United States - West, Japan - VIP, United Kingdom - VIP]", names.toString());
        assertNotNull(VpnManager.getInstance().getProfile());
    }

    @Test
    public void anAnswerOfTenThousandThreeReachesTheListenerAsAnError() throws Exception {
        // Reports a different package name, so the request goes out for another app. The answer
        // for it reaches the listener as this error message, and nothing is stored.
        Context otherApp = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.other";
            }
        };
        loader(otherApp).start(otherApp);
        runUntil(() -> errors.contains("Respond is empty or something is wrong"));
        assertTrue(names.isEmpty());
        assertEquals(null, new SessionManager(app).getServerData());
    }

    @Test
    public void anUnauthorizedAnswerReachesTheListenerAsAnError() throws Exception {
        // The server-list request arrives without its body, which the API refuses with "10001".
        AnalyticsInitializer.init(app, new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                !chain.request().url().encodedPath().equals("/servers") ? chain.request()
                        : chain.request().newBuilder().post(RequestBody.create(null, new byte[0])).build())).build());
        // AnalyticsInitializer gets an OkHttpClient whose interceptor swaps the body of requests
        // to /servers for an empty POST body and passes every other request unchanged. The
        // loader's request must go through this client for the refusal to happen.
        loader(app).start(app);
        runUntil(() -> errors.contains("You made unauthen request!"));
        assertEquals(null, new SessionManager(app).getServerData());
    }

    @Test
    public void pingsRankTheServersAndTheBestOfEachListIsTheAutomaticChoice() throws Exception {
        // Stores the server's answer directly, so this test needs no loader.
        new SessionManager(app).saveServerData(VpnTestSupport.answer());
        VpnManager core = VpnManager.create(app);
        boolean[] finished = {false};
        // The refresh task pings the profile's hosts, and its finish callback sets the flag that
        // runUntil waits on.
        ServerListRefreshTask refresh = new ServerListRefreshTask(app);
        refresh.setFinishCallback(() -> finished[0] = true);
        refresh.start();
        runUntil(() -> finished[0]);

        ServerListResponse profile = core.getProfile();
        List<ServerInfo> free = ServerUtils.sortFreeServers(profile, ServerUtils.now());
        // US East is the only host that answers its ping, so it heads the free list with a
        // non-negative ping, while the next server reports -1.
        assertEquals("US East", free.get(0).getServerName());
        assertTrue(free.get(0).hasPing() && free.get(0).getPing() >= 0);
        assertEquals(-1, free.get(1).getPing());
        // pickServer returns the best-ranked server of the list its flag selects: US East for
        // false and JP Tokyo for true.
        assertEquals("US East", ServerUtils.pickServer(profile, false).getServerName());
        assertEquals("JP Tokyo", ServerUtils.pickServer(profile, true).getServerName());

        // Unanswered servers rank below answered ones; among them the US comes first.
        List<ServerHolder> unanswered = new ArrayList<>(ServerUtils.getServers(profile, false).subList(1, 3));
        // Before sorting, getServers lists DE ahead of the US among the two unanswered entries, so
        // the comparator must reorder them.
        assertEquals("DE", unanswered.get(0).getCountryCode());
        Collections.sort(unanswered, new ServerComparator());
        assertEquals("US", unanswered.get(0).getCountryCode());
    }
}
