/*
 * Port collision check bound to the standalone-full.xml configuration.
 */
package com.redhat.installer.asconfiguration.ports.validator;

public class FullStandaloneCollisionValidator extends PortCollisionValidator {

	@Override
	protected String getConfig() {
		return "standalone-full.xml";
	}

}
