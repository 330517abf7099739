/*
 * Backs a RecyclerView list of VPN servers, showing each row's name, flag and either a status icon
 * or a coin price. The host fills rows with addServers and clearServers and sets the current
 * choice with setSelectedServer. Taps go to onServerClicked, which saves selection flags in
 * AppPreference. It then forwards the server to the ItemClickListener, except for a premium
 * country with too few points, where it shows a RewardVideoDialog first. RemoteConfig decides, on
 * every bind and click, whether prices and gating apply.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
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

public class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  private Context context;
  private List<VpnServerInfo> servers;
  /**
   * Compared case-insensitively with each row's server name, not its country code, to decide which
   * row shows the selected marker; starts as "BEST".
   */
  private String selectedServer = "BEST";
  /**
   * Assigned in onCreateViewHolder, which runs before any row can be bound or clicked, so
   * onServerClicked can use it.
   */
  private AppPreference preferences;

  public class ServerViewHolder extends RecyclerView.ViewHolder {

    TextView nameText;
    FlagImageView flagView;
    ImageView stateIcon;
    ViewGroup itemView;
    ImageView watchVideoIcon;
    TextView coinsText;

    ServerViewHolder(View v) {
      super(v);
      nameText = v.findViewById(R.id.country_item_name);
      flagView = v.findViewById(R.id.iv_flag);
      stateIcon = v.findViewById(R.id.iv_state);
      itemView = v.findViewById(R.id.view_item);
      // Inicializar las vistas de video y de monedas
      watchVideoIcon = v.findViewById(R.id.iv_watch_video);
      coinsText = v.findViewById(R.id.tv_coins);
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Every position uses the same single row layout.
    return 0;
  }

  public ServerListAdapter(Context context, ItemClickListener clickListener) {
    this.context = context;
    this.servers = new ArrayList<>();
    // This constructor is the only place clickListener, declared at the end of the class, is
    // assigned.
    this.clickListener = clickListener;
  }

  public void setSelectedServer(String s) {
    selectedServer = s;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
    preferences = AppPreference.get(context);
    return new ServerViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Any exception while binding, such as a ClassCastException or an out-of-range position, is
    // printed and swallowed, which leaves the row partly bound.
    try {
      ServerViewHolder vh = (ServerViewHolder) holder;
      VpnServerInfo model = this.servers.get(position);
      String countryCode = model.getCountryCode();
      String name = model.getServerName();

      vh.nameText.setSelected(true);
      if (TextUtils.equals("BEST", countryCode)) {
        vh.nameText.setText(name);
      } else {
        vh.nameText.setText(name);
      }

      vh.flagView.setCountryCode(countryCode);

      // Determinar el estado basado en la selección del servidor.
      // Se asignan los íconos: 
      // - Cuando el servidor está seleccionado y listServers = 1: ic_select_check2
      // - En caso contrario: ic_serverlist_signal1
      if (selectedServer.equalsIgnoreCase(name) && AppPreference.get(context).getListServers() == 1) {
        vh.stateIcon.setImageResource(R.drawable.ic_select_check2);
      } else {
        vh.stateIcon.setImageResource(R.drawable.ic_serverlist_signal1);
      }

      // Lógica de visualización de iconos según el estado del servidor
      if (RemoteConfig.getInstance().isRewardEnabled()) {
        if (!isPremiumCountry(countryCode)) {
          // Servidor no premium: mostrar "stateIcon" y ocultar "coinsText" y "watchVideoIcon"
          vh.watchVideoIcon.setVisibility(View.GONE);
          vh.coinsText.setVisibility(View.GONE);
          vh.stateIcon.setVisibility(View.VISIBLE);
        } else {
          // Servidor premium: los íconos dependen de si está seleccionado.
          if (selectedServer.equalsIgnoreCase(name) && AppPreference.get(context).getListServers() == 1) {
            // Servidor premium seleccionado y listServers == 1: mostrar ic_select_check2 en vez de "stateIcon"
            vh.stateIcon.setVisibility(View.GONE);
            vh.coinsText.setVisibility(View.GONE);
            vh.watchVideoIcon.setVisibility(View.VISIBLE);
            vh.watchVideoIcon.setImageResource(R.drawable.ic_select_check2);
          } else {
            // Servidor premium no seleccionado: mostrar el costo en monedas.
            String coins;
            // These prices match the thresholds checked in onServerClicked (125 and 100), so
            // change both places together.
            if ("us".equalsIgnoreCase(countryCode)) {
              coins = "125";
            } else {
              coins = "100";
            }
            vh.coinsText.setText(coins);
            vh.watchVideoIcon.setVisibility(View.VISIBLE);
            vh.watchVideoIcon.setImageResource(R.drawable.ic_coin);
            vh.coinsText.setVisibility(View.VISIBLE);
            vh.stateIcon.setVisibility(View.GONE);
          }
        }
      } else {
        // Cuando isRewardEnabled() es false: mostrar únicamente "stateIcon" y ocultar "coinsText" y "watchVideoIcon"
        vh.watchVideoIcon.setVisibility(View.GONE);
        vh.coinsText.setVisibility(View.GONE);
        vh.stateIcon.setVisibility(View.VISIBLE);
      }

      // The lambda captures this row's country code and model, and each bind gives a recycled
      // holder a listener for its new row.
      vh.itemView.setOnClickListener(view -> onServerClicked(countryCode, model, view));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onServerClicked(String countryCode, VpnServerInfo server, final View view) {
    // Every tap first sets list-servers mode to 1 and clears the fast-server and choose-server
    // flags, even a tap that ends in a reward dialog.
    preferences.setFastServer(false);
    preferences.setListServers(1);
    preferences.setChooseServer2(false);
    // The "BEST" entry is forwarded at once and skips the premium checks.
    if (countryCode.equalsIgnoreCase("BEST")) {
      clickListener.onItemClick(server, selectedServer);
    } else {
      if (RemoteConfig.getInstance().isRewardEnabled()) {
        if (isPremiumCountry(countryCode)) {
          // Points are read but not deducted here. For example, with 110 points a "de" row is
          // forwarded (110 >= 100), while a "us" row, which needs 125, opens the reward dialog.
          final int rewardPoints = preferences.getRewardPoint();
          if ("us".equalsIgnoreCase(countryCode)) {
            if (rewardPoints >= 125) {
              clickListener.onItemClick(server, selectedServer);
            } else {
              // The dialog gets a callback that forwards the server; RewardVideoDialog decides
              // when that callback fires.
              new RewardVideoDialog(context, () -> selectServerDirect(server)).show();
            }
          } else {
            if (rewardPoints >= 100) {
              clickListener.onItemClick(server, selectedServer);
            } else {
              new RewardVideoDialog(context, () -> selectServerAfterReward(server)).show();
            }
          }
        } else {
          clickListener.onItemClick(server, selectedServer);
        }
      } else {
        clickListener.onItemClick(server, selectedServer);
      }
    }
  }

  private void selectServerDirect(VpnServerInfo server) {
    clickListener.onItemClick(server, selectedServer);
  }

  private void selectServerAfterReward(VpnServerInfo server) {
    clickListener.onItemClick(server, selectedServer);
  }

  /**
   * Country codes are matched case-insensitively against seven fixed codes, so "BEST" and every
   * other code count as non-premium.
   */
  private boolean isPremiumCountry(String countryCode) {
    return "de".equalsIgnoreCase(countryCode)
        || "ua".equalsIgnoreCase(countryCode)
        || "us".equalsIgnoreCase(countryCode)
        || "in".equalsIgnoreCase(countryCode)
        || "ru".equalsIgnoreCase(countryCode)
        || "ar".equalsIgnoreCase(countryCode)
        || "br".equalsIgnoreCase(countryCode);
  }

  @Override
  public int getItemCount() {
    return this.servers.size();
  }

  public void addServers(List<VpnServerInfo> servers) {
    if (this.servers == null) return;
    // Appends to the list rather than replacing it, so call clearServers first to show a fresh
    // list.
    this.servers.addAll(servers);
    notifyDataSetChanged();
  }

  public void clearServers() {
    if (this.servers == null) return;
    this.servers.clear();
    notifyDataSetChanged();
  }

  public interface ItemClickListener {
    void onItemClick(VpnServerInfo server, String selectedServer);
  }

  /**
   * Receives each server the user picks, together with the selectedServer value at the moment of
   * the tap.
   */
  private ItemClickListener clickListener;

}
