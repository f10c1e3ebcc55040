/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.dci.devices;

import java.util.ArrayList;
import java.util.List;

public class DeviceModule {
	public final State state = new State();

	public State dmState() {
		return state;
	}

	public static class State {
		public DeviceModuleStateValue generalState = DeviceModuleStateValue.DMS_PRESENT;
	}

	public static class Set {
		public final List<DeviceModule> modules = new ArrayList<>();
	}
}
