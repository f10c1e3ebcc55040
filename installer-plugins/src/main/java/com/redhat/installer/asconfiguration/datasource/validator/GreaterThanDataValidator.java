/*
 * Fails when the integer variable named by parameter key1 is smaller than the one named by key2,
 * and passes on equal values.
 */
package com.redhat.installer.asconfiguration.datasource.validator;

import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.installer.DataValidator;
import com.izforge.izpack.installer.ParameteredDataValidator;

import java.util.Map;

public class GreaterThanDataValidator extends ParameteredDataValidator {

	String errorMessage;

	public DataValidator.Status validateData(AutomatedInstallData adata) {

		Map<String, String> parameters = getParameters();
		String key1 = parameters.get("key1");
		String key2 = parameters.get("key2");
		String errorKey = parameters.get("error");

		// Integer.parseInt throws NumberFormatException if a value is not a decimal integer; for
		// example 4 against 5 gives ERROR, while 5 against 5 or 6 against 5 gives OK.
		int val1 = Integer.parseInt(adata.getVariable(key1));
		int val2 = Integer.parseInt(adata.getVariable(key2));
		// The message is looked up before the comparison, so getFormattedMessage returns it on
		// either result.
		errorMessage = adata.langpack.getString(errorKey);

		if (val1 < val2) {
			return DataValidator.Status.ERROR;
		}

		return DataValidator.Status.OK;
	}

	public String getErrorMessageId() {
		return null;
	}

	public String getWarningMessageId() {
		return null;
	}

	public boolean getDefaultAnswer() {
		return false;
	}

	public String getFormattedMessage() {
		return errorMessage;
	}
}
