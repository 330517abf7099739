/*
 * Gets the default-algorithm TrustManagerFactory, initializes it with the system key store, and
 * passes every check on to the X509TrustManager it yields. Any failure to set up the factory is
 * rethrown unchecked, so construction either succeeds or fails at once.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The platform's default trust manager, for the TLS 1.2 socket factory of AppConfigBuilder.
 */
public class TrustManagerImpl implements X509TrustManager {
    private final X509TrustManager delegate;

    public TrustManagerImpl() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default CA certificates.
            factory.init((KeyStore) null);
            X509TrustManager found = null;
            // If several X509 managers come back, the last one wins.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    found = (X509TrustManager) manager;
                }
            }
            delegate = found;
        } catch (GeneralSecurityException e) {
            // Wrapped so callers need not declare GeneralSecurityException.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
