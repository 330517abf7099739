/*
 * Loads the server list in two independent strands. fetchServers posts a request and saves a
 * usable response body through SessionManager. Meanwhile a ServerListRefreshTask runs, and when it
 * finishes it schedules loadServers. loadServers reads the profile from the manager, sorts the
 * servers, gives each a display name and hands the list to the listener. The listener is optional,
 * and request errors, an empty list or a null reference reach it as exceptions.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ServerListLoader {

    /**
     * Created on the constructing thread, so delayed loads run on that thread's looper; the
     * constructor must run on a thread that has a Looper.
     */
    private Handler handler;
    private VpnManager serverManager;
    private ServerListListener listener;
    /**
     * Timestamp of the latest load, passed to both sort calls.
     */
    private long requestTime;

    public ServerListLoader(Context context) {
        handler = new Handler();
        serverManager = VpnManager.create(context);
    }

    public void setListener(ServerListListener listener) {
        this.listener = listener;
    }

    public void start(Context context) {
        // If a refresh is already running, neither a new fetch nor a new refresh task is started.
        if (ServerListRefreshTask.isRunning()) {
            return;
        }
        //get server list
        fetchServers(context);
        // The fetch is not awaited; the load is tied only to the refresh task's finish callback.
        ServerListRefreshTask refreshTask = new ServerListRefreshTask(context);
        refreshTask.setFinishCallback(() -> scheduleLoad(context));
        refreshTask.start();
    }

    private void scheduleLoad(Context context) {
        // Waits 500 ms after the refresh task finishes before reading the profile.
        handler.postDelayed(() -> loadServers(context), 500);
    }

    private void loadServers(Context context) {
        try {

            ArrayList<ServerInfo> servers = new ArrayList<>();
            requestTime = ServerUtils.now();
            ServerListResponse profile = this.serverManager.getProfile();
            SessionManager mSessionManager = new SessionManager(context);

            // When the session allows the old list, free servers are added first, so the VIP
            // servers follow them.
            if (mSessionManager.useOldServers()) {
                servers.addAll(ServerUtils.sortFreeServers(profile, requestTime));
            }
            List<ServerInfo> newServers = ServerUtils.sortVipServers(profile, this.requestTime);
            servers.addAll(newServers);
            // With no listener the method returns before building display names, which are only
            // needed for delivery.
            if (listener == null) {
                return;
            }

            if (servers.isEmpty()) {
                listener.onError(new Exception("Server list is empty"));
            } else {
                // build the display name of each server from its country
                for (ServerInfo s : servers) {
                    // A Locale with only a country gives the country's name in the device
                    // language; for example, code DE shows as Germany on an English device.
                    Locale locale = new Locale("", s.getCountryCode());
                    String displayName = locale.getDisplayCountry();
                    // US entries keep their server name with US replaced by the country name and a
                    // dash, so US East becomes United States - East on an English device.
                    if (TextUtils.equals(s.getCountryCode(), "US"))
                        displayName = s.getName().replace("US", displayName + " -");

                    // VIP servers get a - VIP suffix after any US rewrite, for example Japan -
                    // VIP.
                    if (s.isVip())
                        displayName = displayName + " - VIP";
                    s.setDisplayName(displayName);
                }
                listener.onServersLoaded(servers);
            }


        } catch (NullPointerException npe) {
            // Only NullPointerException is caught, such as one from a null country code, which the
            // Locale constructor rejects; other exceptions go up to the handler thread.
            npe.printStackTrace();

            if (listener != null)
                listener.onError(npe);
        }
    }


    private void fetchServers(final Context context) {
        String pmtInfo = "";
        try {
            // The value passed to ApiRequests.newRequest comes from a static method found by class
            // name at run time; if that fails, it stays empty and the request is still sent.
            Class<?> clazz = Class.forName("app.utils.APIUtils");
            Method method = clazz.getDeclaredMethod("getpmtInfo");
            pmtInfo = (String) method.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] vpnData = PayloadFactory.create();
        // The body is the bytes from PayloadFactory, and X-TIME carries the current time in
        // milliseconds as a decimal string.
        ApiRequests.newRequest(pmtInfo)
                .addParameter("appId", context.getPackageName()).setBody(vpnData)
                .addHeader("X-TIME", System.currentTimeMillis() + "")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsString(new StringResponseListener() {

            @Override
            public void onResponse(String body) {

                // An empty body, "10003" or "10001" goes to the listener as an error. Any other
                // body is saved as server data.
                if (!TextUtils.isEmpty(body) && !TextUtils.equals(body, String.valueOf(10003))) {
                    if (TextUtils.equals(body, String.valueOf(10001))) {
                        if (listener != null)
                            listener.onError(new Exception("You made unauthen request!"));
                    } else {
                        // After a successful save this callback does not notify the listener.
                        SessionManager mSessionManager = new SessionManager(context);
                        mSessionManager.saveServerData(body);
                    }
                } else {
                    if (listener != null)
                        listener.onError(new Exception("Respond is empty or something is wrong"));
                }

            }

            @Override
            public void onError(ANError e) {
                // Network failures reach the listener as the ANError itself.
                if (listener != null)
                    listener.onError(e);
                e.printStackTrace();
            }
        });
    }
}
