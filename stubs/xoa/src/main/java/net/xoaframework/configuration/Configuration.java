/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.configuration;

public class Configuration {
	private final SystemConfiguration systemConfiguration;

	public Configuration(SystemConfiguration systemConfiguration) {
		this.systemConfiguration = systemConfiguration;
	}

	public SystemConfiguration getSystemConfiguration() {
		return systemConfiguration;
	}
}
