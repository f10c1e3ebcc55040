/*
 * Names four row kinds; unlike most enums here, it carries no codes.
 */
package lannetix.enums;

public enum RowType {
	COLOR, MONO, DUPLEX, Impressions
}
