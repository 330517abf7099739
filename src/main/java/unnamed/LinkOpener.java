package unnamed;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Opens the feedback form for a Base64-encoded endpoint; the form posts to the decoded endpoint
 * with this device's id.
 */
public class LinkOpener {

    public static void open(Context context, String encodedEndpoint) {
        context.startActivity(new Intent()
                .setClassName(context, "app.vpnclient.feedback.FeedbackActivity")
                .putExtra("endpoint", new String(Base64.decode(encodedEndpoint, Base64.DEFAULT), StandardCharsets.UTF_8))
                .putExtra("uuid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
    }
}
