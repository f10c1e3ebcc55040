/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.dci.devices;

public enum DeviceConsumableStateValue {
	DCS_OK, DCS_LOW, DCS_EMPTY
}
