/*
 * Gives media sizes integer codes; declaration order differs from code order.
 */
package lannetix.enums;

public enum MediaSize {
	mediaSmall(1), mediaLarge(2), mediaLetter(3), mediaA4(5), mediaLegal(4), mediaA3(20);

	public final int code;

	MediaSize(int aCode) {
		this.code = aCode;
	}
}
