/* Stand-in for the printer platform (net.xoaframework): a plain holder the caller fills. */
package net.xoaframework.dci.print.printer;

import java.util.ArrayList;
import java.util.List;

public class PrintDevOrderedSetReq {
	public final List<PrintDev> printDevices = new ArrayList<>();
}
