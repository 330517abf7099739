/*
 * Checks that AppLinkUtils.getAppLinkData returns the Bundle stored under the "al_applink_data"
 * extra, and null when an intent has none.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppLinkUtilsTest {

    @Test
    public void readsTheAppLinkDataOfAnIntent() {
        Bundle data = new Bundle();
        data.putString("target_url", "https://example.com/servers");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("app://servers")).putExtra("al_applink_data", data);

        assertEquals("https://example.com/servers", AppLinkUtils.getAppLinkData(intent).getString("target_url"));
        // An intent with no such extra yields null rather than an empty Bundle.
        assertNull(AppLinkUtils.getAppLinkData(new Intent(Intent.ACTION_VIEW)));
    }
}
