/*
 * Immutable value holder for one app entry's name, icon URL, description, link and label plus two
 * flags; nothing is validated, so any string field may be null.
 */
package unnamed;

public class AppData {
    public final String name;
    public final String iconUrl;
    public final String description;
    public final boolean enabled;
    public final String url;
    public final boolean active;
    public final String label;

    public AppData(String name, String iconUrl, String description, boolean enabled, String url, boolean active, String label) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.description = description;
        this.enabled = enabled;
        this.url = url;
        this.active = active;
        this.label = label;
    }
}
