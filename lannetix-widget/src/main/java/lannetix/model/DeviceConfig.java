/*
 * Carries identifying and network details of one device as plain strings, with a getter and setter
 * per field and no validation or conversion.
 */
package lannetix.model;

/**
 * Every field starts as null and stays so until its setter runs; values such as the address and
 * prefix are stored exactly as given, not parsed.
 */
public class DeviceConfig{
	/**
	 * No field depends on another, so the setters may be called in any order.
	 */
	private String modelSeries;
	private String modelName;
	private String serialNumber;
	private String country;
	private String productId;
	private String deviceId;
	private String ipAddress;
	private String networkPrefix;
	private String hostName;
	
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		this.hostName = hostName;
	}
	public String getNetworkPrefix() {
		return networkPrefix;
	}
	public void setNetworkPrefix(String networkPrefix) {
		this.networkPrefix = networkPrefix;
	}
	public String getIpAddress() {
		return ipAddress;
	}
	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}
	public String getModelSeries() {
		return modelSeries;
	}
	public void setModelSeries(String modelSeries) {
		this.modelSeries = modelSeries;
	}
	public String getModelName() {
		return modelName;
	}
	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
	public String getSerialNumber() {
		return serialNumber;
	}
	public void setSerialNumber(String serialNumber) {
		this.serialNumber = serialNumber;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getDeviceId() {
		return deviceId;
	}
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
}
