/*
 * Port collision check for standalone-full-ha.xml that leaves out its jgroups-mping, messaging and
 * modcluster port keys.
 */
package com.redhat.installer.asconfiguration.ports.validator;

import java.util.ArrayList;

public class FullHaStandaloneCollisionValidator extends PortCollisionValidator {

	@Override
	protected String getConfig() {
		return "standalone-full-ha.xml";
	}

	@Override
	protected ArrayList<String> getExclusions() {
		// Each excluded key is the config file name followed by a port name.
		ArrayList<String> exclusions = new ArrayList<>();
		exclusions.add("standalone-full-ha.xml.jgroups-mping");
		exclusions.add("standalone-full-ha.xml.messaging");
		exclusions.add("standalone-full-ha.xml.modcluster");
		return exclusions;
	}

}
