/*
 * Gathers device identity from the XOA SystemConfiguration and the local host's address, turns it
 * into a flat JSON object, and stores or reloads it as device.json in the data folder.
 * WidgetController writes the file with saveDeviceConfig(getDeviceConfigJson(...)).
 * DataCollectController later reads it back with getDeviceConfigFromFile to build the upload
 * payload, so the JSON keys built here are the keys sent to the server.
 */
package lannetix.config;

import com.springsource.json.writer.JSONObject;

import lannetix.model.DeviceConfig;
import lannetix.utils.Constants;
import lannetix.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

import net.xoaframework.configuration.Configuration;
import net.xoaframework.configuration.SystemConfiguration;

public class ConfigManager {

	public ConfigManager() {}

	/**
	 * IP address and host name are looked up separately. If a lookup fails, its stack trace is
	 * printed and that field stays unset, while the other values are still filled.
	 */
	private DeviceConfig getDeviceConfig(Configuration fConfiguration) {
		// Reads the device information from the XOA system configuration
		SystemConfiguration sysConfig = fConfiguration.getSystemConfiguration();
		DeviceConfig dc = new DeviceConfig();
		dc.setCountry(sysConfig.get("device.countryCode"));
		dc.setDeviceId(sysConfig.get("device.deviceID"));
		dc.setModelName(sysConfig.get("model.name"));
		dc.setModelSeries(sysConfig.get("model.series"));
		dc.setProductId(sysConfig.get("model.productID"));
		dc.setSerialNumber(sysConfig.get("device.serialNumber"));
		try {
			dc.setIpAddress(InetAddress.getLocalHost().getHostAddress());
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}
		try {
			dc.setHostName(InetAddress.getLocalHost().getHostName());
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		dc.setNetworkPrefix(sysConfig.get("network.settings"));
		return dc;
	}

	/**
	 * Key names mix snake_case with "serialNumber"; the server payload depends on these exact
	 * names.
	 */
	public JSONObject getDeviceConfigJson(Configuration fConfiguration) {
		DeviceConfig deviceConfig = getDeviceConfig(fConfiguration);
		JSONObject object = new JSONObject();
		object.put("device_country", deviceConfig.getCountry());
		object.put("deviceid", deviceConfig.getDeviceId());
		object.put("model_name", deviceConfig.getModelName());
		object.put("model_series", deviceConfig.getModelSeries());
		object.put("product_id", deviceConfig.getProductId());
		object.put("serialNumber", deviceConfig.getSerialNumber());
		object.put("network_prefix", deviceConfig.getNetworkPrefix());
		object.put("ip_address", deviceConfig.getIpAddress());
		object.put("host_name", deviceConfig.getHostName());
		return object;
	}

	/**
	 * Overwrites device.json with the object's text. A failure is logged under the setConfig label
	 * and not rethrown.
	 */
	public void saveDeviceConfig(JSONObject object) {
		String path = Constants.DATA_FOLDER + "/device.json";
		try (FileOutputStream fileOutputStream = new FileOutputStream(path)) {
			if (null != fileOutputStream) {
				fileOutputStream.write(object.toString().getBytes());
				fileOutputStream.flush();
				fileOutputStream.close();
			}
		} catch (Exception e) {
			LogUtils.setStepLog("Exception : " + e.getMessage(), "setConfig");
		}
	}

	/**
	 * Returns null when the file is absent or cannot be read or parsed. initiateCollection puts
	 * keys into the result directly, so a null here ends that collection in its exception handler.
	 */
	public JSONObject getDeviceConfigFromFile() {
		JSONObject configObj = null;
		String path = Constants.DATA_FOLDER + "/device.json";
		try {
			File file = new File(path);
			if (file.exists()) {
				int fileSize = (int) file.length();
				byte[] buffer = new byte[fileSize];
				try (FileInputStream fileInputStream = new FileInputStream(path)) {
					if (null != fileInputStream) {
						fileInputStream.read(buffer);
						fileInputStream.close();
						configObj = new JSONObject(new String(buffer));
					}
				}
			}
		} catch (Exception e) {
			LogUtils.setStepLog(e);
		}
		return configObj;
	}
}
