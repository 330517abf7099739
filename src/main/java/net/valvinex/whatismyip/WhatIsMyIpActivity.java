/*
 * Shows the device's public IP address and its location details, which come from IpInfoPresenter,
 * and reloads them whenever the connectivity broadcast reports a usable network. When there is no
 * usable network, it shows a dialog that leads to the Wi-Fi or wireless settings. onCreate builds
 * Picasso, the views and the presenter before it registers the receiver, because the receiver's
 * first callback calls loadIpInfo. The presenter answers through the IpInfoView callbacks:
 * onIpInfoLoaded fills the texts, flag and buttons, while onIpInfoError and resetViews put the
 * screen back into its loading state. The view references held in the fields are shared by all
 * these methods.
 */
package net.valvinex.whatismyip;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.androidnetworking.error.ANError;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import net.valvinex.whatismyip.loadingview.ThreeDotLoadingView;

import unnamed.IpInfoPresenter;
import unnamed.ToolbarActivity;
import unnamed.IpInfoView;
import unnamed.IpInfo;
import unnamed.AppConfigBuilder;

public class WhatIsMyIpActivity extends ToolbarActivity implements IpInfoView {

  public TextView addressIpView;
  /**
   * Original text colors of the IP view, so onIpInfoLoaded can restore them after onIpInfoError
   * has turned the text red.
   */
  private ColorStateList addressIpColors;
  public View btnViewMore, layoutViewMore;
  public Button viewOnMapButton;
  public TextView countryView, cityView, regionView, continentView, ispView,
      latitudeView, longitudeView, typeView;
  public ImageView flagImage;
  public ThreeDotLoadingView regionLoader, cityLoader, countryLoader, ipLoader;

  public AlertDialog networkDialog;
  public Picasso picasso;
  public IpInfoPresenter ipPresenter;

  public ConnectivityReceiver receiver;

  public ImageView copyIpButton;
  /**
   * Holds the "ip" extra read by loadIpInfo; it keeps its previous value when getIntent returns
   * null.
   */
  public String ipAddress;

  public ViewGroup adsLayout;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initPicasso();
    initViews();
    initPresenter();
    // CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state,
    // which triggers the first load; the presenter it loads through is made first.
    registerConnectivityReceiver();
  }

  /**
   * Picasso downloads the flag images through the OkHttp client built by AppConfigBuilder.
   */
  public OkHttp3Downloader createDownloader() {
    return new OkHttp3Downloader(new AppConfigBuilder().buildClient());
  }

  public void initPresenter() {
    ipPresenter = IpInfoPresenter.create(this).attachView(this);
  }

  public void initToolbar() {
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  /**
   * Must run before any onIpInfoLoaded call. The listener only prints each failed image load, and
   * the placeholder and error drawables set in onIpInfoLoaded keep the flag view filled.
   */
  public final void initPicasso() {
    picasso = new Picasso.Builder(this).downloader(createDownloader())
        .listener((picasso, uri, e) -> {
          e.printStackTrace();
        })
        .build();
  }

  /**
   * If registerReceiver throws, the exception is printed and receiver stays assigned, so the later
   * unregisterReceiver failure is caught in unregisterConnectivityReceiver as well.
   */
  public final void registerConnectivityReceiver() {
    try {
      receiver = new ConnectivityReceiver();
      registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public final void unregisterConnectivityReceiver() {
    try {
      if (receiver != null) {
        unregisterReceiver(receiver);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs on every connectivity change, including the sticky delivery at registration, so regaining
   * a network reloads the data and losing it resets the screen.
   */
  public final class ConnectivityReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      if (checkNetwork(WhatIsMyIpActivity.this, context)) {
        loadIpInfo();
      } else {
        onNoNetwork();
      }
    };
  }

  /**
   * Checks the activity's own connectivity test with the context the broadcast was delivered to.
   */
  public static boolean checkNetwork(WhatIsMyIpActivity act, Context context) {
    return act.isNetworkConnected(context);
  }

  /**
   * Puts the screen back into its loading state: the four loaders are shown, their text views are
   * hidden, all nine texts read "N/A" and the flag shows its placeholder. The click listeners are
   * removed because they capture the previous IpInfo.
   */
  public final void resetViews() {
    ipLoader.setVisibility(View.VISIBLE);
    countryLoader.setVisibility(View.VISIBLE);
    cityLoader.setVisibility(View.VISIBLE);
    regionLoader.setVisibility(View.VISIBLE);

    addressIpView.setVisibility(View.INVISIBLE); // keep the layout size, just hide it.
    countryView.setVisibility(View.GONE);
    cityView.setVisibility(View.GONE);
    regionView.setVisibility(View.GONE);

    addressIpView.setText("N/A");
    countryView.setText("N/A");
    cityView.setText("N/A");
    regionView.setText("N/A");
    continentView.setText("N/A");
    ispView.setText("N/A");
    latitudeView.setText("N/A");
    longitudeView.setText("N/A");
    typeView.setText("N/A");

    flagImage.setImageResource(R.drawable.flag_missing);

    btnViewMore.setOnClickListener(null);
    viewOnMapButton.setOnClickListener(null);

    // Collapses the detail section only if it is expanded and brings back the "view more" button,
    // so the next load can attach its listener again.
    if (layoutViewMore.getVisibility() == View.VISIBLE) {
      layoutViewMore.setVisibility(View.GONE);
      btnViewMore.setVisibility(View.VISIBLE);
    }
  }

  public final void initViews() {
    setContentView(R.layout.activity_as_whatismyip);

    initToolbar();

    adsLayout = findViewById(R.id.ads_layout);

    btnViewMore = findViewById(R.id.btn_view_more);
    layoutViewMore = findViewById(R.id.layout_view_more);

    countryView = findViewById(R.id.tv_country_name);
    cityView = findViewById(R.id.tv_city_name);
    regionView = findViewById(R.id.tv_region_name);

    continentView = findViewById(R.id.tv_continent_name);
    ispView = findViewById(R.id.tv_isp_name);
    latitudeView = findViewById(R.id.tv_latitude_name);
    longitudeView = findViewById(R.id.tv_longitude_name);
    typeView = findViewById(R.id.tv_type_name);

    addressIpView = findViewById(R.id.tv_address_ip);
    // Read right after the view lookup, before any setTextColor call, so it holds the colors from
    // the layout.
    addressIpColors = addressIpView.getTextColors();
    flagImage = findViewById(R.id.iv_flag_country);
    copyIpButton = findViewById(R.id.iv_copy_ip);

    viewOnMapButton = findViewById(R.id.btn_view_on_map);

    // loader
    countryLoader = findViewById(R.id.ldv_country);
    cityLoader = findViewById(R.id.ldv_city);
    regionLoader = findViewById(R.id.ldv_region);
    ipLoader = findViewById(R.id.ldv_ip);

    final ClipboardManager clipboard =
        (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

    copyIpButton.setOnClickListener(v -> {
      // Copies whatever the IP view currently shows, which can also be "N/A" or an error text; the
      // clip label is empty.
      final ClipData clip = ClipData.newPlainText("", addressIpView.getText());
      clipboard.setPrimaryClip(clip);
      Toast.makeText(WhatIsMyIpActivity.this, R.string.copy_clipboard,
          Toast.LENGTH_SHORT).show();
    });

    // Built once and only shown or hidden by setNetworkDialogVisible. The negative button opens
    // the wireless settings and the positive button the Wi-Fi settings; if starting either fails,
    // an "Error" toast appears.
    networkDialog = new AlertDialog.Builder(this).setTitle(R.string.wimip_turnon_network_title)
        .setMessage(R.string.wimip_turnon_network_msg)
        .setNegativeButton(R.string.wimip_turnon_mobiledata_btn, (di, i) -> {
          try {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
          } catch (Exception e) {
            Toast.makeText(WhatIsMyIpActivity.this, "Error", Toast.LENGTH_SHORT)
                .show();
          }
        })
        .setPositiveButton(R.string.wimip_turnon_wifi_btn, (di, i) -> {
          try {
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
          } catch (Exception e) {
            Toast.makeText(WhatIsMyIpActivity.this, "Error", Toast.LENGTH_SHORT)
                .show();
          }
        })
        .setOnDismissListener(di -> Toast.makeText(WhatIsMyIpActivity.this,
            R.string.wimip_turnon_network_msg, Toast.LENGTH_SHORT).show())
        .create();
  }

  /**
   * Hides any ad container and clears old results, so no stale address stays visible while the
   * dialog is up.
   */
  public void onNoNetwork() {
    setNetworkDialogVisible(true);
    if (adsLayout != null) {
      adsLayout.setVisibility(View.GONE);
    }
    resetViews();
  }

  /**
   * Closes the dialog, then asks the presenter for the IP from the "ip" extra, or for an empty
   * string when there is none.
   */
  public void loadIpInfo() {
    setNetworkDialogVisible(false);
    Intent intent = getIntent();
    if (intent != null) {
      ipAddress = intent.getStringExtra("ip");
    }
    ipPresenter.loadIpInfo(ipAddress == null?"":ipAddress);

    // createAdView returns null here, so this block runs only in a subclass that overrides it.
    // Removing the old views first keeps a single ad in the container across reloads.
    View adView = createAdView();
    if (adView != null && adsLayout != null) {
      adsLayout.removeAllViews();
      adsLayout.setVisibility(View.VISIBLE);
      adsLayout.addView(adView);
      loadAd();
    }
  }

  /** Runs once the view of createAdView is on the screen. */
  public void loadAd() {
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.toolbar_item, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {

    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    // resetViews runs first, so the loaders spin while the presenter works; loadIpInfo itself does
    // not check the network.
    if (item.getItemId() == R.id.as_wimip_reload) {
      resetViews();
      loadIpInfo();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override public void onDestroy() {
    super.onDestroy();

    unregisterConnectivityReceiver();
    // Unregistering and detaching here stop broadcasts and presenter callbacks from reaching views
    // that are being torn down.
    if (ipPresenter != null) ipPresenter.detachView();
  }

  @Override public void onResume() {
    super.onResume();
    // Re-checks the connection when returning, for example from a settings screen opened by the
    // dialog; reloading the data is still left to the receiver.
    setNetworkDialogVisible(!isNetworkConnected(this));
  }

  public View createAdView() {
    return null;
  }

  @Override public void onLoadingStarted() {
  }

  @Override public void clearMapAction() {
    viewOnMapButton.setOnClickListener(null);
  }

  /**
   * Resets everything, then swaps only the IP loader for red error text, while the other loaders
   * keep spinning. For example, an ANError with code 404 shows "Error (404)", and any other
   * Throwable shows "Error...".
   */
  @Override public void onIpInfoError(Throwable t) {
    t.printStackTrace();
    resetViews();

    ipLoader.setVisibility(View.GONE);
    addressIpView.setVisibility(View.VISIBLE);
    addressIpView.setTextColor(Color.RED);
    final String txErr;
    if (t instanceof ANError) {
      ANError err = (ANError) t;
      txErr = "Error (" + err.getErrorCode() + ")";
    } else {
      txErr = "Error...";
    }
    addressIpView.setText(txErr);
  }

  @Override public void onIpInfoLoaded(IpInfo ip) {
    // A null result leaves the screen in whatever state it is in.
    if (ip == null) return;

    ipLoader.setVisibility(View.GONE);
    countryLoader.setVisibility(View.GONE);
    regionLoader.setVisibility(View.GONE);
    cityLoader.setVisibility(View.GONE);

    addressIpView.setVisibility(View.VISIBLE);
    // Restores the layout colors that a previous error replaced with red.
    addressIpView.setTextColor(addressIpColors);
    countryView.setVisibility(View.VISIBLE);
    cityView.setVisibility(View.VISIBLE);
    regionView.setVisibility(View.VISIBLE);

    addressIpView.setText(ip.getIp());
    addressIpView.setSelected(true);
    countryView.setText(ip.getCountryName());
    regionView.setText(ip.getRegionName());
    cityView.setText(ip.getCity());
    ispView.setText(ip.getIsp());
    continentView.setText(ip.getContinentName());
    latitudeView.setText(String.valueOf(ip.getLatitude()));
    longitudeView.setText(String.valueOf(ip.getLongitude()));
    typeView.setText(ip.getType());

    // The base comes from the system property or the default host; for example, country code "US "
    // gives base + "/flags/us.png".
    String flagUrl = System.getProperty("standin.url", "https://ipdata.co") + "/flags/" + ip.getCountryCode().toLowerCase().trim() + ".png";
    picasso.load(flagUrl)
        .placeholder(R.drawable.flag_missing)
        .error(R.drawable.flag_missing)
        .into(flagImage);

    // Expanding stays one-way until resetViews collapses the section again.
    btnViewMore.setOnClickListener(v -> {
      layoutViewMore.setVisibility(View.VISIBLE);
      btnViewMore.setVisibility(View.GONE);
    });
    viewOnMapButton.setOnClickListener(v -> {
      try {
        double lat = ip.getLatitude();
        double lng = ip.getLongitude();
        // Locale.ENGLISH keeps a dot as the decimal separator, and %f prints six decimals. For
        // example, lat 48.8566, lng 2.3522, country "France" and city "Paris" give
        // "geo:48.856600,2.352200?q=48.856600,2.352200(France - Paris)"; an empty city drops " -
        // Paris".
        Uri gmmIntentUri = Uri.parse(String.format(Locale.ENGLISH, "geo:%f,%f?q=%f,%f(%s)",
            lat, lng, lat, lng, ip.getCountryName() + (TextUtils.isEmpty(ip.getCity()) ? "" : (" - "+ip.getCity()))));
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps"); // use specified package
        // The intent starts only if an activity in that package can handle it; otherwise the click
        // does nothing.
        if (mapIntent.resolveActivity(getPackageManager()) != null) {
          startActivity(mapIntent);
        }
      } catch (Exception exception) {
        exception.printStackTrace();
      }
    });
  }

  /**
   * Checking isShowing avoids a second show or dismiss, and isFinishing keeps the dialog off a
   * closing activity; any exception is printed and ignored.
   */
  public final void setNetworkDialogVisible(boolean show) {
    if (show) {
      try {
        if (!isFinishing() && !networkDialog.isShowing()) {
          networkDialog.show();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      try {
        if (!isFinishing() && networkDialog.isShowing()) networkDialog.dismiss();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Counts the active network as connected only if it has Wi-Fi, cellular or VPN transport. From
   * Android M on it reads NetworkCapabilities, and below that the legacy NetworkInfo type. A
   * missing manager, no active network or any other transport returns false.
   */
  public final boolean isNetworkConnected(Context context) {
    final ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && cm != null) {
      NetworkCapabilities networkCapabilities =
          cm.getNetworkCapabilities(cm.getActiveNetwork());
      return networkCapabilities != null && (
          networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
              networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
              networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
      );
    } else {
      if (cm == null) return false;
      NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
      return activeNetwork != null && (
          activeNetwork.getType() == ConnectivityManager.TYPE_WIFI ||
              activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE ||
              activeNetwork.getType() == ConnectivityManager.TYPE_VPN
      );
    }
  }
}
