/*
 * Maps job kinds to integer codes; digital send uses 11.
 */
package lannetix.enums;

public enum JobType {
	PRINT(1), COPY(2), FAXIN(3), FAXOUT(4), SCAN(5), REPORT(6), DIGITAL_SEND(11);

	public final int code;

	JobType(int aCode) {
		this.code = aCode;
	}
}
