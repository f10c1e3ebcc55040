/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.mfptypes;

public class PaperType {
	private final String enumKey;

	public PaperType(String enumKey) {
		this.enumKey = enumKey;
	}

	public String getEnumKey() {
		return enumKey;
	}
}
