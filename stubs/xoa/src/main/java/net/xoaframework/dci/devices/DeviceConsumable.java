/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.dci.devices;

import java.util.ArrayList;
import java.util.List;

public class DeviceConsumable {
	public String status;
	public final State state = new State();

	public Object objStatus() {
		return status;
	}

	public State consumableState() {
		return state;
	}

	public static class State {
		public DeviceConsumableStateValue generalState;
	}

	public static class Set {
		public final List<DeviceConsumable> consumables = new ArrayList<>();
	}
}
