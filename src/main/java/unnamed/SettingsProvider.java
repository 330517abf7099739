/*
 * Source of CachedSettings, either by default or under a given cache behavior.
 */
package unnamed;

import io.fabric.sdk.android.services.settings.SettingsCacheBehavior;

public interface SettingsProvider {
    CachedSettings getSettings();

    CachedSettings getSettings(SettingsCacheBehavior settingsCacheBehavior);
}
