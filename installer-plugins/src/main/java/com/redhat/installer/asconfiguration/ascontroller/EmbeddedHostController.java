/*
 * Supplies the variable name and the CLI command strings that start and stop an embedded host
 * controller.
 */
package com.redhat.installer.asconfiguration.ascontroller;

public class EmbeddedHostController extends EmbeddedController {

	@Override
	public String getServerVariable() {
		return "embedded.domain";
	}

	@Override
	public String getStartCommand() {
		// The first %s is placed inside quotes for the home path, and the second is the host
		// config name.
		return "embed-host-controller --jboss-home=\"%s\" --host-config=%s";
	}

	@Override
	public String getShutdownCommand() {
		return "stop-embedded-host-controller";
	}

}
