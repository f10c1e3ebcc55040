/*
 * Checks each JDBC driver jar path held in the shared install data and stops at the first path
 * that JarUtils rejects. On a rejection it stores a localized message that names the path. Paths
 * come from a stack attribute, and the first string of each entry is taken as the jar path.
 */
package com.redhat.installer.asconfiguration.jdbc.validator;

import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.panels.MultiMessageValidator;
import com.izforge.izpack.panels.ProcessingClient;
import com.izforge.izpack.panels.Validator;
import com.redhat.installer.asconfiguration.utils.JarUtils;

import java.util.List;
import java.util.Stack;

public class JDBCJarExistsValidator implements Validator, MultiMessageValidator {

	/**
	 * Set only when a path is rejected; getMessage returns it.
	 */
	private String formatedMessage;

	public Status validate(ProcessingClient client) {
		AutomatedInstallData adata = AutomatedInstallData.getInstance();

		@SuppressWarnings("unchecked")
		Stack<List<String>> stack = (Stack<List<String>>) adata.getAttribute("dynamic.component.values");

		// When the attribute is absent, no path is checked and the result is OK.
		if (stack != null) {
			Status failureStatus = Status.ERROR;

			// Validator parameter warning=true turns every failure into WARNING; with no
			// parameters, failures stay ERROR.
			if (client.hasParams() && Boolean.parseBoolean(client.getValidatorParams().get("warning"))) {
				failureStatus = Status.WARNING;
			}

			// Walks from index 0, the bottom of the stack, upward, so the earliest failing entry
			// decides the message.
			for (int i=0; i < stack.size(); i++) {
				String jarPath = stack.get(i).get(0);

				// Codes 1 to 5 each select their own langpack format with the path filled in; any
				// other code passes, and the loop moves on.
				switch (JarUtils.verifyJarPath(jarPath)) {
					case 1:
						setFormattedMessage(String.format(adata.langpack.getString("JBossJDBCDriverSetupPanel.path.error"), jarPath));
						return failureStatus;
					case 2:
						setFormattedMessage(String.format(adata.langpack.getString("JBossJDBCDriverSetupPanel.path.notzip"), jarPath));
						return failureStatus;
					case 3:
						setFormattedMessage(String.format(adata.langpack.getString("JBossJDBCDriverSetupPanel.path.emptyzip"), jarPath));
						return failureStatus;
					case 4:
						setFormattedMessage(String.format(adata.langpack.getString("JBossJDBCDriverSetupPanel.path.remote.error"), jarPath));
						return failureStatus;
					case 5:
						setFormattedMessage(String.format(adata.langpack.getString("JBossJDBCDriverSetupPanel.path.exception.error"), jarPath));
						return failureStatus;
					default:
						break;
				}
			}
		}

		return Status.OK;
	}

	public void setFormattedMessage(String message) {
		formatedMessage = message;
	}

	public String getMessage() {
		return formatedMessage;
	}

}
