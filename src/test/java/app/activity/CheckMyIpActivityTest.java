package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.AppUtils;

import net.valvinex.whatismyip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import testing.MainThread;

@RunWith(RobolectricTestRunner.class)
public class CheckMyIpActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private String server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Marks the active network as Wi-Fi, so the state the screen receives when it registers
        // already shows a Wi-Fi connection.
        ConnectivityManager network = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), wifi);
    }

    /** Starts the screen; the connectivity state that Android holds reaches it as it registers, and starts the first lookup. */
    private static CheckMyIpActivity start(Intent intent) {
        return Robolectric.buildActivity(CheckMyIpActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails while the property points elsewhere.
        System.setProperty(StandInServer.URL_PROPERTY, server);
    }

    private static String text(CheckMyIpActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOwnAddressAndWhereItIs() throws Exception {
        // Goes through AppUtils.openCheckIp and then starts the intent it fired, so the test uses
        // the same intent the drawer sends.
        AppUtils.openCheckIp(Robolectric.setupActivity(Activity.class)); // as the drawer's Check IP does
        CheckMyIpActivity check = start(shadowOf(app).getNextStartedActivity());
        MainThread.runUntil(() -> text(check, R.id.tv_address_ip).equals("127.0.0.1"));
        assertEquals("United States", text(check, R.id.tv_country_name));
        assertEquals("New York", text(check, R.id.tv_city_name));
        assertEquals("Stand-in Transit", text(check, R.id.tv_isp_name));
        assertEquals("ipv4", text(check, R.id.tv_type_name));
        assertEquals("Locating Completed!", ShadowToast.getTextOfLatestToast());
        // The flag comes from the stand-in's flags/us.png (30 x 20), in place of flag_missing.
        ImageView flag = check.findViewById(R.id.iv_flag_country);
        // Polls until the downloaded 30-pixel-wide flag replaces the placeholder, which loads
        // apart from the texts.
        MainThread.runUntil(() -> ((BitmapDrawable) flag.getDrawable()).getBitmap().getWidth() == 30);
    }

    @Test
    public void showsTheVpnServersAddressAndTheErrorWhenTheLookupFails() throws Exception {
        Intent connected = new Intent(app, CheckMyIpActivity.class).putExtra("ip", "127.0.0.2");
        CheckMyIpActivity check = start(connected);
        MainThread.runUntil(() -> text(check, R.id.tv_country_name).equals("Germany"));

        // Points lookups at port 9 on the local host, where the test expects the request to fail.
        System.setProperty(StandInServer.URL_PROPERTY, "http://127.0.0.1:9");
        // The reload menu item starts a new lookup with the current URL.
        shadowOf(check).clickMenuItem(R.id.as_wimip_reload);
        MainThread.runUntil(() -> text(check, R.id.tv_address_ip).startsWith("Error"));
        assertEquals(Color.RED, ((TextView) check.findViewById(R.id.tv_address_ip)).getCurrentTextColor());
        // On failure the address text turns red and begins with "Error", and the other fields fall
        // back to "N/A".
        assertEquals("N/A", text(check, R.id.tv_country_name));
        assertEquals("Locating Failed! Try Again", ShadowToast.getTextOfLatestToast());

        // Restoring the URL and reloading must show the address again and clear the red error
        // color.
        System.setProperty(StandInServer.URL_PROPERTY, server);
        shadowOf(check).clickMenuItem(R.id.as_wimip_reload);
        MainThread.runUntil(() -> text(check, R.id.tv_address_ip).equals("127.0.0.2"));
        assertNotEquals(Color.RED, ((TextView) check.findViewById(R.id.tv_address_ip)).getCurrentTextColor());
    }
}
