/*
 * setUp resets the VPN test state, loads the server list the way the splash does, and registers
 * this test on EventBus. Every SelectLocationEvent a pick posts is then collected in events. open
 * starts a tab's activity from the intent the TabHost holds and waits until its list has loaded.
 * rows binds every adapter position by hand, so the tests can read and click rows without
 * depending on layout. The tests cover tab contents, what a pick stores and posts, the coin or
 * video gate on premium rows, sorting, and the retry after a failed load.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MainThread.runUntil;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.lanvilia.remoteconfig.RmConfigApp;
import app.model.SelectLocationEvent;
import app.utils.AppPreference;

import com.fastvpn.proxychanger.surfvpn.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.StandInServer;
import testing.FullScreenAd;
import unnamed.RemoteConfigLoader;
import unnamed.VpnTestSupport;
import valvinex.vpn.core.model.VpnServerInfo;

@RunWith(RobolectricTestRunner.class)
public class LocationPickerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in posting order by onSelectLocation, so index 0 is the first pick of a test.
     */
    private final List<SelectLocationEvent> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        VpnTestSupport.reset();
        VpnTestSupport.loadServersAsTheSplashDoes();
        // EventBus rejects a class without @Subscribe methods, so onSelectLocation is what makes
        // this call valid. tearDown unregisters it so a finished test stops receiving events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onSelectLocation(SelectLocationEvent event) {
        events.add(event);
    }

    /** The rows a tab's list shows, each bound as the list binds it. */
    private static List<View> rows(Activity tab) {
        RecyclerView list = tab.findViewById(R.id.countries_list_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Makes one holder per position with view type 0 and binds it, which gives every row,
            // including ones scrolled off screen.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    private static List<String> names(Activity tab) {
        List<String> names = new ArrayList<>();
        for (View row : rows(tab)) names.add(((TextView) row.findViewById(R.id.country_item_name)).getText().toString());
        return names;
    }

    /** Opens a tab of the picker as the tab host does: it starts the tab's intent. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> open(SelectLocationActivity picker, int index) throws Exception {
        TabHost tabs = picker.findViewById(android.R.id.tabhost);
        tabs.setCurrentTab(index);
        // Robolectric's TabHost does not start the tab's activity itself, so the intent is read
        // from the current tab spec through the shadows and built here.
        Intent intent = ((ShadowTabHost.ShadowTabSpec) Shadow.extract(((ShadowTabHost) Shadow.extract(tabs)).getCurrentTabSpec())).getContentAsIntent();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> tab = Robolectric.buildActivity(type, intent).setup();
        // More than one row means the server rows have arrived after the Optimal Location row.
        runUntil(() -> rows(tab.get()).size() > 1);
        return tab;
    }

    @Test
    public void eachTabListsTheServersOfTheServerList() throws Exception {
        SelectLocationActivity picker = Robolectric.setupActivity(SelectLocationActivity.class);
        List<List<String>> lists = new ArrayList<>();
        // Opens tabs 0, 1 and 2 in turn. Tab 0 shows the server names with a "- VIP" suffix, tab 1
        // the three free servers and tab 2 the two VIP ones, each after Optimal Location.
        for (int i = 0; i < 3; i++) lists.add(names(open(picker, i).get()));
        assertEquals("[[Optimal Location, United States - East, Germany, United States - West, Japan - VIP, United Kingdom - VIP],"
                + " [Optimal Location, DE Frankfurt, US East, US West], [Optimal Location, JP Tokyo, GB London]]", lists.toString());
        // The last tab opened, index 2, is the one the preferences record.
        assertEquals(2, AppPreference.get(app).getTabSelect());
    }

    @Test
    public void aPickStoresTheChoiceAndPostsItForTheNextConnect() throws Exception {
        SelectLocationActivity picker = Robolectric.setupActivity(SelectLocationActivity.class);
        Activity fast = open(picker, 0).get();
        // Row 1 is the first server, since row 0 is Optimal Location.
        rows(fast).get(1).performClick();
        assertTrue(fast.isFinishing());
        assertTrue(AppPreference.get(app).getFastServer());
        assertEquals("United States - East", events.get(0).getServer().getName());
        // The event's country name is expected to hold the code "US", not a full name.
        assertEquals("US", events.get(0).getCountryName());
        assertTrue(events.get(0).isAutoConnect());

        // A Server 2 pick leaves fast mode and is marked as one, which the connect charges nothing for.
        Activity second = open(picker, 2).get();
        // Row 1 of the third tab is JP Tokyo; its event carries a VpnServerInfo and no server.
        rows(second).get(1).performClick();
        assertFalse(AppPreference.get(app).getFastServer());
        assertEquals(2, AppPreference.get(app).getListServers());
        assertTrue(AppPreference.get(app).getChooseServer2());
        assertEquals("JP Tokyo", events.get(1).getVpnServerInfo().getServerName());
        assertNull(events.get(1).getServer());
    }

    @Test
    public void aPremiumServerTakesEnoughCoinsOrAWatchedRewardVideo() throws Exception {
        // Loads remote config and waits for it before any tab opens, and the coin figures are
        // checked after that.
        new RemoteConfigLoader(null).load(app);
        runUntil(() -> !RmConfigApp.mustFetch());
        ActivityController<? extends Activity> first = open(Robolectric.setupActivity(SelectLocationActivity.class), 1);
        List<View> rows = rows(first.get());
        // Row 1 (DE Frankfurt) costs 100 coins and row 2 (US East) costs 125.
        assertEquals("100", ((TextView) rows.get(1).findViewById(R.id.tv_coins)).getText().toString());
        assertEquals("125", ((TextView) rows.get(2).findViewById(R.id.tv_coins)).getText().toString());

        // 124 coins: enough for Germany, short of the United States, which offers the video instead.
        AppPreference.get(app).setRewardPoint(124);
        // 124 is short of 125, so the click posts nothing and opens the offer dialog instead.
        rows.get(2).performClick();
        assertTrue(events.isEmpty());
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btn_watch_video).performClick();
        // peekNextStartedActivity leaves the intent queued, so FullScreenAd.watch can still find
        // the ad's activity.
        runUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        FullScreenAd.watch(first);
        assertFalse(offer.isShowing());
        // A watched video unlocks the pick: the dialog closes, US East is posted and list 1 is
        // stored.
        assertEquals("US East", events.get(0).getVpnServerInfo().getServerName());
        assertEquals(1, AppPreference.get(app).getListServers());

        rows.get(1).performClick();
        assertEquals("DE Frankfurt", events.get(1).getVpnServerInfo().getServerName());
        // 124 covers Germany's 100, and the balance is expected to still be 124 after the pick.
        assertEquals(124, AppPreference.get(app).getRewardPoint());
    }

    @Test
    public void serverOneListsOtherCountriesFirstAndEachGroupByName() throws Exception {
        // onServersLoaded is called directly below, so the rows come from the test's own list and
        // not the fetched one.
        ServerList1Activity first = (ServerList1Activity) open(Robolectric.setupActivity(SelectLocationActivity.class), 1).get();
        // Enough rows for the sort's merging to run, where a comparator that breaks its contract misorders or throws.
        List<VpnServerInfo> servers = new ArrayList<>();
        String[] codes = {"us", "jp", "de", "gb"};
        for (int i = 0; i < 64; i++) {
            // 16 servers per code. Since 37 is odd, i * 37 % 64 visits 0 to 63 once each, so the
            // suffixes 10 to 73 are distinct and out of order; i = 1 gives "jp47" and i = 2 gives
            // "de20".
            servers.add(VpnServerInfo.newBuilder().setCountryCode(codes[i % 4]).setServerName(codes[i % 4] + (i * 37 % 64 + 10)).build());
        }
        first.onServersLoaded(servers);

        List<String> names = names(first);
        // 64 servers plus the Optimal Location row.
        assertEquals(65, names.size());
        assertEquals("Optimal Location", names.get(0));
        // Rows 1 to 32 must be the 32 jp and gb servers; rows 33 to 64 are the us and de ones.
        List<String> others = new ArrayList<>(names.subList(1, 33));
        List<String> priority = new ArrayList<>(names.subList(33, 65));
        for (String name : others) assertTrue(name, name.startsWith("jp") || name.startsWith("gb"));
        List<String> sorted = new ArrayList<>(others);
        // Every suffix has two digits, so string order equals numeric order within a code.
        Collections.sort(sorted);
        assertEquals(sorted, others);
        sorted = new ArrayList<>(priority);
        Collections.sort(sorted);
        assertEquals(sorted, priority);
    }

    @Test
    public void anErrorAnswerShowsTheEmptyViewAndPullingToRefreshLoadsAgain() throws Exception {
        String base = System.getProperty(StandInServer.URL_PROPERTY);
        Activity first;
        View empty;
        // Only the first load sees the broken URL; the finally restores it so the refresh below
        // and later tests reach the real list.
        System.setProperty(StandInServer.URL_PROPERTY, base + "/missing");
        try {
            first = Robolectric.buildActivity(ServerList1Activity.class).setup().get();
            empty = first.findViewById(R.id.no_data);
            runUntil(() -> empty.getVisibility() == View.VISIBLE);
        } finally {
            System.setProperty(StandInServer.URL_PROPERTY, base);
        }
        SwipeRefreshLayout refresh = first.findViewById(R.id.refresh_data);
        // After the error the refresh spinner must have been turned off.
        assertFalse(refresh.isRefreshing());

        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // Four rows are Optimal Location plus the three free servers.
        runUntil(() -> rows(first).size() == 4);
        assertEquals(View.GONE, empty.getVisibility());
    }
}
