/*
 * Builds and sends one collection payload. It combines device info read from device.json with the
 * partner email and collection time, usage counters from SNMPHelper, supplies merged from two SNMP
 * collectors, tray data, and alerts scraped through DataHelper, then posts everything as one JSON
 * string through DataSender. It also runs the server authorization check and turns the HTTP status
 * into a message for the settings page. A single instance comes from the holder class, and the
 * public methods are synchronized.
 */
package lannetix.handler;

import com.springsource.json.writer.JSONArray;
import com.springsource.json.writer.JSONException;
import com.springsource.json.writer.JSONObject;

import lannetix.config.ConfigManager;
import lannetix.http.DataHelper;
import lannetix.http.DataSender;
import lannetix.model.CounterReport;
import lannetix.model.Response;
import lannetix.snmp.AdditionalSupplyDataCollector;
import lannetix.snmp.SNMPHelper;
import lannetix.snmp.SupplyDataCollector;
import lannetix.snmp.TrayDataCollector;
import lannetix.utils.LogUtils;
import lannetix.utils.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DataCollectController {

	DataCollectController() {}

	public static DataCollectController getInstance() {
		return DataCollectControllerHolder.INSTANCE;
	}

	public synchronized void initiateCollection(String partnerEmail) {
		// Counters are read outside the try, so anything thrown here is not caught by this
		// method's handler.
		List<CounterReport> counterReportList = SNMPHelper.getCounterReportList();
		ConfigManager configManager = new ConfigManager();
		try {
			DataHelper dataHelper = new DataHelper();
			JSONObject mainOBJ = new JSONObject();
			TextUtils.makeOrderedJson(mainOBJ);
			JSONObject deviceConfig = configManager.getDeviceConfigFromFile();
			deviceConfig.put("partner_email", partnerEmail);
			deviceConfig.put("collection_time", new Date().toString());
			deviceConfig.put("version", "3.2.2");
			mainOBJ.put("device_info", deviceConfig);
			mainOBJ.put("usage_counters", SNMPHelper.getUsageCountersJson(counterReportList));
			// Only the alerts entry of the scraped data is used; supplies and trays come from the
			// SNMP collectors.
			JSONObject suppliesData = dataHelper.scrapData();
			mainOBJ.put("supplies", getSupplies());
			mainOBJ.put("input_tray_data", getTrayInfo());
			mainOBJ.put("alerts", suppliesData.get("alerts"));

			// Posting happens only after every part is built. An exception earlier logs the error
			// and sends nothing.
			postDataToServer(mainOBJ, partnerEmail);
		} catch (Exception e) {
			LogUtils.setStepLog(e);
		}
	}

	/**
	 * Collects tray SNMP values from this host's own address and returns null when that address
	 * cannot be resolved.
	 */
	private JSONArray getTrayInfo() {
		JSONArray jsonArray = null;
		try {
			TrayDataCollector trayCollector = new TrayDataCollector(InetAddress.getLocalHost()
					.getHostAddress());
			trayCollector.collectSNMPValue();
			jsonArray = new JSONArray(trayCollector.getTrayInfo());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return jsonArray;
	}

	/**
	 * Walks the colorant list and gives each entry whose prtMarkerSuppliesType is not "10" the
	 * next usable entry from the additional list, matched by position. For types [10, 3, 3] with
	 * extras [A, B(serial None, color 15), C], the first is skipped, the second gets A, and the
	 * third passes over B and gets C.
	 */
	private synchronized JSONArray getSupplies() {
		JSONArray jsonArray = null;
		try {
			SupplyDataCollector supplyCollector = new SupplyDataCollector(InetAddress
					.getLocalHost().getHostAddress());
			supplyCollector.collectSNMPValue();
			List<Map<String, String>> colorantList = supplyCollector.getColorantList();
			AdditionalSupplyDataCollector additionalSupplyCollector =
					new AdditionalSupplyDataCollector(InetAddress.getLocalHost().getHostAddress());
			additionalSupplyCollector.collectSNMPValue();
			List<Map<String, String>> supplyInfoList = additionalSupplyCollector.getSupplyInfoList();
			int trayLen = colorantList.size();
			int addiLen = supplyInfoList.size();
			int additionalIndex = 0;
			for (int i = 0; i < trayLen; i++) {
				Map<String, String> tray = colorantList.get(i);
				if ("10".equals(tray.get("prtMarkerSuppliesType"))) {
					// It is tray so skip
				} else {
					if (additionalIndex < addiLen) {
						Map<String, String> additionalInfo;
						String scmHrPrinterSupplyColor;
						String scmHrPrinterSupplySerialNumber;
						boolean skip;
						// Skip entries without a serial number for colors 15, 16 and 17
						do {
							additionalInfo = supplyInfoList.get(additionalIndex);
							scmHrPrinterSupplyColor =
									additionalInfo.get("scmHrPrinterSupplyColor");
							scmHrPrinterSupplySerialNumber =
									additionalInfo
											.get("scmHrPrinterSupplySerialNumber");
							additionalIndex++;
							skip = "None".equalsIgnoreCase(scmHrPrinterSupplySerialNumber)
									&& ("15".equals(scmHrPrinterSupplyColor)
											|| "16".equals(scmHrPrinterSupplyColor) || "17"
												.equals(scmHrPrinterSupplyColor));
						} while (additionalIndex < addiLen && skip);
						// The last entry may be one to skip as well
						if (!skip) {
							tray.putAll(additionalInfo);
						}
					} else {
						// Once the extras are used up, break ends the whole walk, so later
						// colorants stay unmerged.
						break;
					}
				}
			}
			// The array is built from the maps merged in place above.
			jsonArray = new JSONArray(colorantList);
		} catch (JSONException e) {
			LogUtils.setStepLog(e);
		} catch (IOException e) {
			LogUtils.setStepLog(e);
		}
		return jsonArray;
	}

	private synchronized void postDataToServer(JSONObject mainOBJ, String partnerEmail) {
		DataSender.getInstance().sendCollection(partnerEmail, mainOBJ.toString());
	}

	/** @param partnerEmail
	 * @return message to show for the connection test */
	public synchronized String authenticate(String partnerEmail) {
		// Only HTTP 200 reads the message field from the JSON body. A 504 and any other status or
		// exception map to one of two fixed messages.
		String msg = "";
		try {
			Response response = DataSender.getInstance().authorize(partnerEmail);
			if (response.getStatusCode() == HttpURLConnection.HTTP_OK) {
				JSONObject returnObj = new JSONObject(response.getResponseString());
				msg = returnObj.getString("message");
			} else if (response.getStatusCode() == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
				msg = "\uc11c\ubc84 \uc811\uc18d\uc744 \ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub124\ud2b8\uc6cc\ud06c \uc0c1\ud0dc\ub97c \ud655\uc778 \ud574 \uc8fc\uc2ed\uc2dc\uc624";
			} else {
				msg = "\uc11c\ubc84 \uc811\uc18d \uc2e4\ud328";
			}
		} catch (Exception e) {
			msg = "\uc11c\ubc84 \uc811\uc18d \uc2e4\ud328";
		}
		return msg;
	}
}
