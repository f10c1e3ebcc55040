/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack.panels;

import java.util.Map;

public interface ProcessingClient {
    String getFieldContents(int index);

    String getText();

    boolean hasParams();

    Map<String, String> getValidatorParams();
}
