/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.dci.print.printer;

import net.xoaframework.dci.devices.DeviceConsumable;
import net.xoaframework.dci.devices.DeviceModule;

public class PrintDev {
	public final DeviceConsumable.Set consumables = new DeviceConsumable.Set();
	public final DeviceModule.Set modules = new DeviceModule.Set();

	public DeviceConsumable.Set deviceConsumables() {
		return consumables;
	}

	public DeviceModule.Set deviceModules() {
		return modules;
	}
}
