/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.dci.print.printer;

import net.xoaframework.dci.devices.DeviceConsumable;
import net.xoaframework.mfptypes.media.MediaAvailabilityDescription;

public class FeedStackConsumable extends DeviceConsumable {
	public MediaAvailabilityDescription media;

	public MediaAvailabilityDescription programmedMedia() {
		return media;
	}
}
