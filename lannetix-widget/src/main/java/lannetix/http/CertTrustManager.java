/*
 * Wraps the platform's default X.509 trust manager so DataSender can install it in its SSL
 * context. Every trust check and the accepted-issuer list are passed straight to that delegate, so
 * a certificate chain fails exactly when the platform's own checks fail.
 */
package lannetix.http;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class CertTrustManager implements X509TrustManager{

	final DataSender dataSender;
	private final X509TrustManager platformTrustManager;

	CertTrustManager(DataSender dataSender) {
		this.dataSender =dataSender;
		this.platformTrustManager = loadPlatformTrustManager();
	}

	private static X509TrustManager loadPlatformTrustManager() {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory fall back to the default trust store.
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
		// Reached when the factory yields no X509TrustManager, so construction fails here rather
		// than leaving the delegate null.
		throw new IllegalStateException("No X509TrustManager available");
	}

	public X509Certificate[] getAcceptedIssuers() {

		return platformTrustManager.getAcceptedIssuers();
	}

	public void checkClientTrusted(X509Certificate[] certs, String authType) throws CertificateException {
		platformTrustManager.checkClientTrusted(certs, authType);
	}

	public void checkServerTrusted(X509Certificate[] certs, String authType) throws CertificateException {
		platformTrustManager.checkServerTrusted(certs, authType);
	}
}
