/*
 * Port collision check for standalone-ha.xml that leaves out the jgroups-mping and modcluster port
 * keys.
 */
package com.redhat.installer.asconfiguration.ports.validator;

import java.util.ArrayList;

public class HaStandaloneCollisionValidator extends PortCollisionValidator {

	@Override
	protected String getConfig() {
		return "standalone-ha.xml";
	}

	@Override
	protected ArrayList<String> getExclusions() {
		// Keys are the config file name followed by a port name.
		ArrayList<String> exclusions = new ArrayList<>();
		exclusions.add("standalone-ha.xml.jgroups-mping");
		exclusions.add("standalone-ha.xml.modcluster");
		return exclusions;
	}

}
