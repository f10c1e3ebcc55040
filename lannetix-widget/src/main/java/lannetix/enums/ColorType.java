/*
 * Pairs the two color modes with fixed codes, mono 3 and full 1.
 */
package lannetix.enums;

public enum ColorType {
	Mono(3), FULL(1);
	public final int code;

	ColorType(int aCode) {
		this.code = aCode;
	}
}
