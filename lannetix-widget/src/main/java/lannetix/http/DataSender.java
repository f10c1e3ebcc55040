/*
 * Posts JSON to a remote HTTPS service through a single shared instance. sendCollection first
 * calls authorize, which signs in with a user name and logs the returned message. If a token comes
 * back, sendCollection posts the payload with that token as a bearer credential. Both requests go
 * through sendPOST, which installs the custom trust manager and host verifier and turns errors
 * into a Response instead of throwing.
 */
package lannetix.http;

import com.springsource.json.writer.JSONObject;

import lannetix.model.Response;
import lannetix.utils.LogUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class DataSender {

	DataSender() {
	}

	/**
	 * The holder class is initialized on the first call, so the instance is created lazily and
	 * only once.
	 */
	public static DataSender getInstance() {
		return DataSenderHolder.INSTANCE;
	}


	public static void main(String... args) {
		Response response = getInstance().sendCollection("user10000@dataservice.example", "{\"device_info\": {\"partner_email\": \"partner@mail.example\"}}");
		System.out.println(response.getResponseString());
	}

	/**
	 * Synchronized like its public callers, so one request runs at a time on this instance.
	 */
	private synchronized Response sendPOST(String url, String dataStr, String signinToken) {
		Response response = new Response();
		try {
			allowCerts();
			HttpsURLConnection con = (HttpsURLConnection) new URL(url).openConnection();
			con.setHostnameVerifier(new HostVerifier(this) );
			con.setRequestMethod("POST");
			if(signinToken == null){
				// Sign-in calls carry no token and get a 10 s connect timeout; token calls get 30
				// s.
				con.setConnectTimeout(10000);
			}else{
				con.setConnectTimeout(30000);
			}
			//add request header

			con.setRequestProperty("Content-Type", "application/json");
			con.setRequestProperty("Accept", "application/json");

			if(signinToken != null){
				con.setRequestProperty("Authorization", "Bearer "+  signinToken);
			}


			// Send post request
			con.setDoOutput(true);
			try(OutputStream os = con.getOutputStream()) {
				byte[] input = dataStr.getBytes("utf-8");
				os.write(input, 0, input.length);			
			}
			response.setStatusCode(con.getResponseCode());
			// getInputStream throws for error statuses, so in that case the status code is kept
			// but the body stays unset.
			try(BufferedReader br = new BufferedReader(
					new InputStreamReader(con.getInputStream(), "utf-8"))) {
				StringBuilder responseStr = new StringBuilder();
				String responseLine = null;
				while ((responseLine = br.readLine()) != null) {
					responseStr.append(responseLine.trim());
				}
				response.setResponseString(responseStr.toString());
			}

		} catch (SocketTimeoutException e) {
			// Timeouts are reported as 504 with a fixed message; other failures are only logged.
			response.setStatusCode(HttpURLConnection.HTTP_GATEWAY_TIMEOUT);
			response.setResponseString("서버 접속을 할 수 없습니다. 네트워크 상태를 확인 해 주십시오");
			LogUtils.setStepLog(e);
		} catch	(Exception e){
			e.printStackTrace();
			LogUtils.setStepLog(e);
		}
		return response; 
	}


	private void allowCerts(){
		TrustManager[] trustAllCerts = new TrustManager[] {new CertTrustManager(this)};
		try {
			SSLContext sc = SSLContext.getInstance("SSL"); 
			sc.init(null, trustAllCerts, new SecureRandom());
			// Sets the default factory for every HttpsURLConnection created afterwards in the
			// process, not only this class's. If setup throws, the previous default stays.
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
		
		}


	}

	public synchronized Response authorize(String user) {
		// The user name is URL-encoded, and the password parameter is sent empty.
		String signInUrl = "https://app.dataservice.example:9443/service/signin?username="+URLEncoder.encode(user, StandardCharsets.UTF_8)+"&password=";
		Response response = null;
		try {
			response = sendPOST(signInUrl, "",null);
			if(response.getStatusCode() == HttpURLConnection.HTTP_OK){
				try {
					JSONObject jsonObject = new JSONObject(response.getResponseString());
					String message = jsonObject.getString("message");
					LogUtils.setStepLog(message,"인증");
				} catch (Exception e) {
					LogUtils.setStepLog(e);
				}	
			}

		} catch (Exception e) {
			LogUtils.setStepLog(e,"인증");
		}

		return response;
	}

	public synchronized Response sendCollection(String user, String dataStr) {
		Response response = authorize(user);
		// Returns the sign-in response when sign-in fails or gives no token, and otherwise the
		// data post's response, so a 200 status alone does not show the data was sent.
		if(response.getStatusCode() == HttpURLConnection.HTTP_OK){
			try{
				JSONObject jsonObject = new JSONObject(response.getResponseString());
				if(jsonObject.has("token")){
					String tokenId = jsonObject.getString("token"); 
					String infoUrl = "https://app.dataservice.example:9443/service/info";
					response = sendPOST(infoUrl, dataStr, tokenId);
					if(response.getStatusCode() == HttpURLConnection.HTTP_OK){
						LogUtils.setStepLog(dataStr,"데이터 수집");
						LogUtils.setStepLog("성공","데이터 전송");

					}
					else{
						LogUtils.setStepLog("실패","데이터 전송");
					}
				}
				else{
					LogUtils.setStepLog("인증 오류","데이터 전송");
				}
			}catch(Exception e){
				LogUtils.setStepLog(e,"데이터 전송");
			}
		}
		else{
			LogUtils.setStepLog("인증 오류","데이터 전송");
		}
		return response;
	}
}
