/*
 * Checks that a client built while the platform reports API level 19 uses Tls12SocketFactory and
 * that the sockets it makes enable only TLS 1.2.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppConfigBuilderTest {

    @Test
    public void beforeLollipopMr1TheClientSpeaksTls12() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // Level 19 is below the level in the test's name, so buildClient takes its older-platform
        // path.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        OkHttpClient client;
        try {
            client = new AppConfigBuilder().buildClient();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }

        assertTrue(client.sslSocketFactory() instanceof Tls12SocketFactory);
        assertEquals(3, client.connectionSpecs().size());
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 picks a free port and a backlog of 1 is enough. The plain socket connects only so
        // that createSocket has a connected socket to wrap. No handshake happens; only the enabled
        // protocol list is read.
        try (ServerSocket server = new ServerSocket(0, 1, loopback);
             Socket plain = new Socket(loopback, server.getLocalPort());
             SSLSocket tls = (SSLSocket) client.sslSocketFactory().createSocket(plain, "localhost", server.getLocalPort(), true)) {
            assertArrayEquals(new String[]{"TLSv1.2"}, tls.getEnabledProtocols());
        }
    }
}
