package com.redhat.installer.installation.validator;

import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.installer.DataValidator;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Validator to check that a specified binary can be found on the PATH
 */
public abstract class BinaryInPathValidator implements DataValidator {

    /**
     * Get the id of the warning message
     * @return The id of the warning message
     */
    protected abstract String getWarningId();

    /**
     * Get the name of the binary that needs to be in the path
     * For example: "mvn" or "java"
     * @return The name of the binary
     */
    protected abstract String getBinaryName();

    /**
     * Get the status to be set when binary not in PATH
     * Either Status.WARNING or Status.ERROR
     * @return Appropriate failure status
     */
    protected abstract DataValidator.Status getFailureStatus();

    /**
     * Searches each PATH entry for a file named exactly as getBinaryName() returns; no extension
     * is added, so the name must match the file on disk.
     */
    @Override
    public DataValidator.Status validateData(AutomatedInstallData adata) {
        String executableName = getBinaryName();

        // The separator is quoted so it is split on literally; an empty PATH entry becomes an
        // empty path, which resolves against the working directory.
        boolean existsInPath = Stream.of(System.getenv("PATH").split(Pattern.quote(File.pathSeparator)))
                .map(Paths::get)
                .anyMatch(path -> Files.exists(path.resolve(executableName)));

        return existsInPath ? Status.OK : getFailureStatus();
    }

    /**
     * Failure is reported only through the warning id, so no error id is given.
     */
    @Override
    public String getErrorMessageId() {
        return null;
    }

    @Override
    public String getWarningMessageId() {
        return getWarningId();
    }

    @Override
    public boolean getDefaultAnswer() {
        return false;
    }

    @Override
    public String getFormattedMessage() {
        return AutomatedInstallData.getInstance().langpack.getString(getWarningId());
    }
}
