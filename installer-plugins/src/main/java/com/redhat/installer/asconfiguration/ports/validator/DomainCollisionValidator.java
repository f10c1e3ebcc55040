/*
 * Port collision check for the domain.default configuration that also brings the host's native and
 * HTTP management port keys into the check.
 */
package com.redhat.installer.asconfiguration.ports.validator;

import java.util.ArrayList;
import java.util.List;

public class DomainCollisionValidator extends PortCollisionValidator {

	@Override
	protected String getConfig() {
		return "domain.default";
	}

	@Override
	protected List<String> getInclusions() {
		// A fresh list is built on each call.
		List<String> retVal = new ArrayList<>();
		retVal.add("host.management-native");
		retVal.add("host.management-http");
		return retVal;
	}

}
