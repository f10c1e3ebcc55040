/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack.rules;

import com.izforge.izpack.installer.AutomatedInstallData;

public class RulesEngine {
    private final AutomatedInstallData data;

    public RulesEngine(AutomatedInstallData data) {
        this.data = data;
    }

    /** A condition holds when the install variable of that id is "true". */
    public boolean isConditionTrue(String id) {
        return Boolean.parseBoolean(data.getVariable(id));
    }
}
