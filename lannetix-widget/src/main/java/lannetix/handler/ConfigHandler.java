/*
 * Keeps one process-wide upload schedule. It reads the settings JSON, turns its time and interval
 * into a start date and a period, and runs an UploadTask on a java.util.Timer that calls back into
 * uploadRequest. Each new schedule cancels the previous timer first, so only the latest settings
 * drive uploads. The public uploadRequest and testConnection delegate to the DataCollectController
 * singleton. Every instance method is synchronized on the single instance, so scheduling and
 * uploads run one at a time.
 */
package lannetix.handler;

import com.springsource.json.writer.JSONException;
import com.springsource.json.writer.JSONObject;

import lannetix.utils.Constants;
import lannetix.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class ConfigHandler {
	private static ConfigHandler instance = null;
	private TimerTask timerTask = null;
	private Timer timer = null;

	/**
	 * Lazy singleton; synchronized so that two first callers cannot create two instances.
	 */
	public synchronized static ConfigHandler getInstance() {
		if (instance == null) {
			instance = new ConfigHandler();
		}
		return instance;
	}

	public synchronized void handleConfig() {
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
						handleConfig(configObj);
					}
				}
			}
		} catch (Exception e) {
			LogUtils.setStepLog(e.getMessage(), "\ud30c\uc77c\uc5d0\uc11c \uc124\uc815 \uac00\uc838 \uc624\uae30");
		}
		return;
	}

	/**
	 * optString gives empty text for a missing email. Without a time key nothing is scheduled, and
	 * any existing timer keeps running.
	 */
	public synchronized void handleConfig(JSONObject json) {
		try {
			String partnerEmail = json.optString("partenerEmail");
			int interval = json.optInt("interval", 12);
			if (json.has("time")) {
				uploadRequest(partnerEmail, json.getString("time"), interval);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private synchronized void uploadRequest(String partnerEmail, String time, int interval) {
		// Expects hhmm at the start, optionally followed by AM or PM. "0130PM" gives 13:30,
		// "1215AM" gives 00:15, and "1945" without a suffix stays 19:45.
		int hour = Integer.parseInt(time.substring(0, 2));
		int minute = Integer.parseInt(time.substring(2, 4));
		// Convert the 12-hour time to a 24-hour value
		if (time.endsWith("PM") && hour != 12) {
			hour = hour + 12;
		}
		if (hour == 12 && time.endsWith("AM")) {
			hour = 0;
		}
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		// A time that has already passed today moves to tomorrow; seconds and milliseconds keep
		// their current values.
		if (Calendar.getInstance().compareTo(calendar) > 0) {
			calendar.add(Calendar.DATE, 1);
		}
		Date date = new Date(calendar.getTimeInMillis());
		// The old task and timer are cancelled so the previous timer thread stops before a new one
		// is created.
		if (timerTask != null) {
			try {
				timerTask.cancel();
				timerTask = null;
				if (timer != null) {
					timer.cancel();
					timer.purge();
					timer = null;
				}
			} catch (Exception e) {
			}
		}
		timerTask = new UploadTask(this, partnerEmail);
		timer = new Timer();
		// The period is converted from hours to milliseconds with long arithmetic, so 12 gives
		// 43,200,000 ms. An interval of 0 or less makes scheduleAtFixedRate throw
		// IllegalArgumentException.
		timer.scheduleAtFixedRate(timerTask, date, interval * 60L * 60 * 1000);
	}

	public synchronized void uploadRequest(String partnerEmail) {
		// Run the data upload
		DataCollectController.getInstance().initiateCollection(partnerEmail);
	}

	public synchronized String testConnection(String partnerEmail) {
		// Check the connection to the server
		return DataCollectController.getInstance().authenticate(partnerEmail);
	}
}
