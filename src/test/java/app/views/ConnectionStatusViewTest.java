/*
 * Checks the country row of ConnectionStatusView: the flag and name it shows for a ServerInfo
 * through setCountryFast and for a VpnServerInfo through setCountry, and the fallback for null.
 * flag asks Robolectric's shadow which resource the drawable was created from, so the test
 * compares resource ids instead of images.
 */
package app.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.fastvpn.proxychanger.surfvpn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ServerInfo;
import valvinex.vpn.core.model.VpnServerInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectionStatusViewTest {

    private static int flag(ConnectionStatusView view) {
        return shadowOf(((ImageView) view.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId();
    }

    private static String name(ConnectionStatusView view) {
        return ((TextView) view.findViewById(R.id.connection_status_country)).getText().toString();
    }

    @Test
    public void showsTheServersFlagAndNameOrTheOptimalLocation() {
        ConnectionStatusView view = new ConnectionStatusView(RuntimeEnvironment.getApplication());
        ServerInfo server = new ServerInfo();
        server.setCountry("DE");
        server.setServerName("Germany");

        // Country code DE selects flag_de, and the server name is shown as it stands.
        view.setCountryFast(server);
        assertEquals("Germany", name(view));
        assertEquals(R.drawable.flag_de, flag(view));

        // A code without a flag keeps the name and shows the "BEST" flag.
        view.setCountry(VpnServerInfo.newBuilder().setCountryCode("ZZ").setServerName("Elsewhere").build());
        assertEquals("Elsewhere", name(view));
        assertEquals(R.drawable.flag_best, flag(view));

        // null gives the optimal_location string as the name, with the BEST flag.
        view.setCountry(null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.optimal_location), name(view));
        assertEquals(R.drawable.flag_best, flag(view));
    }
}
