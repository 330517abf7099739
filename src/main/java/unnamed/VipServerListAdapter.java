/*
 * Shows VPN servers as rows with a flag, a name and a status icon. On a click it writes list mode
 * 2 and related flags to AppPreference, then hands the server to the OnServerSelectedListener. The
 * check icon depends on both the stored selected name and the stored list mode, so a change to
 * either can alter what the next rebind shows.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.AppPreference;

import valvinex.net.flagview.FlagImageView;
import valvinex.vpn.core.model.VpnServerInfo;

import com.fastvpn.proxychanger.surfvpn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of VpnServerInfo rows with a single view type. It starts empty and is filled
 * through addServers.
 */
public class VipServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private AppPreference preferences;
    private Context context;
    private List<VpnServerInfo> servers;
    private OnServerSelectedListener listener;
    /**
     * Starts as an empty string because onBindViewHolder calls equalsIgnoreCase on it for every
     * row. setSelectedServer stores whatever it is given.
     */
    private String selectedServer = "";


    public interface OnServerSelectedListener {
        /**
         * selectedServer is the adapter's value at click time, not the clicked server's name; a
         * click does not update it.
         */
        void onItemClick(VpnServerInfo server, String selectedServer);

    }

    /**
     * The list is created here and only changed in place later, so getItemCount works before any
     * addServers.
     */
    public VipServerListAdapter(Context context, OnServerSelectedListener listener) {
        this.context = context;
        this.servers = new ArrayList<>();
        this.listener = listener;
    }

    /**
     * Does not rebind, so rows already on screen keep their old check icon until the next
     * notifyDataSetChanged.
     */
    public void setSelectedServer(String selectedServer) {
        this.selectedServer = selectedServer;
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so onCreateViewHolder ignores viewType and every holder is
        // a ServerViewHolder, which the cast in onBindViewHolder relies on.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item2, parent, false);
        preferences = AppPreference.get(context);
        return new ServerViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerViewHolder viewHolder = (ServerViewHolder) holder;

        VpnServerInfo server = servers.get(position);

        String isoCode = server.getCountryCode();
        String name = server.getServerName();

        // Marks the name view selected on every bind, whichever server is chosen; this view state
        // has nothing to do with selectedServer.
        viewHolder.nameView.setSelected(true);
        viewHolder.nameView.setText(name);

        viewHolder.flagView.setCountryCode(isoCode);

        // A row shows the check icon only when its name equals selectedServer (ignoring case) and the
        // stored list-servers value is 2. handleItemClick writes that 2 on every click.
        if (selectedServer.equalsIgnoreCase(name) && AppPreference.get(context).getListServers() == 2) {
            viewHolder.stateView.setImageResource(R.drawable.ic_select_check2);
        } else {
            // Every row must set an icon here as well, or a recycled view would keep the previous
            // row's check.
            viewHolder.stateView.setImageResource(R.drawable.ic_serverlist_signal1);
        }

        // The click listener is replaced on every bind, so a recycled view always reports the
        // server now at its position.
        viewHolder.itemView.setOnClickListener(view -> handleItemClick(isoCode, server, view));
    }

    /**
     * The preferences are written before the listener runs, so anything the listener reads from
     * AppPreference already has fast server off, list mode 2 and Server 2 chosen (no coin charge).
     */
    private void handleItemClick(String isoCode, VpnServerInfo server, View v) {
        AppPreference.get(context).setFastServer(false);
        AppPreference.get(context).setListServers(2);
        AppPreference.get(context).setChooseServer2(true);

        if (isoCode.equalsIgnoreCase("BEST")) {
            listener.onItemClick(server, selectedServer);
        } else {
            listener.onItemClick(server, selectedServer);
        }
    }


    @Override
    public int getItemCount() {
        return servers.size();
    }

    /**
     * Appends and does not replace, so call clearServers first to avoid duplicate rows. The whole
     * list is redrawn after either call.
     */
    public void addServers(List<VpnServerInfo> servers) {
        if (this.servers == null) {
            return;
        }
        // addAll keeps the caller's order and puts the elements into the adapter's own list, so
        // later changes to the caller's list don't show.
        this.servers.addAll(servers);
        notifyDataSetChanged();
    }

    public void clearServers() {
        if (this.servers == null) {
            return;
        }
        this.servers.clear();
        notifyDataSetChanged();
    }

    public class ServerViewHolder extends RecyclerView.ViewHolder {
        FlagImageView flagView;
        TextView nameView;
        ImageView stateView;


        /**
         * Hides the inherited itemView field. Through a ServerViewHolder reference, itemView means
         * this view_item child, so the click listener set in onBindViewHolder goes on it rather
         * than on the row's root.
         */
        ViewGroup itemView;

        public ServerViewHolder(View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.country_item_name);
            this.flagView = itemView.findViewById(R.id.iv_flag);

            this.stateView = itemView.findViewById(R.id.iv_state);
            // Here itemView is the constructor parameter, the inflated root, which is searched for
            // the view_item child.
            this.itemView = itemView.findViewById(R.id.view_item);
        }
    }
}
