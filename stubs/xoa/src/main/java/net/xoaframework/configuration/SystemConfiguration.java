/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.configuration;

import java.util.Properties;

/** The device values, by key (device.serialNumber, model.name, ...). */
public class SystemConfiguration {
	private final Properties values;

	public SystemConfiguration(Properties values) {
		this.values = values;
	}

	public String get(String key) {
		return values.getProperty(key);
	}
}
