/*
 * Port collision check bound to the host configuration.
 */
package com.redhat.installer.asconfiguration.ports.validator;

public class HostCollisionValidator extends PortCollisionValidator {

	@Override
	protected String getConfig() {
		return "host";
	}

}
