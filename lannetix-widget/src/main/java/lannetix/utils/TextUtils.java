package lannetix.utils;

import com.springsource.json.writer.JSONObject;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TextUtils {

	/** The time now as ConfigHandler reads it: hour and minute (hhmm), then AM or PM. */
	public static String getCurrentTime() {
		return new SimpleDateFormat("hhmma", Locale.US).format(new Date());
	}

	/** Makes the object keep its keys in the order they are put. */
	public static void makeOrderedJson(JSONObject json) {
		try {
			Field map = JSONObject.class.getDeclaredField("map");
			map.setAccessible(true);
			map.set(json, new LinkedHashMap<>((Map<?, ?>) map.get(json)));
		} catch (ReflectiveOperationException e) {
			LogUtils.setStepLog(e);
		}
	}

	public static String join(String separator, List<?> items) {
		StringBuilder joined = new StringBuilder();
		for (Object item : items) {
			if (joined.length() > 0) {
				joined.append(separator);
			}
			joined.append(item);
		}
		return joined.toString();
	}
}
