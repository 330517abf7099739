/*
 * Lists the super-fast servers, which use the ServerInfo model rather than VpnServerInfo.
 * ServerListLoader gets its listener before start is called, and delivers results to
 * onServersLoaded or failures to onLoadError. The activity keeps the results in the servers list,
 * which refreshEmptyState copies into the adapter. Tapping a row posts a SelectLocationEvent on
 * the default EventBus and closes the screen, while pull-to-refresh clears everything and starts
 * the loader again.
 */
package app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.SelectLocationEvent;
import app.utils.AppPreference;

import butterknife.BindView;

import com.fastvpn.proxychanger.surfvpn.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseToolbarActivity;
import org.greenrobot.eventbus.EventBus;
import unnamed.ServerInfo;
import unnamed.ServerListLoader;
import unnamed.ServerListSuperFastAdapter;
import unnamed.ServerManager;
import unnamed.SpacingItemDecoration;
import unnamed.SuperFastLoadCallback;

public class ServerListSuperFastActivity extends BaseToolbarActivity {

    @BindView(R.id.countries_list_view)
    RecyclerView countriesListView;

    @BindView(R.id.no_data)
    View mNodataView;

    @BindView(R.id.refresh_data)
    SwipeRefreshLayout refreshData;

    private ServerListLoader loader;
    private List<ServerInfo> servers;
    private ServerListSuperFastAdapter adapter;
    private boolean autoConnect;
    private String filterText = "";
    private ServerListSuperFastAdapter.OnServerSelectedListener rowListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        refreshData.setRefreshing(true);
        mNodataView.setVisibility(View.GONE);
        servers = new ArrayList<>();
        autoConnect = getIntent().getBooleanExtra("auto_connect", true);
        rowListener = this::onServerPicked;
        adapter = new ServerListSuperFastAdapter(this, rowListener);
        loader = new ServerListLoader(this);
        // Set before the loader is started, so results from the first start are routed to this
        // activity.
        loader.setListener(new SuperFastLoadCallback() {
            @Override
            public void onSuccess(List<ServerInfo> result) {
                ServerListSuperFastActivity.this.onServersLoaded(result);
            }

            @Override
            public void onError(Exception e) {
                // The Exception is handed to onLoadError, which accepts any Throwable.
                onLoadError(e);
            }
        });
        loader.start(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ServerListSuperFastActivity.this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        countriesListView.setLayoutManager(layoutManager);
        countriesListView.addItemDecoration(new SpacingItemDecoration(this, 0));
        // Same check as the other lists with the operands swapped, which gives the same result:
        // the optimal location is highlighted only when random mode is on and nothing is
        // connected.
        if (AppPreference.get(this).getRandomServer() && ServerManager.getInstance().getCurrentServer() == null) {
            adapter.setSelectedServer(getString(R.string.optimal_location));
        } else {
            adapter.setSelectedServer(AppPreference.get(this).getCurrentServer());
        }
        countriesListView.setAdapter(adapter);

        refreshData.setOnRefreshListener(this::reloadServers);

    }

    /**
     * Here the country code is read with getCountry. A null row is ignored and the screen stays
     * open.
     */
    private void onServerPicked(ServerInfo server, String selectedServer) {
        if (server == null) {
            return;
        }
        String countryCode = server.getCountry();
        EventBus.getDefault().post(new SelectLocationEvent(server,
                countryCode,
                selectedServer,
                autoConnect));
        finish();
    }

    /**
     * Empties the list and adapter before restarting the loader, so a failed reload finds an empty
     * list and shows the empty view.
     */
    private void reloadServers() {
        servers.clear();
        adapter.clearServers();
        adapter.notifyDataSetChanged();
        loader.start(this);
    }

    public void onServersLoaded(List<ServerInfo> result) {
        refreshData.setRefreshing(true);
        servers.clear();
        adapter.clearServers();
        adapter.notifyDataSetChanged();
        // Always taken after the clear, so the BEST entry built with setCountry heads the list.
        if (servers.isEmpty()) {
            ServerInfo bestServer = new ServerInfo();
            bestServer.setCountry("BEST");
            bestServer.setServerName(getString(R.string.optimal_location));
            servers.add(bestServer);
        }
        // Servers are appended in the order the loader gives them.
        servers.addAll(result);
        refreshEmptyState();
    }

    /**
     * Only an empty list shows the no-data view and stops the spinner.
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
        return R.layout.activity_list_server_super_fast;
    }

    /**
     * After a load the list holds at least the optimal entry, so the adapter is refilled and the
     * spinner stopped.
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
