/*
 * Fails only when the first field names an existing regular file, so missing paths and directories
 * pass. It returns ERROR, or WARNING when the "warning" parameter is true.
 */
package com.redhat.installer.installation.validator;

import com.izforge.izpack.panels.ProcessingClient;
import com.izforge.izpack.panels.Validator;

import java.io.File;

public class EmptyPathValidator implements Validator {
    @Override
    public Status validate(ProcessingClient client) {
        Status failureStatus = Status.ERROR;
        if (client.hasParams() && Boolean.parseBoolean(client.getValidatorParams().get("warning"))) {
            failureStatus = Status.WARNING;
        }

        String pathString = client.getFieldContents(0);
        File path = new File(pathString);

        return !path.isFile() ? Status.OK : failureStatus;
    }
}
