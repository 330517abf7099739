/*
 * Immutable snapshot of several settings sections with an absolute expiry time and two version
 * numbers; isExpiredAt reports whether it is stale at a given time.
 */
package unnamed;

public class CachedSettings {
    public final long expiresAt;
    public final IdentitySettings identity;
    public final FeatureSettings features;
    public final AppData appData;
    public final PolicySettings policies;
    public final int version;
    public final int versionCode;
    public final AnalyticsSettings analytics;
    public final PrivacySettings privacy;

    public CachedSettings(final long expiresAt, final IdentitySettings identity, final FeatureSettings features, final AppData appData, final PolicySettings policies, AnalyticsSettings analytics, PrivacySettings privacy, final int version, final int versionCode) {
        this.expiresAt = expiresAt;
        this.identity = identity;
        this.features = features;
        this.appData = appData;
        this.policies = policies;
        this.version = version;
        this.versionCode = versionCode;
        this.analytics = analytics;
        this.privacy = privacy;
    }

    /**
     * Strict comparison: with expiresAt 1000 the settings are still valid at 1000 and expired at
     * 1001.
     */
    public boolean isExpiredAt(final long time) {
        return expiresAt < time;
    }

}
