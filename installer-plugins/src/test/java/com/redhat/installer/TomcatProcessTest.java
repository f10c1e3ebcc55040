/*
 * Runs the Tomcat process-panel jobs against a throwaway Tomcat home and reads back the XML they
 * write. The jobs are adding a user to tomcat-users.xml, adding a valve to server.xml and adding a
 * Resource to context.xml. Before each test, a new temp directory gets minimal conf files and a
 * fake bin/digest.sh, and the install path is pointed at it. That lets the jobs find their files
 * through the install data. Messages the jobs send to the panel are collected in order, so a test
 * can assert exactly what the user would see.
 */
package com.redhat.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.izforge.izpack.util.AbstractUIProcessHandler;
import com.redhat.installer.installation.processpanel.TomcatAddDataSource;
import com.redhat.installer.installation.processpanel.TomcatAddUser;
import com.redhat.installer.installation.processpanel.TomcatModifyServer;
import com.redhat.installer.installation.util.TomcatUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Element;

public class TomcatProcessTest extends InstallerTestSupport {
    private Path home;
    private final List<String> panel = new ArrayList<>();
    /**
     * The boolean marks error output, which gets the "error: " prefix, so success and failure
     * lines can be told apart in assertions.
     */
    private final AbstractUIProcessHandler handler = (message, error) -> panel.add((error ? "error: " : "") + message);

    @Before
    public void tomcatHome() throws Exception {
        // A new directory per test, so users or resources written by one test never reach another.
        home = Files.createTempDirectory("tomcat");
        Files.createDirectory(home.resolve("conf"));
        Files.writeString(home.resolve("conf/tomcat-users.xml"), "<tomcat-users>\n  <role rolename=\"manager\"/>\n</tomcat-users>");
        // Two Host elements with localhost second, so the valve test shows the job picks the host
        // by its name and not by its position.
        Files.writeString(home.resolve("conf/server.xml"), "<Server><Service><Engine>"
                + "<Realm className=\"org.apache.catalina.realm.UserDatabaseRealm\"/>"
                + "<Host name=\"other\"/><Host name=\"localhost\"/></Engine></Service></Server>");
        Files.writeString(home.resolve("conf/context.xml"), "<Context/>");
        // Tomcat's digest tool prints "password:hash"; this one shows the handler settings it got.
        Files.createDirectory(home.resolve("bin"));
        // The fake tool echoes its eleventh argument, then "hashed-" and arguments 2, 8 and 10.
        // The stored password therefore shows which settings the job passed to it.
        Files.writeString(home.resolve("bin/digest.sh"), "#!/bin/sh\necho \"${11}:hashed-$2-$8-${10}\"\n");
        home.resolve("bin/digest.sh").toFile().setExecutable(true);
        // The run calls get no home argument, so the install path must be set before any job runs.
        adata.setInstallPath(home.toString());
    }

    /**
     * Parses the file fresh from disk and returns the last element with that tag, which is where a
     * newly appended entry lands. If the tag is absent, item(-1) gives null.
     */
    private Element last(String file, String tag) throws Exception {
        var nodes = TomcatUtils.getXmlDocument(home.resolve("conf/" + file)).getElementsByTagName(tag);
        return (Element) nodes.item(nodes.getLength() - 1);
    }

    @Test
    public void addUser() throws Exception {
        // Arguments are username, password and a comma-separated role list.
        assertTrue(TomcatAddUser.run(handler, new String[] {"alice", "secret", "manager,admin"}));
        Element user = last("tomcat-users.xml", "user");
        assertEquals("alice", user.getAttribute("username"));
        assertEquals("manager,admin", user.getAttribute("roles"));
        // The default server.xml names no CredentialHandler, so the password is stored as given,
        // not hashed.
        assertEquals("secret", user.getAttribute("password"));
        assertEquals(List.of("Added user alice to conf/tomcat-users.xml."), panel);
    }

    @Test
    public void addUserHashesWithTheRealmsCredentialHandler() throws Exception {
        // Replaces server.xml with a realm that names a credential handler class and algorithm;
        // this is what makes the job call the digest tool.
        Files.writeString(home.resolve("conf/server.xml"), "<Server><Realm className=\"org.apache.catalina.realm.UserDatabaseRealm\">"
                + "<CredentialHandler className=\"org.apache.catalina.realm.SecretKeyCredentialHandler\" algorithm=\"PBKDF2WithHmacSHA256\"/>"
                + "</Realm></Server>");
        // The colon in the password checks that the job keeps only the hash from the tool's output
        // "se:cret:hashed-...", even though the password itself contains a colon.
        assertTrue(TomcatAddUser.run(handler, new String[] {"alice", "se:cret", "manager"}));
        // Traced through the script: $2 is the algorithm, $8 is 256 and $10 is the handler class,
        // joined by dashes after "hashed-".
        assertEquals("hashed-PBKDF2WithHmacSHA256-256-org.apache.catalina.realm.SecretKeyCredentialHandler",
                last("tomcat-users.xml", "user").getAttribute("password"));
    }

    @Test
    public void addUserFailsWithoutUsersFile() throws Exception {
        Files.delete(home.resolve("conf/tomcat-users.xml"));
        // With the users file gone, run returns false and reports one error line instead of
        // throwing.
        assertFalse(TomcatAddUser.run(handler, new String[] {"alice", "secret", "manager"}));
        assertEquals(List.of("error: Could not add the user to conf/tomcat-users.xml."), panel);
    }

    @Test
    public void modifyServerAddsTheValveToLocalhost() throws Exception {
        // The server job takes no arguments.
        assertTrue(TomcatModifyServer.run(handler, new String[0]));
        Element valve = last("server.xml", "Valve");
        // The valve's parent is the Host named localhost, not the "other" Host that comes first.
        assertEquals("localhost", ((Element) valve.getParentNode()).getAttribute("name"));
        assertEquals("org.kie.integration.tomcat.JACCValve", valve.getAttribute("className"));
    }

    @Test
    public void addDataSourceSplitsTheDb2Url() throws Exception {
        adata.setVariable("jdbc.driver.spliturl", "true");
        adata.setVariable("jdbc.driver.vendor.name", "ibmdb2");
        adata.setVariable("jdbc.datasource.connectionurl", "jdbc:db2://db.example:50000/SAMPLE:user=x;");
        // Semicolon-separated name=value pairs; each becomes its own attribute, so maxTotal=20
        // shows up as maxTotal="20".
        adata.setVariable("jdbc.driver.customproperties", "maxTotal=20;maxIdle=5");
        // Arguments are name=value pairs; name= gives the Resource its name attribute.
        assertTrue(TomcatAddDataSource.run(handler, new String[] {"name=jdbc/ds", "type=javax.sql.DataSource"}));
        Element resource = last("context.xml", "Resource");
        assertEquals("jdbc/ds", resource.getAttribute("name"));
        assertEquals("20", resource.getAttribute("maxTotal"));
        assertEquals("db.example", resource.getAttribute("serverName"));
        assertEquals("50000", resource.getAttribute("portNumber"));
        assertEquals("SAMPLE", resource.getAttribute("databaseName"));
        assertEquals(List.of("Added resource jdbc/ds to conf/context.xml."), panel);
    }

    @Test
    public void addDataSourceSplitsSybaseOnlyWhenAsked() throws Exception {
        adata.setVariable("jdbc.driver.vendor.name", "sybase");
        adata.setVariable("jdbc.datasource.connectionurl", "jdbc:sybase:Tds:syb.example:5000/pubs?charset=utf8");
        // No spliturl variable yet, so the Sybase URL is not split, and the missing serverName
        // attribute reads back as an empty string.
        assertTrue(TomcatAddDataSource.run(handler, new String[] {"name=jdbc/a"}));
        assertEquals("", last("context.xml", "Resource").getAttribute("serverName"));
        // With the flag set on the same install data,
        // jdbc:sybase:Tds:syb.example:5000/pubs?charset=utf8 yields databaseName pubs, without the
        // query part.
        adata.setVariable("jdbc.driver.spliturl", "true");
        // This appends a second Resource, so last() now reads jdbc/b.
        assertTrue(TomcatAddDataSource.run(handler, new String[] {"name=jdbc/b"}));
        assertEquals("pubs", last("context.xml", "Resource").getAttribute("databaseName"));
    }
}
