/*
 * Stand-in for the printer's web pages on http://127.0.0.1:80: the index page sets a session
 * cookie, and the active-alert page answers only with it, holding the alerts as a script array.
 */
package example;

import java.io.IOException;
import java.nio.file.Files;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;

public class PrinterPages {
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final String alerts;
    private Tomcat tomcat;

    /** @param alerts the alert entries as a JSON array */
    public PrinterPages(String alerts) {
        this.alerts = alerts;
    }

    public PrinterPages listen(int port) throws Exception {
        tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("printer").toString());
        tomcat.getConnector().setPort(port);
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        Context context = tomcat.addContext("", null);
        Tomcat.addServlet(context, "index", new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                String session = UUID.randomUUID().toString();
                sessions.add(session);
                response.addCookie(new Cookie("SWSSESSIONID", session));
                page(response, "<html><body><h1>CLX-9301 Series</h1></body></html>");
            }
        });
        context.addServletMappingDecoded("/sws/index.sws", "index");
        Tomcat.addServlet(context, "activeAlert", new HttpServlet() {
            @Override
            protected void service(HttpServletRequest request, HttpServletResponse response) throws IOException {
                boolean signedIn = false;
                for (Cookie cookie : request.getCookies() != null ? request.getCookies() : new Cookie[0]) {
                    signedIn |= "SWSSESSIONID".equals(cookie.getName()) && sessions.contains(cookie.getValue());
                }
                if (!signedIn) {
                    response.sendError(HttpServletResponse.SC_FORBIDDEN, "Session expired");
                    return;
                }
                page(response, "<html><head><script>\n// alerts of the device\nvar localData = " + alerts
                        + ";\n</script></head><body><div id='divImage'></div></body></html>");
            }
        });
        context.addServletMappingDecoded("/sws.application/information/activeAlertView.sws", "activeAlert");
        tomcat.start();
        return this;
    }

    public void close() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    private static void page(HttpServletResponse response, String html) throws IOException {
        response.setContentType("text/html; charset=UTF-8");
        response.getWriter().write(html);
    }
}
