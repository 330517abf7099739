package unnamed;

import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;

import okhttp3.Protocol;
import okhttp3.TlsVersion;

/**
 * OKHttp配置，使用现在的配置，目前兼容TLSv1.2
 */
public class AppConfigBuilder {
    public gyl buildClient() {
        gyl.V builder = createBuilder();
        builder = applyTlsCompat(builder);
        gyl client = builder.V();
        return client;
    }

    protected gyl.V createBuilder() {
        return new gyl.V()
                .I(true)
                .V(true)
                .Z(true)
                .V(Arrays.asList(Protocol.HTTP_1_1, Protocol.HTTP_2))
                .V(new gxy());
    }

    protected gxw[] getCipherSuites() {
        return new gxw[] {
                gxw.O000OooO,
                gxw.O000O0OO,
                gxw.O000O0Oo,
                gxw.goto__2,
                gxw.break__2,
                gxw.L,

                gxw.O000Oo00,
                gxw.O0000oO,
                gxw.O0000oOO,
        };
    }

    private gyl.V applyTlsCompat(gyl.V builder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return builder;
        }

        try {
            SSLContext sc = SSLContext.getInstance("");
            sc.init(null, null, null);
            builder.V(new Tls12SocketFactory(sc.getSocketFactory()), new TrustManagerImpl());
            List<gxz> specs = new ArrayList<>();
            specs.add(gxz.I);
            specs.add(gxz.Z);
            specs.add(new gxz.V(gxz.V)
                    .V(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                    .V(getCipherSuites())
                    .V());

            builder.I(specs);
        } catch (Exception ex) {
            Log.e("OkHttpTLSCompat", "Error while setting TLS 1.2", ex);
        }

        return builder;
    }
}
