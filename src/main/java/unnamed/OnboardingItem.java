/*
 * Holds the data for one onboarding page: text given directly or as resource ids, an icon
 * resource, optional text styling and a flag that marks the generated splash page. The activity
 * builds these items and passes them to the pager adapter. toBundle and restoreFromBundle move an
 * item through a Bundle under matching keys, so a page can rebuild the item from its arguments.
 * The setters for the two text configs return the item, so calls can be chained.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.valvinex.support.ui.TextConfig;

public class OnboardingItem {

    private String title;

    private String description;

    /**
     * No constructor sets this; only restoreFromBundle fills it, so it is 0 otherwise, and the
     * same holds for descriptionRes.
     */
    private int titleRes;

    private int descriptionRes;

    private int icon;

    /**
     * Written to the Bundle under "is_first". The activity sets it only for the page it inserts at
     * index 0.
     */
    private boolean isSplash;

    private TextConfig titleConfig;

    private TextConfig descConfig;

    /**
     * Starts with empty, non-null texts and icon 0, so restoreFromBundle can fill the item in
     * later.
     */
    public OnboardingItem() {
        this.title = "";
        this.description = "";
        this.isSplash = false;
    }

    /**
     * Leaves isSplash false and both text configs null.
     */
    public OnboardingItem(@NonNull String title,
                          @NonNull String description,
                          int icon) {
        this.title = title;
        this.description = description;
        this.icon = icon;
    }

    public OnboardingItem(@NonNull String title,
                          @NonNull String description,
                          int icon,
                          @Nullable TextConfig titleConfig,
                          @Nullable TextConfig descConfig) {
        this(title, description, icon);
        this.titleConfig = titleConfig;
        this.descConfig = descConfig;
    }

    /**
     * Package-private; the activity uses it to build the splash page with isSplash true.
     */
    OnboardingItem(@NonNull String title,
                   @NonNull String description,
                   int icon,
                   boolean isSplash) {
        this(title, description, icon);
        this.isSplash = isSplash;
    }

    int getDescriptionRes() {
        return descriptionRes;
    }

    int getIcon() {
        return icon;
    }

    boolean isSplash() {
        return isSplash;
    }

    /**
     * The generated splash page has a layout of its own; the other pages share the onboarding one.
     */
    boolean hasCustomLayout() {
        return isSplash;
    }

    TextConfig getDescConfig() {
        return descConfig;
    }

    String getDescription() {
        return description;
    }

    public OnboardingItem setDescConfig(TextConfig descConfig) {
        this.descConfig = descConfig;
        return this;
    }

    /**
     * Writes every field, including null configs. The keys must stay the same as the ones
     * restoreFromBundle reads.
     */
    Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_first", isSplash);
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putInt("title_res", titleRes);
        bundle.putInt("description_res", descriptionRes);
        bundle.putInt("icon", icon);
        bundle.putParcelable("title_config", titleConfig);
        bundle.putParcelable("desc_config", descConfig);
        return bundle;
    }

    TextConfig getTitleConfig() {
        return titleConfig;
    }

    public OnboardingItem setTitleConfig(TextConfig titleConfig) {
        this.titleConfig = titleConfig;
        return this;
    }

    String getTitle() {
        return title;
    }

    /**
     * Reads the keys that toBundle writes. A missing or null title or description becomes "",
     * missing ints become 0, and missing configs become null.
     */
    void restoreFromBundle(Bundle args) {
        isSplash = args.getBoolean("is_first", false);
        title = args.getString("title", "");
        description = args.getString("description", "");
        titleRes = args.getInt("title_res");
        descriptionRes = args.getInt("description_res");
        icon = args.getInt("icon");
        titleConfig = args.getParcelable("title_config");
        descConfig = args.getParcelable("desc_config");
    }

    int getTitleRes() {
        return titleRes;
    }

    @Override
    public String toString() {
        return "OnboardingItem{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", titleRes=" + titleRes +
                ", descriptionRes=" + descriptionRes +
                ", icon=" + icon +
                ", isSplash=" + isSplash +
                ", titleConfig=" + titleConfig +
                ", descConfig=" + descConfig +
                '}';
    }
}
