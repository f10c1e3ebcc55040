package example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.catalina.startup.Tomcat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The widget's pages as the platform serves them; the first test opens the settings first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WidgetPagesTest {
    private static final File DATA = new File(System.getProperty("lannetix.data"));
    private static Tomcat tomcat;

    @BeforeClass
    public static void startPlatform() throws Exception {
        DATA.mkdirs();
        for (File file : DATA.listFiles()) {
            file.delete();
        }
        tomcat = Platform.start(0);
    }

    @AfterClass
    public static void stopPlatform() throws Exception {
        tomcat.stop();
    }

    private static String page(String path, String form) throws Exception {
        return page(tomcat, path, form);
    }

    static String page(Tomcat tomcat, String path, String form) throws Exception {
        URL url = new URL("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/api/" + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String settings() throws Exception {
        return new String(Files.readAllBytes(new File(DATA, "config.json").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void defaultsSubmitAndReset() throws Exception {
        String first = page("tagLibWidgetView.sws", null);
        assertTrue(first.matches("(?s).*name=\"t_time\" value=\"(0[1-9]|1[0-2])[0-5][0-9](AM|PM)\".*"));
        assertTrue(first.contains("name=\"interval\" min=\"1\" value=\"12\""));
        assertTrue(settings().contains("\"interval\":12"));

        page("tagLibWidgetView.sws", "t_email=partner%40mail.example&t_time=0730AM&interval=6");
        String saved = page("tagLibWidgetView.sws", null);
        assertTrue(saved.contains("value=\"partner@mail.example\""));
        assertTrue(saved.contains("value=\"0730AM\""));
        assertTrue(settings().contains("\"time\":\"0730AM\""));
        assertTrue(new File(DATA, "device.json").isFile());

        String reset = page("tagLibWidgetView.sws", "t_email=partner%40mail.example&t_time=0730AM&interval=6&reset=Y");
        assertTrue(reset.contains("name=\"t_email\" value=\"\""));
        assertTrue(settings().contains("\"partenerEmail\":\"\""));
    }

    @Test
    public void logPageListsAndEmpties() throws Exception {
        page("tagLibWidgetView.sws", "t_email=log%40mail.example&t_time=0800PM&interval=3");
        assertTrue(page("tagLibWidgetView2.sws", null).contains("log@mail.example"));
        assertTrue(!page("tagLibWidgetView2.sws", "h_DeleteLog=1").contains("<td>"));
    }

    @Test
    public void settingsNeedTheAdminAuthority() throws Exception {
        page("tagLibWidgetView.sws", "t_email=admin%40mail.example&t_time=0730AM&interval=6");
        System.setProperty("platform.authorities", "");
        Tomcat user = Platform.start(0);
        try {
            String shown = page(user, "tagLibWidgetView.sws", "t_email=user%40mail.example&t_time=0100AM&interval=1&reset=Y");
            assertTrue(shown.contains("value=\"admin@mail.example\""));
            assertTrue(shown.contains("Administrator authority is needed"));
            assertTrue(settings().contains("\"partenerEmail\":\"admin@mail.example\""));
        } finally {
            System.clearProperty("platform.authorities");
            user.stop();
        }
    }

    @Test
    public void popupAndResponseTable() throws Exception {
        assertTrue(page("sample_popupView.sws", null).contains("<h1>Popup</h1>"));
        assertTrue(page("responseTableView.sws", null).contains("<h1>Response</h1>"));
    }
}
