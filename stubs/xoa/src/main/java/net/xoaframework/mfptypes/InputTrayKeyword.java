/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.mfptypes;

import java.util.HashMap;
import java.util.Map;

/** Tray keywords, one instance per name. */
public class InputTrayKeyword {
	private static final Map<String, InputTrayKeyword> KEYWORDS = new HashMap<>();
	public static final InputTrayKeyword ITK_MP_TRAY = findOrCreate("ITK_MP_TRAY");

	public final String name;

	private InputTrayKeyword(String name) {
		this.name = name;
	}

	public static synchronized InputTrayKeyword findOrCreate(String name) {
		return KEYWORDS.computeIfAbsent(name, InputTrayKeyword::new);
	}

	@Override
	public String toString() {
		return name;
	}
}
