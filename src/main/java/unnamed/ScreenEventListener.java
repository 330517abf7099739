/*
 * Callback for the screen-shown and click events that the about screen reports.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

public interface ScreenEventListener {
    void onScreenShown(String screen, Activity activity);
    void onEvent(String event, View view);
}
