/*
 * Builds the OkHttp client in two steps that buildClient runs in order. The first is a base
 * builder with retries, redirects, HTTP/1.1 and HTTP/2 and a new connection pool. The second is a
 * TLS step that, on older Android versions, adds a socket factory forcing TLS 1.2 and a set of
 * connection specs. Subclasses can change the base builder or the cipher suite list.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

import okhttp3.CipherSuite;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.TlsVersion;

/**
 * OKHttp配置，使用现在的配置，目前兼容TLSv1.2
 */
public class AppConfigBuilder {
    public OkHttpClient buildClient() {
        OkHttpClient.Builder builder = createBuilder();
        builder = applyTlsCompat(builder);
        OkHttpClient client = builder.build();
        return client;
    }

    protected OkHttpClient.Builder createBuilder() {
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .followRedirects(true)
                .followSslRedirects(true)
                .protocols(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2))
                .connectionPool(new ConnectionPool());
    }

    /**
     * Used only by the third connection spec; ECDHE suites come first, then plain RSA ones.
     */
    protected CipherSuite[] getCipherSuites() {
        return new CipherSuite[] {
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384,
                CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA,

                CipherSuite.TLS_RSA_WITH_AES_128_GCM_SHA256,
                CipherSuite.TLS_RSA_WITH_AES_128_CBC_SHA,
                CipherSuite.TLS_RSA_WITH_AES_256_CBC_SHA,
        };
    }

    private OkHttpClient.Builder applyTlsCompat(OkHttpClient.Builder builder) {
        // Only API levels 16 to 21 get the change; below 16 and from 22 on, the builder goes back
        // as it is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return builder;
        }

        try {
            SSLContext sc = SSLContext.getInstance("TLSv1.2");
            // Null arguments take the platform's default key managers, trust managers and random
            // source.
            sc.init(null, null, null);
            builder.sslSocketFactory(new Tls12SocketFactory(sc.getSocketFactory()), new TrustManagerImpl());
            List<ConnectionSpec> specs = new ArrayList<>();
            // CLEARTEXT stays in the list so plain http URLs still connect.
            specs.add(ConnectionSpec.COMPATIBLE_TLS);
            specs.add(ConnectionSpec.CLEARTEXT);
            specs.add(new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                    .cipherSuites(getCipherSuites())
                    .build());

            builder.connectionSpecs(specs);
        } catch (Exception ex) {
            // A failure is only logged; steps already applied, such as the socket factory, stay on
            // the returned builder.
            Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", ex);
        }

        return builder;
    }
}
