/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack;

public class Pack {
    public final String id;
    /** Length of the longest file path in this pack, relative to the install directory. */
    public int longestPath;

    public Pack(String id, int longestPath) {
        this.id = id;
        this.longestPath = longestPath;
    }
}
