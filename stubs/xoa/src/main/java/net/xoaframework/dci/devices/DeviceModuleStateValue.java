/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.dci.devices;

public enum DeviceModuleStateValue {
	DMS_PRESENT, DMS_REMOVED
}
