package com.redhat.installer.installation.validator;

import com.izforge.izpack.panels.ProcessingClient;
import com.izforge.izpack.panels.Validator;
import com.izforge.izpack.util.IoHelper;

import java.io.File;

public class WritablePathValidator implements Validator {
    /*
     * Here verifies if we can write in the path that we're about to specify. The
     * problem with simply checking write access is that the installation directory
     * often won't exist yet, so we look for the existing parent and check that.
     */
    @Override
    public Status validate(ProcessingClient client) {
        Status failureStatus = Status.ERROR;
        if (client.hasParams() && Boolean.parseBoolean(client.getValidatorParams().get("warning"))) {
            failureStatus = Status.WARNING;
        }

        String path = client.getFieldContents(0);
        // Null when no ancestor of the path exists, which fails validation.
        File existParent = IoHelper.existingParent(new File(path));
        // Only the nearest existing ancestor's write permission is checked, not that of each
        // directory still to be created.
        return (existParent != null && existParent.canWrite()) ? Status.OK : failureStatus;
    }
}
