/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.mfptypes;

public class PaperSize {
	private final String name;
	public final Size2D dimensions;

	public PaperSize(String name, Size2D dimensions) {
		this.name = name;
		this.dimensions = dimensions;
	}

	@Override
	public String toString() {
		return name;
	}
}
