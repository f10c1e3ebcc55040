/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.dci.print;

import net.xoaframework.dci.print.printer.PrintDevOrderedSetReq;

public class PrintFacility {
	public PrintDevOrderedSetReq printDevices;

	public PrintDevOrderedSetReq devices() {
		return printDevices;
	}
}
