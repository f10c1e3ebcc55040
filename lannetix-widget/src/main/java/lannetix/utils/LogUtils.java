/*
 * Each write loads the whole stepLog.json array, appends one dated entry with step and message,
 * and rewrites the file. The public methods synchronize on the class, so two threads of this
 * program can't overwrite each other's entries.
 */
package lannetix.utils;

import com.springsource.json.writer.JSONArray;
import com.springsource.json.writer.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The step log shown on the log page: dated entries in a JSON file in the data folder. */
public class LogUtils {
	private static final File STEP_LOG = new File(Constants.DATA_FOLDER, "stepLog.json");

	public static synchronized void setStepLog(String message, String step) {
		JSONArray log = loadStepLog();
		JSONObject entry = new JSONObject();
		entry.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		entry.put("step", step);
		entry.put("message", message);
		log.put(entry);
		save(log);
	}

	public static void setStepLog(Exception e) {
		setStepLog(e, "Exception");
	}

	public static void setStepLog(Exception e, String step) {
		setStepLog(e.toString(), step);
	}

	public static synchronized JSONArray loadStepLog() {
		try {
			// A missing or unparsable file reads as an empty log, so the next entry starts a fresh
			// array.
			return STEP_LOG.exists() ? new JSONArray(FileUtils.readFile(STEP_LOG.getPath())) : new JSONArray();
		} catch (Exception e) {
			return new JSONArray();
		}
	}

	public static synchronized void deleteStepLog() {
		save(new JSONArray());
	}

	private static void save(JSONArray log) {
		try {
			// A write failure is only printed, so logging never throws to the caller.
			Files.write(STEP_LOG.toPath(), log.toString().getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
