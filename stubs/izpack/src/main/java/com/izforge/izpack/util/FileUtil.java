/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack.util;

import java.nio.file.InvalidPathException;
import java.nio.file.Paths;

public class FileUtil {
    /** Longest path this system takes (Linux PATH_MAX less its terminating NUL; Windows MAX_PATH). */
    static final int MAX_PATH = System.getProperty("os.name").startsWith("Windows") ? 260 : 4095;

    /**
     * Whether the path, with offset more characters below it, stays within this system's limit.
     * @throws ErrorIzpackPathException when the path is not a valid path here
     */
    public static boolean isPathValidOffset(String path, int offset)
            throws ErrorIzpackPathException, WarningIzpackPathException {
        try {
            String absolute = Paths.get(path).toAbsolutePath().toString();
            return absolute.length() + 1 + offset <= MAX_PATH;
        } catch (InvalidPathException e) {
            throw new ErrorIzpackPathException(e.getMessage());
        }
    }
}
