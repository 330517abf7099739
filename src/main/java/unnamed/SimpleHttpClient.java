/*
 * Fetches a URL with GET up to retryCount + 1 times and returns the first 200 body, decoded as
 * UTF-8. Its settings sit on one process-wide instance, so setRetryCount and setTimeout change
 * every later get from any caller. Each try opens a fresh connection and always disconnects it in
 * finally. A non-200 code or an I/O error is kept, the loop moves on to the next try, and the last
 * kept error is thrown when every try has failed.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** A small HTTP GET client for the VPN core's probes, with retries and a timeout. */
public class SimpleHttpClient {
    private static SimpleHttpClient instance;
    private int retryCount = 0;
    private int timeout = 10000;

    /**
     * Synchronized, so two threads that race at first use still get the same instance.
     */
    public static synchronized SimpleHttpClient getInstance() {
        if (instance == null) instance = new SimpleHttpClient();
        return instance;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /** Connect and read timeout, in milliseconds. */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /** The body that url answers with 200; throws when no try got one. */
    public String get(String url, Map<String, String> headers) throws IOException {
        IOException failure = null;
        // The <= makes retryCount the number of extra tries: 2 gives three tries, and 0 gives one.
        for (int i = 0; i <= retryCount; i++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) connection.setRequestProperty(header.getKey(), header.getValue());
                }
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + connection.getResponseCode());
                return read(connection.getInputStream());
            } catch (IOException e) {
                failure = e;
            } finally {
                connection.disconnect();
            }
        }
        throw failure;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
