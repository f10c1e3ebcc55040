/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack.installer;

import com.izforge.izpack.LocaleDatabase;
import com.izforge.izpack.Pack;
import com.izforge.izpack.rules.RulesEngine;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class AutomatedInstallData {
    private static AutomatedInstallData instance;

    public LocaleDatabase langpack;
    private final Properties variables = new Properties();
    private final Map<String, Object> attributes = new HashMap<>();
    private final Map<String, Pack> packs = new HashMap<>();
    private final RulesEngine rules = new RulesEngine(this);

    public static synchronized AutomatedInstallData getInstance() {
        if (instance == null) {
            instance = new AutomatedInstallData();
        }
        return instance;
    }

    public String getVariable(String name) {
        return variables.getProperty(name);
    }

    public void setVariable(String name, String value) {
        variables.setProperty(name, value);
    }

    public Properties getVariables() {
        return variables;
    }

    public String getInstallPath() {
        return getVariable("INSTALL_PATH");
    }

    public void setInstallPath(String path) {
        setVariable("INSTALL_PATH", path);
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }

    public RulesEngine getRules() {
        return rules;
    }

    public Pack getPackage(String id) {
        return packs.get(id);
    }

    public void addPack(Pack pack) {
        packs.put(pack.id, pack);
    }
}
