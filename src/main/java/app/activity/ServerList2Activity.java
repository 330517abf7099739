/*
 * Follows the same flow as the free list, but for the VIP servers. VipServerLoader fetches them
 * asynchronously, onServersLoaded puts an optimal-location entry ahead of them in the shared
 * servers list, and refreshEmptyState pushes that list into VipServerListAdapter. A row tap posts
 * a SelectLocationEvent on the default EventBus and finishes, while pull-to-refresh empties
 * everything and loads again.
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
import java.util.List;

import unnamed.BaseToolbarActivity;
import org.greenrobot.eventbus.EventBus;
import unnamed.VipServerListAdapter;
import unnamed.ServerLoadCallback;
import unnamed.VipServerLoader;
import unnamed.ServerManager;
import unnamed.SpacingItemDecoration;

public class ServerList2Activity extends BaseToolbarActivity {

    @BindView(R.id.countries_list_view)
    RecyclerView countriesListView;

    @BindView(R.id.no_data)
    View mNodataView;

    @BindView(R.id.refresh_data)
    SwipeRefreshLayout refreshData;

    private VipServerLoader loader;
    private List<VpnServerInfo> servers;
    private VipServerListAdapter adapter;
    private boolean autoConnect;
    private String filterText = "";
    private VipServerListAdapter.OnServerSelectedListener rowListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        refreshData.setRefreshing(true);
        mNodataView.setVisibility(View.GONE);
        servers = new ArrayList<>();
        // Defaults to true when the extra is absent, as it is when the tab host starts this
        // screen.
        autoConnect = getIntent().getBooleanExtra("auto_connect", true);
        rowListener = this::onServerPicked;
        adapter = new VipServerListAdapter(this, rowListener);
        loader = new VipServerLoader(new ServerLoadCallback() {
            @Override
            public void onSuccess(List<VpnServerInfo> result) {
                onServersLoaded(result);
            }

            @Override
            public void onError(Throwable e) {
                onLoadError(e);
            }
        });
        // Results arrive only through the callback above; the adapter is attached afterwards and
        // filled when they come in.
        loader.load(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ServerList2Activity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        countriesListView.setLayoutManager(layoutManager);
        countriesListView.addItemDecoration(new SpacingItemDecoration(this, 0));
        // With no connected server and random-server mode enabled, the optimal-location row is
        // highlighted; otherwise the row with the saved current server's name is.
        if (ServerManager.getInstance().getCurrentServer() == null && AppPreference.get(this).getRandomServer()) {
            adapter.setSelectedServer(getString(R.string.optimal_location));
        } else {
            adapter.setSelectedServer(AppPreference.get(this).getCurrentServer());
        }
        countriesListView.setAdapter(adapter);

        refreshData.setOnRefreshListener(this::reloadServers);

    }

    /**
     * Ignores a null row; otherwise it forwards the pick with its country code and the autoConnect
     * flag, then closes.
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
     * Leaves the list empty during the reload, which is the state onLoadError checks before
     * showing the empty view.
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
        // Always true right after the clear, so the BEST entry is always first.
        if (servers.isEmpty()) {
            VpnServerInfo bestServer = VpnServerInfo.newBuilder()
                    .setCountryCode("BEST")
                    .setServerName(getString(R.string.optimal_location)).build();
            servers.add(bestServer);
        }
        // Unlike the free list, the servers keep the order the loader delivered.
        servers.addAll(result);
        refreshEmptyState();
    }

    public void onLoadError(Throwable e) {
        e.printStackTrace();
        // Does nothing visible when rows are already listed.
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
        return R.layout.activity_list_server2;
    }

    /**
     * From onServersLoaded the list always holds the optimal entry, so the adapter is rebuilt and
     * the spinner stopped.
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
