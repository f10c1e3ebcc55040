/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack.util;

public class WarningIzpackPathException extends Exception {
    public WarningIzpackPathException(String message) {
        super(message);
    }
}
