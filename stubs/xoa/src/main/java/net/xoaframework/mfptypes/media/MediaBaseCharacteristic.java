/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.mfptypes.media;

public enum MediaBaseCharacteristic {
	MEDIA_TYPE_CHAR, MEDIA_SIZE_CHAR
}
