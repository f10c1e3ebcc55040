/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack.util;

public class Debug {
    public static void log(Object message) {
        System.err.println(message);
    }
}
