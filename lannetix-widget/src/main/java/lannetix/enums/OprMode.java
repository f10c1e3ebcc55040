/*
 * Maps simplex and duplex operation to integer codes 1 and 2.
 */
package lannetix.enums;

public enum OprMode {
	Simplex(1), Duplex(2);

	public final int code;

	OprMode(int aCode) {
		this.code = aCode;
	}
}
