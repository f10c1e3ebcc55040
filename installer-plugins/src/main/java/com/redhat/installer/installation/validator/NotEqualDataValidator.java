package com.redhat.installer.installation.validator;

import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.installer.DataValidator;
import com.izforge.izpack.installer.ParameteredDataValidator;

/**
 * Validator that validates that a given string is NOT equal to another given string.
 *
 * Parameters:
 *  variable - The name of the first string to check for equality
 *  value - The second string to check for equality against the first variable string
 *  messageId - The key in the langpack file to retrieve whose value when the validation fails
 */
public class NotEqualDataValidator extends ParameteredDataValidator {

    /**
     * The Automated Install Data from which to retrieve the first string to check
     * and the langpack for error message
     */
    private AutomatedInstallData adata;

    /**
     * Set on every validateData call from the "messageId" parameter and used for both error and
     * warning text.
     */
    private String messageId;

    @Override
    public DataValidator.Status validateData(AutomatedInstallData adata) {

        // Store the data reference so the error message can be retrieved later
        this.adata = adata;

        // Get the keys from the langpack to retrieve the correct error message
        messageId = getParameters().get("messageId");

        // Get the first variable to compare
        String variableValue = adata.getVariable(getParameters().get("variable"));
        // A missing variable fails the same way as an equal value, so the user sees the same
        // message.
        if (variableValue == null) {
            return Status.ERROR;
        }

        // Get the value being compared against
        String notEqualValue = getParameters().get("value");
        // Without a "value" parameter there is nothing to compare against, so validation fails
        // rather than passes.
        if (notEqualValue == null) {
            return Status.ERROR;
        }

        // Return the invalid status if the variable is equal to the given value
        // Since we are validating !=
        return variableValue.equals(notEqualValue) ? Status.ERROR : Status.OK;
    }

    @Override
    public String getErrorMessageId() {
        return messageId;
    }

    @Override
    public String getWarningMessageId() {
        // Uses the same langpack key for warnings, so either status shows one message.
        return getErrorMessageId();
    }

    @Override
    public boolean getDefaultAnswer() {
        return false;
    }

    /**
     * Use the Automated Install Data reference stored earlier and it's langpack to get the error message
     *
     * @return The proper error message localized from the langpack
     */
    @Override
    public String getFormattedMessage() {
        // Relies on validateData having run first, since that is where adata and messageId are
        // set.
        return adata.langpack.getString(getErrorMessageId());
    }
}
