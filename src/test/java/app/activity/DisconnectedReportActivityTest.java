/*
 * Each test stores a server choice in AppPreference, then starts DisconnectedReportActivity with
 * the extras the disconnect report sends. It reads the report back from its text views. The time
 * text is checked through the three hour, minute and second fields.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.AppPreference;

import com.fastvpn.proxychanger.surfvpn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisconnectedReportActivityTest {
    private AppPreference preferences;

    @Before
    public void setUp() {
        preferences = AppPreference.get(RuntimeEnvironment.getApplication());
    }

    /** The extras MainActivity.sendDisconnectReport() puts on its intent. */
    private DisconnectedReportActivity report(String time) {
        // The upload and download values are passed as ready-made strings, and the screen must
        // show them unchanged.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisconnectedReportActivity.class)
                .putExtra("time_used", time).putExtra("country_code", "DE").putExtra("country_name", "Germany")
                .putExtra("upload_data", "12.0 kB").putExtra("download_data", "3.4 MB");
        return Robolectric.buildActivity(DisconnectedReportActivity.class, intent).setup().get();
    }

    private static String text(DisconnectedReportActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String time(DisconnectedReportActivity activity) {
        // Joins the three fields with spaces, so 1 h 2 min 3 s reads "01 02 03".
        return text(activity, R.id.tv_hour_number) + " " + text(activity, R.id.tv_minute_number) + " " + text(activity, R.id.tv_second_number);
    }

    @Test
    public void showsTheSessionTimeTheDataUsedAndTheServer() {
        // This stored name, not the country_name extra, is what the "connected to" line is
        // expected to show.
        preferences.setCurrentServer("Germany");
        DisconnectedReportActivity activity = report("01:02:03");

        assertEquals("Disconnect report", text(activity, R.id.tv_toolbar_title));
        // "01:02:03" splits into hour 01, minute 02 and second 03.
        assertEquals("01 02 03", time(activity));
        assertEquals("12.0 kB", text(activity, R.id.tv_upload_speed_value));
        assertEquals("3.4 MB", text(activity, R.id.tv_download_speed_value));
        assertEquals("You were connected to Germany", text(activity, R.id.tv_connected_to));
        // The flag comes from the country_code extra "DE".
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_country_flag)).getDrawable());
    }

    @Test
    public void readsMinutesAndSecondsAndShowsTheOptimalLocationForARandomPick() {
        preferences.setCurrentServer("Germany");
        // A random pick makes the line end in Optimal Location instead of the stored server name.
        preferences.setRandomServer(true);
        DisconnectedReportActivity activity = report("05:07");

        // Two parts are read as minutes and seconds, so "05:07" shows hour 00, minute 05 and
        // second 07.
        assertEquals("00 05 07", time(activity));
        assertTrue(text(activity, R.id.tv_connected_to).endsWith("Optimal Location"));
    }
}
