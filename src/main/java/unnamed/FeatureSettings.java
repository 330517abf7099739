/*
 * Immutable tuning values for a feature: sample rate, retry count and delay, timeout, limit, batch
 * size and an on/off flag. No units or ranges are enforced.
 */
package unnamed;

public class FeatureSettings {

    public final int sampleRate;
    public final int maxRetries;
    public final int retryDelay;
    public final int timeout;
    public final int limit;
    public final int batchSize;
    public final boolean enabled;

    /**
     * enabled comes before batchSize in the parameters, the reverse of the field order.
     */
    public FeatureSettings(final int sampleRate, final int maxRetries, final int retryDelay, final int timeout, final int limit, final boolean enabled, final int batchSize) {
        this.sampleRate = sampleRate;
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
        this.timeout = timeout;
        this.limit = limit;
        this.enabled = enabled;
        this.batchSize = batchSize;
    }
}
