/*
 * Port collision check bound to the standalone configuration.
 */
package com.redhat.installer.asconfiguration.ports.validator;

public class StandaloneCollisionValidator extends PortCollisionValidator {

	@Override
	protected String getConfig() {
		return "standalone";
	}

}
