package com.redhat.installer.asconfiguration.ascontroller;

/**
 * An embedded server the installer drives through the CLI: the variable naming it and the
 * commands that start and stop it.
 */
public abstract class EmbeddedController {

	public abstract String getServerVariable();

	public abstract String getStartCommand();

	public abstract String getShutdownCommand();
}
