/*
 * Tests each return code of JarUtils.verifyJarPath, using temporary local files, an unreachable
 * address and a loopback HTTP server. It also tests JDBCJarExistsValidator, which reads lists of
 * jar paths from the "dynamic.component.values" attribute and reports the first bad one.
 */
package com.redhat.installer;

import static org.junit.Assert.assertEquals;

import com.izforge.izpack.panels.Validator.Status;
import com.redhat.installer.asconfiguration.jdbc.validator.JDBCJarExistsValidator;
import com.redhat.installer.asconfiguration.utils.JarUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

public class JdbcJarTest extends InstallerTestSupport {

    /**
     * With withEntry false the stream is closed with no entries, giving a valid archive that
     * ZipFile opens with size 0, which yields code 3.
     */
    private static File zip(boolean withEntry) throws Exception {
        File file = File.createTempFile("driver", ".jar");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            if (withEntry) {
                out.putNextEntry(new ZipEntry("Driver.class"));
                out.write(1);
            }
        }
        return file;
    }

    @Test
    public void jarPathCodes() throws Exception {
        File text = File.createTempFile("driver", ".txt");
        // Plain text makes ZipFile throw ZipException, which yields code 2.
        Files.writeString(text.toPath(), "not a zip");
        assertEquals(0, JarUtils.verifyJarPath(zip(true).getPath()));
        assertEquals(1, JarUtils.verifyJarPath("/no/such/driver.jar"));
        assertEquals(2, JarUtils.verifyJarPath(text.getPath()));
        assertEquals(3, JarUtils.verifyJarPath(zip(false).getPath()));
        // The test relies on nothing listening on loopback port 9, so the fetch fails and code 4
        // comes back.
        assertEquals(4, JarUtils.verifyJarPath("http://127.0.0.1:9/driver.jar"));
    }

    @Test
    public void remoteJarIsFetchedAndChecked() throws Exception {
        byte[] jar = Files.readAllBytes(zip(true).toPath());
        // Port 0 lets the system choose a free port, which is read back from getAddress for the
        // URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/driver.jar", exchange -> {
            // The exact body length is sent, so the client reads the whole jar before the stream
            // closes.
            exchange.sendResponseHeaders(200, jar.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(jar);
            }
        });
        server.start();
        try {
            assertEquals(0, JarUtils.verifyJarPath("http://127.0.0.1:" + server.getAddress().getPort() + "/driver.jar"));
        } finally {
            // Stopping in finally frees the port even when the assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void validatorStopsAtTheFirstBadJar() throws Exception {
        // The good jar is pushed first and the empty jar second, so the validator warns about
        // index 1. After the pop only the good jar remains, and the result is OK.
        Stack<List<String>> jars = new Stack<>();
        jars.push(Collections.singletonList(zip(true).getPath()));
        jars.push(Collections.singletonList(zip(false).getPath()));
        adata.setAttribute("dynamic.component.values", jars);
        JDBCJarExistsValidator validator = new JDBCJarExistsValidator();
        assertEquals(Status.WARNING, validator.validate(field("", "warning", "true")));
        assertEquals("The driver jar " + jars.get(1).get(0) + " holds no entries.", validator.getMessage());
        jars.pop();
        assertEquals(Status.OK, validator.validate(field("")));
    }
}
