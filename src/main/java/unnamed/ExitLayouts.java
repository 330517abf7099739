/*
 * Picks the exit screen's layout resource id from its type, looking each layout up by name through
 * ResourceHelper.
 */
package unnamed;

import android.content.Context;

/**
 * Maps the exit screen's type to its layout by resource name: 2 (auto-exit) and 4 (full screen)
 * have their own; 0, 1 and any other type share the card layout.
 */
public class ExitLayouts {

    public static int getLayout(Context context, int type) {
        switch (type) {
            case 2:
                return ResourceHelper.getLayoutId(context, "exa_activity_exit_auto");
            case 4:
                return ResourceHelper.getLayoutId(context, "exa_activity_exit_full");
            // Type 3, like any other unlisted value, falls through to this card layout.
            default:
                return ResourceHelper.getLayoutId(context, "exa_activity_exit");
        }
    }
}
