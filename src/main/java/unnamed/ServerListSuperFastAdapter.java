/*
 * Adapter over a list it owns: addServers fills it, clearServers empties it, and each redraws
 * every row. Binding compares the row name with selectedServer, ignoring case, and reads the saved
 * list mode each time, so a change of either shows only after rows are rebound. A click writes
 * both preferences before calling the listener, so the listener already sees the new mode.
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

import com.fastvpn.proxychanger.surfvpn.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the super-fast servers (ServerInfo rows, by display name). A click turns fast-server mode
 * on and list mode 0, then reports the server; the selected row shows the check icon while that
 * list mode holds.
 */
public class ServerListSuperFastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnServerSelectedListener {
        void onItemClick(ServerInfo server, String selectedServer);
    }

    private final Context context;
    private final List<ServerInfo> servers = new ArrayList<>();
    private final OnServerSelectedListener listener;
    /**
     * Compared with the row name, not the host; a null value throws on the next bind, since
     * equalsIgnoreCase is called on it.
     */
    private String selectedServer = "";

    public ServerListSuperFastAdapter(Context context, OnServerSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Does not notify; the check marks change only when rows are bound again.
     */
    public void setSelectedServer(String selectedServer) {
        this.selectedServer = selectedServer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item2, parent, false);
        return new ServerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ServerViewHolder viewHolder = (ServerViewHolder) holder;
        ServerInfo server = servers.get(position);
        String name = server.getName();

        // Being selected lets the TextView run a marquee when the layout asks for one.
        viewHolder.nameView.setSelected(true);
        viewHolder.nameView.setText(name);
        viewHolder.flagView.setCountryCode(server.getCountryCode());
        // A row whose name matches but whose list mode is not 0 shows the signal icon.
        if (selectedServer.equalsIgnoreCase(name) && AppPreference.get(context).getListServers() == 0) {
            viewHolder.stateView.setImageResource(R.drawable.ic_select_check2);
        } else {
            viewHolder.stateView.setImageResource(R.drawable.ic_serverlist_signal1);
        }
        // The listener gets the selection as it was before the click; the adapter does not update
        // selectedServer itself.
        viewHolder.rowView.setOnClickListener(view -> {
            AppPreference.get(context).setFastServer(true);
            AppPreference.get(context).setListServers(0);
            listener.onItemClick(server, selectedServer);
        });
    }

    @Override
    public int getItemCount() {
        return servers.size();
    }

    /** Appends; call clearServers first to replace the list. */
    public void addServers(List<ServerInfo> servers) {
        // Adding the same servers twice lists each one twice; nothing removes duplicates.
        this.servers.addAll(servers);
        notifyDataSetChanged();
    }

    public void clearServers() {
        servers.clear();
        notifyDataSetChanged();
    }

    /**
     * Looks up the four views once for each inflated row, so binding does no further lookups.
     */
    static class ServerViewHolder extends RecyclerView.ViewHolder {
        final FlagImageView flagView;
        final TextView nameView;
        final ImageView stateView;
        final View rowView;

        ServerViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.country_item_name);
            flagView = view.findViewById(R.id.iv_flag);
            stateView = view.findViewById(R.id.iv_state);
            rowView = view.findViewById(R.id.view_item);
        }
    }
}
