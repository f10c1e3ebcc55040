/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.mfptypes;

public class InputTrayByNumber extends InputTray {
	public final int number;

	public InputTrayByNumber(int number) {
		this.number = number;
	}
}
