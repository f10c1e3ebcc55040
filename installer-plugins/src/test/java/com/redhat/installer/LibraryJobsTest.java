/*
 * Checks three pieces of the installer that lean on libraries, using the shared install data
 * adata. SetVaultSalt must store an eight-character alphanumeric salt. The embedded host
 * controller's start template must fill the home and then the host config. The security logger
 * must give Japanese text for Locale.JAPANESE and English for Locale.ROOT.
 */
package com.redhat.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.redhat.installer.asconfiguration.ascontroller.EmbeddedController;
import com.redhat.installer.asconfiguration.ascontroller.EmbeddedHostController;
import com.redhat.installer.installation.action.SetVaultSalt;

import java.util.Locale;

import org.jboss.as.security.logging.SecurityLogger;
import org.jboss.logging.Logger;
import org.junit.Test;

public class LibraryJobsTest extends InstallerTestSupport {

    @Test
    public void vaultSaltIsEightAlphanumerics() {
        // No UI handler is passed; the test only reads vault.salt afterwards.
        new SetVaultSalt().executeAction(adata, null);
        assertTrue(adata.getVariable("vault.salt").matches("[A-Za-z0-9]{8}"));
    }

    @Test
    public void embeddedHostControllerCommands() {
        EmbeddedController controller = new EmbeddedHostController();
        assertEquals("embed-host-controller --jboss-home=\"/opt/eap\" --host-config=host.xml",
                String.format(controller.getStartCommand(), "/opt/eap", "host.xml"));
        assertEquals("embedded.domain", controller.getServerVariable());
    }

    @Test
    @SuppressWarnings("removal")
    public void japaneseSecurityMessages() {
        SecurityLogger logger = Logger.getMessageLogger(SecurityLogger.class, "org.jboss.as.security", Locale.JAPANESE);
        assertEquals("WFLYSEC0011: 引数 user は null です。", logger.nullArgument("user"));
        assertEquals("WFLYSEC0101: JSSE セキュリティードメイン jsse で key-manager 設定が見つかりませんでした",
                logger.unableToLocateComponentInJSSEDomain("key-manager", "jsse"));
        // The message id WFLYSEC0011 is the same in both languages, and only the text after it
        // changes.
        assertEquals("WFLYSEC0011: Argument user is null",
                Logger.getMessageLogger(SecurityLogger.class, "x", Locale.ROOT).nullArgument("user"));
    }
}
