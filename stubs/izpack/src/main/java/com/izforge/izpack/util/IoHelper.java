/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack.util;

import java.io.File;

public class IoHelper {
    /** The path itself when it exists, else its nearest existing ancestor; null when none exists. */
    public static File existingParent(File path) {
        File current = path.getAbsoluteFile();
        while (current != null && !current.exists()) {
            current = current.getParentFile();
        }
        return current;
    }
}
