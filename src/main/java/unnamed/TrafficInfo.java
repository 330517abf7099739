/*
 * An immutable holder of four preformatted strings that does no formatting of its own. The
 * constructor takes them in the order downloaded, uploaded, download speed, upload speed; all are
 * Strings, so the compiler won't catch a swapped pair.
 */
package unnamed;

/** Traffic of the current session as text: bytes down and up, then the two speeds. */
public class TrafficInfo {
    private final String downloaded;
    private final String uploaded;
    private final String downloadSpeed;
    private final String uploadSpeed;

    public TrafficInfo(String downloaded, String uploaded, String downloadSpeed, String uploadSpeed) {
        this.downloaded = downloaded;
        this.uploaded = uploaded;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
    }

    public String getDownloaded() {
        return downloaded;
    }

    public String getUploaded() {
        return uploaded;
    }
}
