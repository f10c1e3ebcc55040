/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack.panels;

public interface Validator {
    enum Status { OK, WARNING, ERROR }

    Status validate(ProcessingClient client);
}
