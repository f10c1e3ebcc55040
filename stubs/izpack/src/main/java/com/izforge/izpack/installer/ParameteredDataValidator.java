/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack.installer;

import java.util.HashMap;
import java.util.Map;

public abstract class ParameteredDataValidator implements DataValidator {
    private Map<String, String> parameters = new HashMap<>();

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }
}
