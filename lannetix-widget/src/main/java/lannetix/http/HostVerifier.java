/*
 * Rejects every host name that neither contains dataservice nor equals localhost, and passes the
 * rest to the platform's default verifier.
 */
package lannetix.http;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class HostVerifier implements HostnameVerifier{
	final DataSender dataSender;

	HostVerifier(DataSender dataSender) {
		this.dataSender =dataSender;
	}

	@Override
	public boolean verify(String hostname, SSLSession session) {
		if(hostname.contains("dataservice") || hostname.equals("localhost")){
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
		return false;
	}
}
