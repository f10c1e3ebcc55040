/*
 * Scrapes pages from an HTTP server at the local machine's own address and turns saved supplies
 * pages into JSON. scrapData fetches the index page and then the active-alert page through
 * readUrl, which keeps one cookie store across calls so cookies set by the first response go out
 * with the second request. getJsonData pulls the alert script array out by regex, and getAlerts
 * trims each entry. main runs the supplies parsing on a saved HTML file, filling the given
 * cartridge and unit arrays and collecting element texts by id into further JSON.
 */
package lannetix.http;

import com.springsource.json.writer.JSONArray;
import com.springsource.json.writer.JSONObject;

import lannetix.utils.FileUtils;
import lannetix.utils.LogUtils;
import lannetix.utils.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class DataHelper {
	private final String SWS_INDEX_PATH = "/sws/index.sws?siteLanguage=en";
	private final String DEVICE_INFO_PATH = "/sws.application/home/homeDeviceInfo.sws";
	private final String ACTIVE_ALERT_PATH = "/sws.application/information/activeAlertView.sws?ruiFw_id=activeAlert&ruiFw_pid=Information&ruiFw_title=Active%20Alerts";
	private final String SUPPLIES_PATH = "/sws.application/information/suppliesView.sws?ruiFw_id=supplies&ruiFw_pid=Information&ruiFw_title=Supplies";
	/**
	 * Shared by every readUrl call; cookies stored here are sent on later requests, so call order
	 * matters.
	 */
	CookieManager cookieManager = new CookieManager();
	/**
	 * Set lazily on the first Set-Cookie header; all cookies are filed under this one URI.
	 */
	URI baseUri;

	public static void main(String[] args) {
		try {
			String file = FileUtils.readFile("/Users/user/Documents/supplies.html");
			String cartridgeParts = "[{ \"cartridge\": \"Black\", \"remaining\": \"50\", \"status\": \"Ready\" }, { \"cartridge\": \"Cyan\", \"remaining\": \"61\", \"status\": \"Ready\" }, { \"cartridge\": \"Magenta\", \"remaining\": \"37\", \"status\": \"Ready\" }, { \"cartridge\": \"Yellow\", \"remaining\": \"42\", \"status\": \"Ready\" }]";
			String unitParts = "[{ \"remaining\": \"62\", \"status\": \"Ready\", \"unit\": \"Black\" }, { \"remaining\": \"43\", \"status\": \"Ready\", \"unit\": \"Cyan\" }, { \"remaining\": \"56\", \"status\": \"Ready\", \"unit\": \"Magenta\" }, { \"remaining\": \"60\", \"status\": \"Ready\", \"unit\": \"Yellow\" }],";
			JSONArray cartridgeJson = new JSONArray(cartridgeParts);
			JSONArray unitJson = new JSONArray(unitParts);
			DataHelper dataHelper = new DataHelper();
			Document doc = Jsoup.parse(file);
			// Each call takes one id and sets one property; with four cartridge and four unit
			// entries, eight non-percentage matches fill them in turn.
			dataHelper.putAdditionalSupplyLabels(doc, cartridgeJson, unitJson,"pageCont", "impressions");
			dataHelper.putAdditionalSupplyLabels(doc,cartridgeJson, unitJson,"capacityCont","capacity");
			dataHelper.putAdditionalSupplyLabels(doc,cartridgeJson, unitJson,"remainCont", "modelId");
			dataHelper.putAdditionalSupplyLabels(doc,cartridgeJson,unitJson,"cartCont","serialNumber");
			JSONObject finishersupplyjson = new JSONObject();
			Element transferUnit = doc.getElementById("transferUnitBeltImpressions");
			if (transferUnit != null) {
				finishersupplyjson.put("transferUnitBeltImpressions", transferUnit.text());
			}
			Element beltCleaner = doc.getElementById("transferUnitBeltCleanerImpressions");
			if (beltCleaner != null) {
				finishersupplyjson.put("transferUnitBeltCleanerImpressions", beltCleaner.text());
			}
			finishersupplyjson.put("developerdata", dataHelper.getJsonData(file, "developerdata"));
			finishersupplyjson.put("consumables_info", dataHelper.getConsumablesInfo(doc));
			System.out.println(cartridgeJson);
			System.out.println(unitJson);
			System.out.println(finishersupplyjson);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Elements missing from the page are skipped, so the object holds only the labels that were
	 * found.
	 */
	private JSONObject getConsumablesInfo(Document doc) {
		JSONObject consumablesinfojson = new JSONObject();
		TextUtils.makeOrderedJson(consumablesinfojson);
		putElement(doc, "fuserAssemblyRemaining", "Fuser life",
				consumablesinfojson);
		putElement(doc, "t2RollerLife", "T2 Roller Life", consumablesinfojson);
		putElement(doc, "tray1RollerLife", "Tray 1 Roller Life",
				consumablesinfojson);
		putElement(doc, "tray2RollerLife", "Tray 2 Roller Life:",
				consumablesinfojson);
		putElement(doc, "mpTrayRollerLife", "MP Tray Roller Life",
				consumablesinfojson);
		putElement(doc, "aDFRollerLife", "ADF Roller Life", consumablesinfojson);
		putElement(doc, "aDFRollerPadLife", "ADF Retard Roller Life",
				consumablesinfojson);
		putElement(doc, "wasteTonerContainer", "Waste Toner Container",
				consumablesinfojson);
		putElement(doc, "finisherStapleCatridge", "Finisher Stapler Cartridge",
				consumablesinfojson);
		putElement(doc, "bookletStapleCatridge", "Booklet Stapler Cartridge",
				consumablesinfojson);
		putElement(doc, "punchWasteHopper", "Punch Waste Hopper",
				consumablesinfojson);
		return consumablesinfojson;
	}

	private void putElement(Document doc, String id, String property,
			JSONObject json) {
		Element element = doc.getElementById(id);
		if (element != null) {
			json.put(property, element.text());
		}
	}

	/**
	 * Finds the elements with the given id and puts their non-percentage
	 * texts into the JSON objects, alternating between the cartridge array
	 * and the unit array.
	 * @param doc
	 * @param cartridgeJson
	 * @param unitJson
	 * @param id
	 * @param property
	 *            the property to set on each object.
	 */
	private void putAdditionalSupplyLabels(Document doc,
			JSONArray cartridgeJson, JSONArray unitJson, String id, String property) {
		Elements elements = doc.select("#"+id);
		// Counts only the non-percentage texts; a percentage text is skipped and does not advance
		// it.
		int i = 0;
		for (Element element : elements) {
			String value = element.text();
			if (!value.endsWith("%")) {
				
				// Even counts go to the cartridge array and odd ones to the unit array, both at
				// index i/2: the texts a, 40%, b, c land in cartridge[0], unit[0] and
				// cartridge[1].
				if (i % 2 == 0) {
					JSONObject object = (JSONObject) cartridgeJson.get(i / 2);
					object.put(property, value);
				} else {
					JSONObject object = (JSONObject) unitJson.get(i / 2);
					object.put(property, value);
				}
				i++;
			}
		}
	}

	public JSONObject scrapData() {
		JSONObject jsonObject = new JSONObject();
		try {
			// Fetched first only for its effect on the cookie store; the body is discarded.
			readUrl(SWS_INDEX_PATH);
			String activeAlertData = readUrl(ACTIVE_ALERT_PATH);
			jsonObject.put("alerts", getAlerts(activeAlertData,"localData"));
		} catch (Exception e) {
			LogUtils.setStepLog(e);
		}

		return jsonObject;
	}

	// Extracts the text of the status cell inside the divImage table.
	private String getStatus(String data) {
		// The outer match runs to the first </table> after the divImage id. If the inner pattern
		// misses, that whole captured fragment is returned; if the outer one misses, an empty
		// string is returned.
		Matcher matcher = Pattern
				.compile("id='divImage'(.*?)</table>").matcher(data);
		String status = "";
		if (matcher.find()) {
			status = matcher.group(1);
			if (!status.isEmpty()) {
				matcher = Pattern.compile("px;'>(.*?)</td></tr>")
						.matcher(status);
				if (matcher.find()) {
					status = matcher.group(1);
				}
			}
		}
		return status;
	}

	// Extracts the script array that follows the given name in the page.
	private JSONArray getJsonData(String output, String property) {
		// The name is used as a regex, and the capture stops at the first ] after it. For example,
		// localData = [{a:1},{b:2}] captures ' = [{a:1},{b:2}', which becomes '[{a:1},{b:2}]' once
		// ' = ' is removed and the bracket is restored.
		Matcher matcher = Pattern.compile(property + "(.*?)]").matcher(output);
		StringBuilder sb = new StringBuilder();
		JSONArray jsonArray = new JSONArray();
		if (matcher.find()) {
			// Dropping each "+" sequence merges concatenated literals, so "ab"+"cd" becomes
			// "abcd".
			sb.append(matcher.group(1).replace(" = ", "").replace("\"+\"", ""));
			sb.append("]");
			try {
				jsonArray = new JSONArray(sb.toString());
			} catch (Exception e) {
				System.out.println("parseError:" + sb);
			}
		}
		return jsonArray;
	}

	private JSONArray getAlerts(String alertsData, String property) {
		JSONArray localDataJSON = getJsonData(alertsData, property);
		int localDataJSONSize = localDataJSON.length();
		for (int i = 0; i < localDataJSONSize; i++) {
			// Assumes every entry is an object; removing expanddata keeps that field out of the
			// result.
			JSONObject jsonObject = (JSONObject) localDataJSON.get(i);
			jsonObject.remove("expanddata");
		}
		return localDataJSON;
	}

	private String readUrl(String url) throws IOException {
		// The target host is this machine's own address as reported by the local host lookup, so
		// the pages must be served locally.
		String ipAddress = InetAddress.getLocalHost().getHostAddress();
		url= "http://" + ipAddress + url;
		 System.out.println("url: " + url);
		URLConnection urlConnection = new URL(url).openConnection();
		// Request properties must be set before the connection is made, which getHeaderFields
		// below triggers.
		if (cookieManager.getCookieStore().getCookies().size() > 0) {
			urlConnection
					.setRequestProperty(
							"Cookie",
							TextUtils.join(";",
									cookieManager
											.getCookieStore().getCookies()));
		}
		List<String> setCookies = urlConnection.getHeaderFields().get(
				"Set-Cookie");
		try (BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(urlConnection.getInputStream()))) {
			String inputLine;
			StringBuilder inputBuffer = new StringBuilder();
			while ((inputLine = bufferedReader.readLine()) != null) {
				// Only lines that start with // before trimming are dropped. The rest are trimmed
				// and joined without separators, so the regex in getJsonData sees the page as one
				// line.
				if (!inputLine.startsWith("//")) {
					inputBuffer.append(inputLine.trim());
				}
			}
			if (setCookies != null) {
				for (String cookie : setCookies) {
					if (baseUri == null) {
						baseUri = URI.create("http://" + ipAddress
								+ SWS_INDEX_PATH);
					}
					cookieManager.getCookieStore().add(baseUri,
							HttpCookie.parse(cookie).get(0));
				}
			}
			bufferedReader.close();
			return inputBuffer.toString();
		}
	}
}
