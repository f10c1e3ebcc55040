package com.redhat.installer;

import com.izforge.izpack.LocaleDatabase;
import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.panels.ProcessingClient;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;

/** Sets up the install data as the installer does: the langpack loaded, no variables yet. */
public abstract class InstallerTestSupport {
    protected AutomatedInstallData adata;

    @Before
    public void resetInstallData() throws Exception {
        adata = AutomatedInstallData.getInstance();
        adata.langpack = new LocaleDatabase(getClass().getResourceAsStream("/langpack.xml"));
        adata.getVariables().clear();
        adata.setAttribute("dynamic.component.values", null);
    }

    /** Parameters given as name, value, name, value... */
    protected static Map<String, String> params(String... namesAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }

    /** A field with one value and validator parameters given as name, value, name, value... */
    protected static ProcessingClient field(String text, String... params) {
        Map<String, String> map = params(params);
        return new ProcessingClient() {
            public String getFieldContents(int index) {
                return text;
            }

            public String getText() {
                return text;
            }

            public boolean hasParams() {
                return !map.isEmpty();
            }

            public Map<String, String> getValidatorParams() {
                return map;
            }
        };
    }
}
