package com.redhat.installer.installation.validator;

import com.izforge.izpack.Pack;
import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.installer.DataValidator;
import com.izforge.izpack.installer.ParameteredDataValidator;
import com.izforge.izpack.util.ErrorIzpackPathException;
import com.izforge.izpack.util.FileUtil;
import com.izforge.izpack.util.WarningIzpackPathException;

import java.util.ArrayList;
import java.util.List;

/**
 * Error and warning ids are null; the text shown comes from the message field via
 * getFormattedMessage.
 */
public class PathLengthValidator extends ParameteredDataValidator {

    private String message;

    /**
     * Ensure that the given path will work on the current system.
     * Checks whether the current system can support the full length of the selections.
     * The length of the longest file path across the selected packs is used as an
     * offset to the installation directory. Make sure that the full path will resolve
     * on the current filesystem and that it is short enough.
     * @param path The directory that we are installing in. This is not canonicalized in any way.
     * @param packs The list of packs we've selected for installation
     * @return ERROR or WARNING if the system cannot support the selected data, OK otherwise.
     */
    public DataValidator.Status checkPathLength(String path, List<Pack> packs) {

        // Start with no offset
        int longest = 0;

        // Find out the largest file path across all packs and add that
        // to the installation directory name:
        for (Pack pi : packs) {
            // Keeps the maximum longestPath over the selected packs; with no packs the offset
            // stays 0, so only the directory itself is checked.
            longest = longest < pi.longestPath ? pi.longestPath : longest;
        }

        //Make sure it doesn't get too long
        try {
            // A plain false returns ERROR here without updating message, so the text shown is
            // whatever an earlier call left.
            if (!FileUtil.isPathValidOffset(path, longest)) {
                return Status.ERROR;
            }

        } catch (WarningIzpackPathException wipe) {
            // Not a pass, not an error
            message = wipe.getMessage();
            // A warning exception carries its own text, which replaces the message so the user
            // sees why the path is doubtful.
            return Status.WARNING;

        } catch (ErrorIzpackPathException eipe) {
            message = eipe.getMessage();
            return Status.ERROR;
        }

        return Status.OK;
    }

    @Override
    public DataValidator.Status validateData(AutomatedInstallData adata) {
        // With no parameters there is no pack list or variable name to check, so this fails.
        if (getParameters().isEmpty()) {
            return Status.ERROR;
        }

        String packString = getParameters().get("packs");
        String variableString = getParameters().get("variable");

        List<Pack> packList = new ArrayList<>();
        // Pack ids are comma-separated and not trimmed, so "a, b" looks up " b".
        String[] packIds = packString.split(",");
        for (String packId : packIds) {
            Pack toAdd = adata.getPackage(packId);
            // Any unknown id stops the check, since a partial pack list would understate the
            // longest path.
            if (toAdd == null) {
                // use different message in case the pack set is not configured correctly
                // it is supposed to indicate a bug in xml of IzPack rather than user input
                message = "Invalid configuration in IzPack xmls.";
                return Status.ERROR;
            }
            packList.add(adata.getPackage(packId));
        }

        // The "variable" parameter names the install variable holding the target directory.
        return checkPathLength(adata.getVariable(variableString), packList);
    }

    @Override
    public String getErrorMessageId() {
        return null;
    }

    @Override
    public String getWarningMessageId() {
        return null;
    }

    @Override
    public boolean getDefaultAnswer() {
        return false;
    }

    @Override
    public String getFormattedMessage() {
        return message;
    }
}
