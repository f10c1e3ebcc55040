/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack.installer;

public interface DataValidator {
    enum Status { OK, WARNING, ERROR }

    Status validateData(AutomatedInstallData adata);

    String getErrorMessageId();

    String getWarningMessageId();

    boolean getDefaultAnswer();

    String getFormattedMessage();
}
