/*
 * Checks that no two install variables of one configuration hold the same port, with each value
 * trimmed before comparing. validateData collects the names under the prefix from getConfig, drops
 * the subclass's exclusions, adds its inclusions, and then walks the names in sorted order. Each
 * port is recorded against the first name that holds it. At the first repeat, the langpack text is
 * formatted into the message field and ERROR is returned. getFormattedMessage then returns that
 * field.
 */
package com.redhat.installer.asconfiguration.ports.validator;

import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.installer.DataValidator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Checks that no two port variables of one configuration hold the same port. The variables are
 * those named "getConfig().name", less the exclusions, plus those the inclusions name.
 */
public abstract class PortCollisionValidator implements DataValidator {

	private String message;

	protected abstract String getConfig();

	protected List<String> getInclusions() {
		return new ArrayList<>();
	}

	protected List<String> getExclusions() {
		return new ArrayList<>();
	}

	@Override
	public DataValidator.Status validateData(AutomatedInstallData adata) {
		// The TreeSet keeps the walk sorted, so the earlier name owns a port and is reported
		// first: with standalone.ajp and standalone.https both on 8443, the message reads
		// "standalone.ajp and standalone.https both use port 8443."
		TreeSet<String> names = new TreeSet<>();
		for (String name : adata.getVariables().stringPropertyNames()) {
			if (name.startsWith(getConfig() + ".")) {
				names.add(name);
			}
		}
		names.removeAll(getExclusions());
		names.addAll(getInclusions());

		Map<String, String> portOwners = new HashMap<>();
		for (String name : names) {
			String port = adata.getVariable(name);
			// Unset or blank variables are skipped, so empty ports never collide, and an inclusion
			// that names an unset variable simply drops out.
			if (port == null || port.trim().isEmpty()) {
				continue;
			}
			String other = portOwners.putIfAbsent(port.trim(), name);
			if (other != null) {
				message = String.format(adata.langpack.getString(getErrorMessageId()), other, name, port.trim());
				return Status.ERROR;
			}
		}
		return Status.OK;
	}

	@Override
	public String getErrorMessageId() {
		return "port.collision";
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
