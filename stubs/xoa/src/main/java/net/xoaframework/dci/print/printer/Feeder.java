/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.dci.print.printer;

import net.xoaframework.dci.devices.DeviceConsumable;
import net.xoaframework.dci.devices.DeviceModule;
import net.xoaframework.mfptypes.InputTray;

public class Feeder extends DeviceModule {
	public InputTray identification;
	public final DeviceConsumable.Set consumables = new DeviceConsumable.Set();

	public InputTray primaryIdentification() {
		return identification;
	}

	public DeviceConsumable.Set consumables() {
		return consumables;
	}
}
