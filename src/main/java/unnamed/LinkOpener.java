/*
 * Has two uses. The static open launches the feedback screen by class name, passing the
 * Base64-decoded endpoint and the device's ANDROID_ID as extras. An instance is the request body:
 * fixed package, uuid and email, plus a settable list of ticked items.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Opens the feedback form for a Base64-encoded endpoint; the form posts to the decoded endpoint
 * with this device's id. An instance is the form's request: the app's package, that device id, the
 * user's email and the problems ticked.
 */
public class LinkOpener {
    private final String packageName;
    private final String uuid;
    private final String email;
    /**
     * Stays null until setItems is called.
     */
    private List<FeedbackItem> items;

    public LinkOpener(String packageName, String uuid, String email) {
        this.packageName = packageName;
        this.uuid = uuid;
        this.email = email;
    }

    public List<FeedbackItem> getItems() {
        return items;
    }

    public void setItems(List<FeedbackItem> items) {
        this.items = items;
    }

    public static void open(Context context, String encodedEndpoint) {
        // The intent has no FLAG_ACTIVITY_NEW_TASK, so callers pass an Activity context. Input
        // that is not Base64 makes Base64.decode throw IllegalArgumentException before anything
        // starts.
        context.startActivity(new Intent()
                .setClassName(context, "app.vpnclient.feedback.FeedbackActivity")
                .putExtra("endpoint", new String(Base64.decode(encodedEndpoint, Base64.DEFAULT), StandardCharsets.UTF_8))
                .putExtra("uuid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
    }
}
