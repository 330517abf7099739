/*
 * Shows a long toast naming the app, with the text chosen by whether the guide is in scroll mode.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.norretor.runtimepermission.R;

/**
 * Guides the user on the settings screen just opened: tells them to find the app there (by
 * scrolling, for a list) and switch it on.
 */
public class GuideReturnTracker {
    private final SpecialPermissionGuide guide;

    public GuideReturnTracker(Context context, SpecialPermissionGuide guide) {
        this.guide = guide;
    }

    public void start(Context context) {
        ApplicationInfo app = context.getApplicationInfo();
        // The label is turned into a String to fill the message's format argument.
        String name = String.valueOf(context.getPackageManager().getApplicationLabel(app));
        // Toast.makeText needs a thread with a Looper, so start is called from the main thread.
        Toast.makeText(context, context.getString(guide.isScrollModeGuide()
                ? R.string.rtp_guide_scroll : R.string.rtp_guide_switch, name), Toast.LENGTH_LONG).show();
    }
}
