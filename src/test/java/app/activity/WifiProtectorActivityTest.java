/*
 * Checks how the Wi-Fi protection screen reports the current connection and whether it counts as
 * protected, using Robolectric's shadow WifiManager as the source of network details. setUp resets
 * the shared VPN test state and installs a connection named Home with a fixed IPv4 address and a
 * link speed of 72, so each test starts from the same Wi-Fi. The protected case needs two things
 * in place before the screen is built, because the screen reads them when it starts: a
 * FastVpnManager bound to a themed activity, and a profile set on the VpnManager singleton.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.fastvpn.proxychanger.surfvpn.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;

import unnamed.FastVpnManager;
import unnamed.VpnManager;
import unnamed.VpnTestSupport;

@RunWith(RobolectricTestRunner.class)
public class WifiProtectorActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Clears the state that VpnTestSupport keeps across tests, so a profile left by an earlier
        // test can't make the screen read as protected.
        VpnTestSupport.reset();
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("Home");
        shadowOf(wifi).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf(wifi).setLinkSpeed(72);
        // The connection info has to be installed before any activity is built, because the screen
        // reads it during setup.
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
    }

    /**
     * Reads a view's text as a plain String so it can be compared with literals; the cast fails if
     * the id names something other than a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void withoutTheVpnTheWifiIsUnprotectedAndDiscoverMoreOpensTheServers() {
        WifiProtectorActivity protector = Robolectric.buildActivity(WifiProtectorActivity.class).setup().get();
        assertEquals("Home", text(protector, R.id.tv_name_value));
        assertEquals("192.168.1.23", text(protector, R.id.tv_ip_value));
        // The link speed of 72 is shown with the Mbps unit appended and no space between them.
        assertEquals("72Mbps", text(protector, R.id.tv_link_speed_value));
        assertEquals(app.getString(R.string.title_wifi_state_unprotected), text(protector, R.id.tv_wifi_state_title));
        // Without the VPN the speed-test view is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, protector.findViewById(R.id.view_speed_test).getVisibility());

        // In the unprotected state the action button leads to server selection and also closes
        // this screen, so the test checks both the started intent and isFinishing.
        protector.findViewById(R.id.btn_wifi_state_action).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectLocationActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(protector.isFinishing());
    }

    @Test
    public void withTheVpnServersAtHandTheWifiIsProtected() throws Exception {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is applied to the bare host activity before FastVpnManager is created, so
        // the manager is given an activity that already has the app's theme.
        home.setTheme(R.style.AppTheme);
        FastVpnManager vpn = new FastVpnManager(home);
        VpnManager.getInstance().setProfile(VpnTestSupport.profile());

        WifiProtectorActivity protector = Robolectric.buildActivity(WifiProtectorActivity.class).setup().get();
        assertEquals(app.getString(R.string.title_wifi_state_protected), text(protector, R.id.tv_wifi_state_title));
        // Comparing getCurrentTextColor with the resolved color checks the color actually applied
        // to the title, not just that a color resource was named.
        assertEquals(app.getColor(R.color.color_green), ((TextView) protector.findViewById(R.id.tv_wifi_state_title)).getCurrentTextColor());
        assertEquals(View.GONE, protector.findViewById(R.id.btn_wifi_state_action).getVisibility());
        assertEquals(View.VISIBLE, protector.findViewById(R.id.view_network_booster).getVisibility());
        // Tears the manager down at the end of the test so it does not outlast it.
        vpn.onDestroy();
    }

    @Test
    public void offWifiTheNetworkIsUnprotectedEvenWithServersAtHand() throws Exception {
        // An empty WifiInfo replaces setUp's connection, so the screen shows N/A as the name. It
        // still reports unprotected although a VPN profile is set, which shows that being on Wi-Fi
        // is part of the protected rule.
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(ShadowWifiInfo.newInstance());
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        home.setTheme(R.style.AppTheme);
        FastVpnManager vpn = new FastVpnManager(home);
        VpnManager.getInstance().setProfile(VpnTestSupport.profile());

        WifiProtectorActivity protector = Robolectric.buildActivity(WifiProtectorActivity.class).setup().get();
        assertEquals("N/A", text(protector, R.id.tv_name_value));
        assertEquals(app.getString(R.string.title_wifi_state_unprotected), text(protector, R.id.tv_wifi_state_title));
        vpn.onDestroy();
    }
}
