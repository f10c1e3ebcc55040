/*
 * Names three usage kinds, with no numeric codes attached.
 */
package lannetix.enums;

public enum UsageType {
	General, Large_Page, Send
}
