/*
 * Fails when the first field names something that exists but is not a directory. It returns ERROR,
 * or WARNING when the "warning" parameter is true.
 */
package com.redhat.installer.installation.validator;

import com.izforge.izpack.panels.ProcessingClient;
import com.izforge.izpack.panels.Validator;

import java.io.File;

public class IsDirectoryValidator implements Validator {

    @Override
    public Status validate(ProcessingClient client) {

        Status failureStatus = Status.ERROR;
        if (client.hasParams() && Boolean.parseBoolean(client.getValidatorParams().get("warning"))) {
            failureStatus = Status.WARNING;
        }

        String path = client.getFieldContents(0);
        File file = new File(path);
        // A path that does not exist yet passes, as does an existing directory.
        return (file.exists() && !file.isDirectory()) ? failureStatus : Status.OK;
    }
}
