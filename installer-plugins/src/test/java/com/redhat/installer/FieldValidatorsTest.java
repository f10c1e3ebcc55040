/*
 * Tests of panel field validators, each given a fake ProcessingClient from field() that carries
 * the text and the validator parameters. One data validator is subclassed inline to fix its binary
 * name, message id and failure status. The tests check the status each validator returns for good
 * and bad input.
 */
package com.redhat.installer;

import static org.junit.Assert.assertEquals;

import com.izforge.izpack.installer.DataValidator;
import com.izforge.izpack.panels.Validator.Status;
import com.redhat.installer.installation.validator.BinaryInPathValidator;
import com.redhat.installer.installation.validator.BlackListValidator;
import com.redhat.installer.installation.validator.EmptyPathValidator;
import com.redhat.installer.installation.validator.IsDirectoryValidator;
import com.redhat.installer.installation.validator.RolesValidator;
import com.redhat.installer.installation.validator.WritablePathValidator;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class FieldValidatorsTest extends InstallerTestSupport {

    @Test
    public void rolesRejectDuplicatesAndDefaults() {
        RolesValidator validator = new RolesValidator();
        // "a,b,a" repeats a and fails. An empty string passes, since it has no roles to repeat.
        assertEquals(Status.ERROR, validator.validate(field("a,b,a")));
        assertEquals(Status.OK, validator.validate(field("a,b")));
        assertEquals(Status.OK, validator.validate(field("")));
        // The "defaults" parameter lists names that may not be used: "admin" is in both lists, so
        // this fails, while "dev,ops" avoids them and passes.
        assertEquals(Status.ERROR, validator.validate(field("dev,admin", "defaults", "admin,guest")));
        assertEquals(Status.OK, validator.validate(field("dev,ops", "defaults", "admin,guest")));
    }

    @Test
    public void blackListFailsListedWordsWithTheChosenStatus() {
        BlackListValidator validator = new BlackListValidator();
        assertEquals(Status.ERROR, validator.validate(field("root", "blacklist", "root,admin")));
        // The parameter warning=true turns a match into WARNING instead of ERROR; a word not in
        // the list gives OK.
        assertEquals(Status.WARNING, validator.validate(field("admin", "blacklist", "root,admin", "warning", "true")));
        assertEquals(Status.OK, validator.validate(field("alice", "blacklist", "root,admin")));
    }

    @Test
    public void installPathChecks() throws Exception {
        File dir = Files.createTempDirectory("install").toFile();
        File file = File.createTempFile("install", ".txt", dir);
        // A path two levels below the temp directory that does not exist yet.
        String missing = new File(dir, "new/sub").getPath();

        // A regular file fails, while the directory passes even though it holds that file.
        assertEquals(Status.ERROR, new EmptyPathValidator().validate(field(file.getPath())));
        assertEquals(Status.OK, new EmptyPathValidator().validate(field(dir.getPath())));
        assertEquals(Status.WARNING, new IsDirectoryValidator().validate(field(file.getPath(), "warning", "true")));
        // A path that does not exist yet is accepted by both validators.
        assertEquals(Status.OK, new IsDirectoryValidator().validate(field(missing)));
        assertEquals(Status.OK, new WritablePathValidator().validate(field(missing)));
    }

    @Test
    public void binaryFoundOnThePathOrNot() {
        // This relies on an executable named "sh" being on the PATH of the test machine.
        assertEquals(DataValidator.Status.OK, binary("sh").validateData(adata));
        BinaryInPathValidator missing = binary("no-such-binary-here");
        assertEquals(DataValidator.Status.WARNING, missing.validateData(adata));
        // The test expects the warning id itself as the formatted message.
        assertEquals("binary.missing", missing.getFormattedMessage());
    }

    private static BinaryInPathValidator binary(String name) {
        // The subclass supplies the id, the binary name and the failure status, so a missing
        // binary yields WARNING.
        return new BinaryInPathValidator() {
            protected String getWarningId() {
                return "binary.missing";
            }

            protected String getBinaryName() {
                return name;
            }

            protected DataValidator.Status getFailureStatus() {
                return DataValidator.Status.WARNING;
            }
        };
    }
}
