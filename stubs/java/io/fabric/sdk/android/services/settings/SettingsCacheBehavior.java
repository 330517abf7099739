package io.fabric.sdk.android.services.settings;

/** Replacement for Fabric's SettingsCacheBehavior: how a SettingsProvider uses its cached settings. */
public enum SettingsCacheBehavior {
    /** Cached settings while they have not expired, else freshly loaded ones. */
    USE_CACHE,
    /** Freshly loaded settings. */
    SKIP_CACHE_LOOKUP,
    /** Cached settings even when expired, else freshly loaded ones. */
    IGNORE_CACHE_EXPIRATION
}
