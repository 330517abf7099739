/*
 * Shows the free server list as a pull-to-refresh list and reports the user's choice to the rest
 * of the app. onCreate starts an asynchronous load through FreeServerLoader. Its callback fills
 * the shared servers list in onServersLoaded, or shows the empty view in onLoadError.
 * refreshEmptyState then copies that list into the adapter. Picking a row posts a
 * SelectLocationEvent on the default EventBus and closes the screen, while swiping down clears the
 * list and the adapter and loads again.
 */
package app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.SelectLocationEvent;
import app.utils.AppPreference;

import valvinex.vpn.core.model.VpnServerInfo;

import butterknife.BindView;

import com.fastvpn.proxychanger.surfvpn.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import org.greenrobot.eventbus.EventBus;
import unnamed.ServerListAdapter;
import unnamed.ServerLoadCallback;
import unnamed.FreeServerLoader;
import unnamed.ServerManager;
import unnamed.SpacingItemDecoration;

public class ServerList1Activity extends BaseToolbarActivity {

    @BindView(R.id.countries_list_view)
    RecyclerView countriesListView;

    @BindView(R.id.no_data)
    View mNodataView;

    @BindView(R.id.refresh_data)
    SwipeRefreshLayout refreshData;

    private FreeServerLoader loader;
    private List<VpnServerInfo> servers;
    private ServerListAdapter adapter;
    private boolean autoConnect;
    private String filterText = "";
    private ServerListAdapter.ItemClickListener rowListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bound views are used right after this call, so they must already be bound when it
        // returns.
        super.onCreate(savedInstanceState);


        refreshData.setRefreshing(true);
        mNodataView.setVisibility(View.GONE);
        servers = new ArrayList<>();
        // Defaults to true when the extra is absent.
        autoConnect = getIntent().getBooleanExtra("auto_connect", true);
        rowListener = this::onServerPicked;
        adapter = new ServerListAdapter(this, rowListener);
        loader = new FreeServerLoader(new ServerLoadCallback() {
            @Override
            public void onSuccess(List<VpnServerInfo> result) {
                onServersLoaded(result);
            }

            @Override
            public void onError(Throwable e) {
                onLoadError(e);
            }
        });
        // The load starts before the adapter is attached. Results reach the screen only through
        // the callback, which replaces the adapter's contents.
        loader.load(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(ServerList1Activity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        countriesListView.setLayoutManager(layoutManager);
        countriesListView.addItemDecoration(new SpacingItemDecoration(this, 0));
        // When nothing is connected and random-server mode is on, the optimal-location row is
        // marked as selected; otherwise the row matching the saved current server name is.
        if (ServerManager.getInstance().getCurrentServer() == null && AppPreference.get(this).getRandomServer()) {
            adapter.setSelectedServer(getString(R.string.optimal_location));
        } else {
            adapter.setSelectedServer(AppPreference.get(this).getCurrentServer());
        }

        countriesListView.setAdapter(adapter);

        refreshData.setOnRefreshListener(this::reloadServers);

    }

    /**
     * A null row is ignored, so nothing is posted and the screen stays open. The event carries the
     * server, its country code, the row's selection string and the autoConnect flag.
     */
    private void onServerPicked(VpnServerInfo server, String selectedServer) {
        if (server == null) {
            return;
        }
        String countryCode = server.getCountryCode();
        EventBus.getDefault().post(new SelectLocationEvent(server,
                countryCode,
                selectedServer,
                autoConnect));
        finish();
    }

    /**
     * Clearing first keeps the list empty while the new load runs, which lets onLoadError show the
     * empty view if that load fails.
     */
    private void reloadServers() {
        servers.clear();
        adapter.clearServers();
        adapter.notifyDataSetChanged();
        loader.load(this);
    }

    public void onServersLoaded(List<VpnServerInfo> result) {
        refreshData.setRefreshing(true);
        servers.clear();
        adapter.clearServers();
        adapter.notifyDataSetChanged();
        // The list was cleared just above, so this branch always runs and the synthetic entry with
        // country code BEST is always the first row.
        if (servers.isEmpty()) {
            VpnServerInfo bestServer = VpnServerInfo.newBuilder()
                    .setCountryCode("BEST")
                    .setServerName(getString(R.string.optimal_location)).build();
            servers.add(bestServer);
        }
        List<VpnServerInfo> priorityServers = new LinkedList<>(result);
        // The list is sorted twice: first by server name, then by priority country.
        // Collections.sort is stable, so the second pass keeps name order inside each group. A
        // priority server compares greater than a non-priority one, so priority countries end up
        // last. For example, servers named A (us), B (fr) and C (de) sort by name to A, B, C, and
        // then to B, A, C.
        Collections.sort(priorityServers, new Comparator<VpnServerInfo>() {
            @Override
            public int compare(VpnServerInfo o1, VpnServerInfo o2) {
                return compareByServerName(o1, o2);
            }

            int compareByServerName(VpnServerInfo e1, VpnServerInfo e2) {
                return e1.getServerName().compareTo(e2.getServerName());
            }
        });
        Collections.sort(priorityServers, new Comparator<VpnServerInfo>() {
            @Override
            public int compare(VpnServerInfo o1, VpnServerInfo o2) {
                return compareByPriorityCountry(o1, o2);
            }

            private int compareByPriorityCountry(VpnServerInfo e1, VpnServerInfo e2) {
                if (isPriorityCountry(e1.getCountryCode())) {
                    return isPriorityCountry(e2.getCountryCode()) ? 0 : 1;
                }
                if (isPriorityCountry(e2.getCountryCode())) {
                    return -1;
                }
                return 0;
            }
        });

        // The sorted servers follow the optimal-location entry, which stays first because it was
        // added before them.
        servers.addAll(priorityServers);
        refreshEmptyState();
    }

    /**
     * Case-insensitive match against a fixed set of seven country codes; a null code gives false.
     */
    private boolean isPriorityCountry(String countryCode) {
        return "de".equalsIgnoreCase(countryCode)
                || "ua".equalsIgnoreCase(countryCode)
                || "us".equalsIgnoreCase(countryCode)
                || "in".equalsIgnoreCase(countryCode)
                || "ru".equalsIgnoreCase(countryCode)
                || "ar".equalsIgnoreCase(countryCode)
                || "br".equalsIgnoreCase(countryCode);
    }

    /**
     * Acts only on an empty list, so an error never hides rows that are already shown; the stack
     * trace is printed either way.
     */
    public void onLoadError(Throwable e) {
        e.printStackTrace();
        if (servers == null || servers.isEmpty()) {
            mNodataView.setVisibility(View.VISIBLE);
            refreshData.setRefreshing(false);
        }
    }

    @Override
    public void onSetupViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_server1;
    }

    /**
     * When called from onServersLoaded, the list holds at least the optimal entry, so the first
     * branch runs: it rebuilds the adapter from scratch and stops the refresh spinner.
     */
    public void refreshEmptyState() {
        if (!servers.isEmpty()) {
            mNodataView.setVisibility(View.GONE);

            adapter.clearServers();
            adapter.addServers(servers);
            refreshData.setRefreshing(false);
        } else {
            mNodataView.setVisibility(View.VISIBLE);
        }
    }
}
