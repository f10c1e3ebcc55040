/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.mfptypes;

public class Size2D {
	public final Length w;
	public final Length h;

	/** Width and height in millimetres. */
	public Size2D(double widthMM, double heightMM) {
		this.w = new Length(widthMM);
		this.h = new Length(heightMM);
	}

	public static class Length {
		/** Micrometres. */
		public final long universalUnits;

		Length(double mm) {
			this.universalUnits = Math.round(mm * 1000);
		}

		public double getAsMM() {
			return universalUnits / 1000.0;
		}
	}
}
