/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.mfptypes.media;

import java.util.EnumMap;

/** The media a tray is programmed with: its characteristics and their values. */
public class MediaAvailabilityDescription extends EnumMap<MediaBaseCharacteristic, Object> {
	public MediaAvailabilityDescription() {
		super(MediaBaseCharacteristic.class);
	}

	public boolean containsTag(MediaBaseCharacteristic tag) {
		return containsKey(tag);
	}
}
