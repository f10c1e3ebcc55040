/*
 * Starts the bundle by having the shared ConfigHandler read the saved settings file and schedule
 * the recurring upload; stopping the bundle performs no work.
 */
package lannetix;

import lannetix.handler.ConfigHandler;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

	/* @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext) */
	public void stop(BundleContext bundleContext) {}

	/* @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext) */
	public void start(BundleContext bundleContext) {
		ConfigHandler.getInstance().handleConfig();
	}
}
