/*
 * Mutable record pairing a host and its probe URL with a measured latency score.
 */
package unnamed;

/** One host to time; the native ping writes its score in milliseconds (-1: no answer). */
public class LatencyScore {
    public String host;
    public String probeUrl;
    public int score = -1;

    public LatencyScore(String host, String probeUrl) {
        this.host = host;
        this.probeUrl = probeUrl;
    }
}
