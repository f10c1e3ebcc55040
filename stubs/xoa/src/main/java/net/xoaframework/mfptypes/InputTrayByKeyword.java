/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.mfptypes;

public class InputTrayByKeyword extends InputTray {
	public final InputTrayKeyword name;

	public InputTrayByKeyword(InputTrayKeyword name) {
		this.name = name;
	}
}
