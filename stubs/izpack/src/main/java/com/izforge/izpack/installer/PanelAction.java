/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack.installer;

import com.izforge.izpack.util.AbstractUIHandler;

public interface PanelAction {
    void executeAction(AutomatedInstallData adata, AbstractUIHandler handler);

    void initialize(PanelActionConfiguration configuration);
}
