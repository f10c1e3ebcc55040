/*
 * Serves the widget's settings page, its log page and two fixed views. The settings handler keeps
 * the email, start time and interval in instance fields shared by every request. It fills them
 * from the JSON settings file, from form parameters or from defaults, writes them back through
 * setConfig and passes them to ConfigHandler to reschedule the upload timer. Saving settings also
 * refreshes device.json through ConfigManager. The injected Configuration and AaManager must be
 * set before any request arrives, because the handlers call them directly.
 */
package lannetix;

import com.springsource.json.writer.JSONArray;
import com.springsource.json.writer.JSONException;
import com.springsource.json.writer.JSONObject;

import lannetix.config.ConfigManager;
import lannetix.handler.ConfigHandler;
import lannetix.utils.Constants;
import lannetix.utils.FileUtils;
import lannetix.utils.LogUtils;
import lannetix.utils.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.xoaframework.aa.AaManager;
import net.xoaframework.configuration.Configuration;
import net.xoaframework.dci.print.PrintFacility;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.servlet.ModelAndView;

@Controller
public class WidgetController {
	private String mPartnerEmail = "";
	/**
	 * Start time as text. ConfigHandler reads its first four characters as hour and minute and
	 * checks for an AM/PM suffix, as in "0930PM". An empty value means no usable settings were
	 * loaded.
	 */
	private String mTime = "";
	/**
	 * Upload interval in hours; 12 is also the default used by resetConfig, by getConfigFromFile
	 * and by ConfigHandler when the key is missing.
	 */
	private int mInterval = 12;
	private AaManager mAaManager;
	private Configuration mConfiguration;
	PrintFacility mPrintFacility;

	/**@return the mPrintFacility */
	public PrintFacility getPrintFacility() {
		return mPrintFacility;
	}

	/**@param aPrintFacility the mPrintFacility to set */
	public void setPrintFacility(PrintFacility aPrintFacility) {
		mPrintFacility = aPrintFacility;
	}

	/**@param aConfiguration the configuration to set */
	public void setConfigurationXOA(Configuration aConfiguration) {
		mConfiguration = aConfiguration;
	}

	/**@param anAAManager the AAManager to set */
	public void setAaManager(AaManager anAAManager) {
		this.mAaManager = anAAManager;
	}

	@RequestMapping("/api/tagLibWidgetView.sws")
	public synchronized ModelAndView tagLibWidgetView(HttpServletRequest aRequest, HttpServletResponse aResponse) {
		ModelAndView modelAndView = new ModelAndView();

		// A GET, or any request from a user without AUTHORITY_ADMIN_SETTING, only reads settings;
		// only a non-GET request from an admin reaches the branch that changes them.
		if (aRequest.getMethod().equals("GET")
				|| !mAaManager.getAuthorityChecker().checkAuthority("AUTHORITY_ADMIN_SETTING")) {
			// Initial view, page refresh or a form posted without the admin authority: load the
			// saved settings
			getConfigFromFile();
			// No usable settings found
			if (mTime.length() == 0) {
				// Restore the defaults
				resetConfig(true);
			}
		} else {
			// Settings submitted from the form
			mPartnerEmail = aRequest.getParameter("t_email");
			// The fields are overwritten before the button is identified, so test and download use
			// the submitted but unsaved values. The time is kept as sent, and a value shorter than
			// four digits makes ConfigHandler's parsing throw later.
			mTime = aRequest.getParameter("t_time");
			// A missing or non-numeric interval makes parseInt throw NumberFormatException out of
			// this handler.
			mInterval = Integer.parseInt(aRequest.getParameter("interval"));
			String downloadnow = aRequest.getParameter("download_now");
			String reset = aRequest.getParameter("reset");
			String testConnection = aRequest.getParameter("test_connection");
			// Buttons are checked in the order reset, test, download; the submitted values are
			// saved only when none of them is "Y".
			if ("Y".equalsIgnoreCase(reset)) {
				// Reset button
				resetConfig(true);
			} else if ("Y".equalsIgnoreCase(testConnection)) {
				// Server connection test
				modelAndView.addObject("connectionResult",
						ConfigHandler.getInstance().testConnection(mPartnerEmail));
			} else if ("Y".equalsIgnoreCase(downloadnow)) {
				// Download now button
				try {
					// Refresh the device information every time
					ConfigManager configManager = new ConfigManager();
					// device.json is rewritten before the upload because initiateCollection reads
					// device info from that file, not from Configuration.
					configManager.saveDeviceConfig(configManager.getDeviceConfigJson(mConfiguration));
					// Upload the data to the server
					ConfigHandler.getInstance().uploadRequest(mPartnerEmail);
				} catch (Exception e) {
					LogUtils.setStepLog(e);
				}
			} else {
				// Submit button: save the settings
				JSONObject configObj = setConfig();
				// Reschedule the upload timer with the new settings
				ConfigHandler.getInstance().handleConfig(configObj);
			}
		}
		// Settings shown in the view
		modelAndView.addObject("partenerEmail", mPartnerEmail);
		modelAndView.addObject("time", mTime);
		modelAndView.addObject("interval", mInterval);
		// The view receives the authority result as the text "true" or "false".
		modelAndView.addObject("authCheck", String.valueOf(mAaManager.getAuthorityChecker().checkAuthority("AUTHORITY_ADMIN_SETTING")));
		modelAndView.setViewName("api/tagLibWidget");
		return modelAndView;
	}

	/**
	 * Sets the defaults (empty email, current time, 12 hours). It either saves them through
	 * setConfig, which also returns the JSON, or only builds the same three keys without writing.
	 * Callers in this file always pass true. The key is spelled "partenerEmail" here, in the file,
	 * in the view and in ConfigHandler, so all of them must change together.
	 */
	private JSONObject resetConfig(boolean aSaveToFile) {
		mPartnerEmail = "";
		mTime = TextUtils.getCurrentTime();
		mInterval = 12;
		JSONObject configObj = null;
		// Either save the default settings or only build them as a JSONObject
		if (aSaveToFile) {
			configObj = setConfig();
		} else {
			configObj = new JSONObject();
			configObj.put("partenerEmail", mPartnerEmail);
			configObj.put("time", mTime);
			configObj.put("interval", mInterval);
		}
		return configObj;
	}

	@RequestMapping("/api/tagLibWidgetView2.sws")
	public ModelAndView tagLibWidgetView2(HttpServletRequest aRequest, HttpServletResponse aResponse) {
		JSONArray stepLog = null;
		String h_DeleteLog = aRequest.getParameter("h_DeleteLog");
		// Delete log button
		if ("1".equals(h_DeleteLog)) {
			LogUtils.deleteStepLog();
		}
		// Load the log entries
		stepLog = LogUtils.loadStepLog();
		ModelAndView modelAndView = new ModelAndView();
		modelAndView.addObject("stepLog", stepLog);
		modelAndView.setViewName("api/tagLibWidget2");
		return modelAndView;
	}

	/**
	 * Reads the whole settings file into a buffer sized from its length, parses it as JSON and
	 * copies each key into the fields, with empty text or 12 for missing keys. If the file is
	 * absent, the fields keep whatever earlier requests left. Read or parse errors are logged and
	 * not thrown.
	 */
	public void getConfigFromFile() {
		String path = Constants.CONFIG_FILE;
		try {
			File file = new File(path);
			if (file.exists()) {
				int fileSize = (int) file.length();
				byte[] buffer = new byte[fileSize];
				try (FileInputStream fileInputStream = new FileInputStream(path)) {
					if (null != fileInputStream) {
						fileInputStream.read(buffer);
						fileInputStream.close();
						JSONObject configObj = new JSONObject(new String(buffer));
						mPartnerEmail = configObj.has("partenerEmail") ? configObj.getString("partenerEmail") : "";
						mTime = configObj.has("time") ? configObj.getString("time") : "";
						mInterval = configObj.has("interval") ? configObj.getInt("interval") : 12;
					}
				}
			}
		} catch (Exception e) {
			LogUtils.setStepLog(e.getMessage(), "\ud30c\uc77c\uc5d0\uc11c \uc124\uc815 \uac00\uc838 \uc624\uae30");
		}
		return;
	}

	/**
	 * Builds the JSON from the current fields, logs it, overwrites the settings file and refreshes
	 * device.json. Write failures are only logged, so the same object is returned whether or not
	 * the file was saved.
	 */
	private JSONObject setConfig() {
		String path = Constants.CONFIG_FILE;
		JSONObject save = new JSONObject();
		save.put("partenerEmail", mPartnerEmail);
		save.put("time", mTime);
		save.put("interval", mInterval);
		LogUtils.setStepLog("\uc124\uc815 \ub418\uc5c8\uc2b5\ub2c8\ub2e4 : " + save.toString(), "\ud658\uacbd\uc124\uc815");
		try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
			if (null != fileOutputStream) {
				fileOutputStream.write(save.toString().getBytes());
				fileOutputStream.flush();
				fileOutputStream.close();
			}
			// Also refresh the saved device information
			ConfigManager configManager = new ConfigManager();
			// It sits inside the same try, so a failed settings write skips the device refresh as
			// well.
			configManager.saveDeviceConfig(configManager.getDeviceConfigJson(mConfiguration));
		} catch (Exception e) {
			LogUtils.setStepLog("Exception : " + e.getMessage(), "\ud658\uacbd\uc124\uc815");
		}
		return save;
	}

	@RequestMapping("/api/sample_popupView.sws")
	public ModelAndView sample_popupView(HttpServletRequest aRequest, HttpServletResponse aResponse) {
		ModelAndView modelAndView = new ModelAndView();
		modelAndView.setViewName("api/sample_popup");
		return modelAndView;
	}

	@RequestMapping("/api/responseTableView.sws")
	public ModelAndView responseTableView(HttpServletRequest aRequest, HttpServletResponse aResponse) {
		ModelAndView modelAndView = new ModelAndView();
		modelAndView.setViewName("api/responseTable");
		return modelAndView;
	}

	/**
	 * Standalone run of the merge that getSupplies performs. It walks the supply array and
	 * attaches the next additional-info entry to each item whose prtMarkerSuppliesType is not
	 * "10", until the extras run out. For types [10, 3, 3] with two extras, item 0 is skipped and
	 * items 1 and 2 get extras 0 and 1. Unlike getSupplies, it does not pass over serial-less
	 * entries.
	 */
	public static void main(String... args) {
		try {
			JSONArray trays = new JSONArray(
					FileUtils.readFile("/Users/sample_user/Documents/tray_and_supply.json"));
			JSONArray additionalInfo = new JSONArray(
					FileUtils.readFile("/Users/sample_user/Documents/additional_supply.json"));
			int traySize = trays.length();
			int addiSize = additionalInfo.length();
			int additionalIndex = 0;
			for (int i = 0; i < traySize; i++) {
				JSONObject tray = trays.getJSONObject(i);
				if (tray.getString("prtMarkerSuppliesType").equals("10")) {
					// It is tray so skip
				} else {
					if (additionalIndex < addiSize) {
						tray.put("additional_info", additionalInfo.get(additionalIndex));
						additionalIndex++;
					}
				}
			}
			System.out.println(trays);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
