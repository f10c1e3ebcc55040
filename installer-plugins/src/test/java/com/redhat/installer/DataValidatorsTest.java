/*
 * Unit tests for install-data validators, run against the shared install data that the support
 * class resets before each test. Each test configures a validator from name/value pairs and sets
 * variables. It then checks the returned status and, where asked, the message formatted from the
 * test langpack. The port tests exercise the prefix, sorting and exclusion rules of
 * PortCollisionValidator through its subclasses.
 */
package com.redhat.installer;

import static org.junit.Assert.assertEquals;

import com.izforge.izpack.Pack;
import com.izforge.izpack.installer.DataValidator.Status;
import com.izforge.izpack.installer.ParameteredDataValidator;
import com.redhat.installer.asconfiguration.datasource.validator.GreaterThanDataValidator;
import com.redhat.installer.asconfiguration.ports.validator.DomainCollisionValidator;
import com.redhat.installer.asconfiguration.ports.validator.FullHaStandaloneCollisionValidator;
import com.redhat.installer.asconfiguration.ports.validator.StandaloneCollisionValidator;
import com.redhat.installer.installation.validator.NotEqualDataValidator;
import com.redhat.installer.installation.validator.PathLengthValidator;

import org.junit.Test;

public class DataValidatorsTest extends InstallerTestSupport {

    /**
     * Turns the name/value pairs into the map setParameters takes and returns the same validator,
     * typed as given, so it can be built inline.
     */
    private static <T extends ParameteredDataValidator> T with(T validator, String... params) {
        validator.setParameters(params(params));
        return validator;
    }

    @Test
    public void greaterThanFailsOnlyBelow() {
        // key1 names "max" and key2 names "min". With 5 against 10 the result is ERROR, and with
        // 10 against 10 it is OK, so equal values pass. The "error" parameter picks the langpack
        // key whose text is expected below.
        GreaterThanDataValidator validator = with(new GreaterThanDataValidator(), "key1", "max", "key2", "min", "error", "tomcat.serverfile.failed");
        adata.setVariable("max", "5");
        adata.setVariable("min", "10");
        assertEquals(Status.ERROR, validator.validateData(adata));
        assertEquals("Could not modify conf/server.xml.", validator.getFormattedMessage());
        adata.setVariable("max", "10");
        assertEquals(Status.OK, validator.validateData(adata));
    }

    @Test
    public void notEqualFailsOnEqualOrMissingValues() {
        NotEqualDataValidator validator = with(new NotEqualDataValidator(), "variable", "user", "value", "admin", "messageId", "tomcat.serverfile.failed");
        // The "user" variable is not set yet, so a missing value must also give ERROR before the
        // equal-value case is tried.
        assertEquals(Status.ERROR, validator.validateData(adata));
        adata.setVariable("user", "admin");
        assertEquals(Status.ERROR, validator.validateData(adata));
        assertEquals("Could not modify conf/server.xml.", validator.getFormattedMessage());
        adata.setVariable("user", "alice");
        assertEquals(Status.OK, validator.validateData(adata));
    }

    @Test
    public void pathLengthAddsTheLongestPackPath() {
        adata.setVariable("dir", "/opt/server");
        adata.addPack(new Pack("core", 100));
        adata.addPack(new Pack("docs", 5000));
        // The same directory passes when only core is named but fails once docs is added to the
        // pack list.
        assertEquals(Status.OK, with(new PathLengthValidator(), "packs", "core", "variable", "dir").validateData(adata));
        assertEquals(Status.ERROR, with(new PathLengthValidator(), "packs", "core,docs", "variable", "dir").validateData(adata));
        // A pack name that matches no added pack gives ERROR with the configuration message rather
        // than being ignored.
        PathLengthValidator unknownPack = with(new PathLengthValidator(), "packs", "core,none", "variable", "dir");
        assertEquals(Status.ERROR, unknownPack.validateData(adata));
        assertEquals("Invalid configuration in IzPack xmls.", unknownPack.getFormattedMessage());
        // The "\0" puts a NUL character inside the path, which the validator is expected to reject
        // with a message mentioning it.
        adata.setVariable("dir", "/opt/bad\0dir");
        PathLengthValidator invalid = with(new PathLengthValidator(), "packs", "core", "variable", "dir");
        assertEquals(Status.ERROR, invalid.validateData(adata));
        assertEquals(true, invalid.getFormattedMessage().contains("Nul character"));
    }

    @Test
    public void portCollisionsWithinOneConfiguration() {
        // "standalone-ha.xml.http" does not start with "standalone.", so its 8080 lies outside
        // this validator's set and causes no clash.
        adata.setVariable("standalone.http", "8080");
        adata.setVariable("standalone.https", "8443");
        adata.setVariable("standalone-ha.xml.http", "8080");
        StandaloneCollisionValidator standalone = new StandaloneCollisionValidator();
        assertEquals(Status.OK, standalone.validateData(adata));
        // ajp now shares 8443 with https. Sorted order puts standalone.ajp first, so it is named
        // as the owner in the expected message.
        adata.setVariable("standalone.ajp", "8443");
        assertEquals(Status.ERROR, standalone.validateData(adata));
        assertEquals("standalone.ajp and standalone.https both use port 8443.", standalone.getFormattedMessage());
    }

    @Test
    public void portCollisionExclusionsAndInclusions() {
        // Both names hold 8080 yet the expected result is OK, so this case relies on the
        // subclass's exclusions dropping one of them.
        adata.setVariable("standalone-full-ha.xml.http", "8080");
        adata.setVariable("standalone-full-ha.xml.modcluster", "8080");
        assertEquals(Status.OK, new FullHaStandaloneCollisionValidator().validateData(adata));
        // The host variable shares 9990 with the domain variable, and ERROR is expected, so this
        // relies on the domain validator including the host name in its set.
        adata.setVariable("domain.default.http", "9990");
        adata.setVariable("host.management-http", "9990");
        assertEquals(Status.ERROR, new DomainCollisionValidator().validateData(adata));
    }
}
