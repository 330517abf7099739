/*
 * Immutable value for one drawer row; DrawerMenuAdapter reads its package-private fields directly.
 */
package unnamed;

/**
 * One row of the home screen's drawer: the id its click hands on, its icon and title, whether it
 * shows as selected, and whether a divider line stands above it (the start of a group).
 */
public class DrawerMenuItem {
    /**
     * Handed to the click listener in place of the row position, so it stays the same when rows
     * move.
     */
    final int id;
    /**
     * A drawable resource id, passed to setImageResource.
     */
    final int icon;
    final String title;
    final boolean selected;
    final boolean divider;

    /**
     * Leaves the divider off.
     */
    public DrawerMenuItem(int id, int icon, String title, boolean selected) {
        this(id, icon, title, selected, false);
    }

    public DrawerMenuItem(int id, int icon, String title, boolean selected, boolean divider) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.selected = selected;
        this.divider = divider;
    }
}
