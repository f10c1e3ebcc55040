package lannetix.utils;

import java.io.File;

public class Constants {
	/** The widget's data folder (device.json, the step log): system property lannetix.data. */
	public static final String DATA_FOLDER = dataFolder();
	/** The saved settings. */
	public static final String CONFIG_FILE = DATA_FOLDER + "/config.json";

	private static String dataFolder() {
		File folder = new File(System.getProperty("lannetix.data", System.getProperty("user.home") + "/lannetix"));
		folder.mkdirs();
		return folder.getPath();
	}
}
