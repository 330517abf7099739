/*
 * A one-shot thread: run downloads the JSON list, fills two maps keyed by each server's position
 * in the list, stores the client's coordinates and finally sets finished. Callers poll isFinished,
 * then read copies of the maps and the coordinates. The object's monitor guards the maps and the
 * scalars are volatile, so readers on other threads see complete values.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fetches the speed-test servers and the client's position from the test-server list (the
 * setting standin.url, path /speedtest/servers). A server's details are, in this order: latitude,
 * longitude, country, country code, name and id. A failed fetch finishes with no servers.
 */
public class ServerFinder extends Thread {
    private final Map<Integer, String> serverUrls = new HashMap<>();
    private final Map<Integer, List<String>> serverDetails = new HashMap<>();
    /**
     * These stay 0.0 when the fetch or parse fails, so isFinished alone does not mean the position
     * is known.
     */
    private volatile double latitude;
    private volatile double longitude;
    private volatile boolean finished;

    /**
     * The context is not used.
     */
    public ServerFinder(Context context) {
    }

    @Override
    public void run() {
        try {
            JSONObject list = new JSONObject(read(System.getProperty("standin.url", "") + "/speedtest/servers"));
            JSONObject client = list.getJSONObject("client");
            JSONArray servers = list.getJSONArray("servers");
            // Filled under the lock so the getters never copy a half-built map; a parse error
            // partway through the array keeps the entries added before it.
            synchronized (this) {
                for (int i = 0; i < servers.length(); i++) {
                    JSONObject s = servers.getJSONObject(i);
                    serverUrls.put(i, s.getString("url"));
                    // Every field is read as a string, lat and lon included; a missing key throws
                    // JSONException and ends the loop.
                    serverDetails.put(i, Arrays.asList(s.getString("lat"), s.getString("lon"),
                            s.getString("country"), s.getString("cc"), s.getString("name"), s.getString("id")));
                }
            }
            // Read after the servers, so a client object without lat or lon still leaves the
            // server maps filled.
            latitude = client.getDouble("lat");
            longitude = client.getDouble("lon");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally so that callers polling isFinished stop waiting whether or not the fetch
            // worked.
            finished = true;
        }
    }

    static String read(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            // The whole body is decoded at once, so a multi-byte character split across two reads
            // stays intact.
            return out.toString("UTF-8");
        }
    }

    public boolean isFinished() {
        return finished;
    }

    public synchronized Map<Integer, String> getServerUrls() {
        // Returns a copy so callers can iterate while run may still be writing.
        return new HashMap<>(serverUrls);
    }

    public synchronized Map<Integer, List<String>> getServerDetails() {
        return new HashMap<>(serverDetails);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
