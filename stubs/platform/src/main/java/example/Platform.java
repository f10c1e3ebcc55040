/*
 * Stand-in for the printer platform that hosts the widget bundle: serves its *.sws pages with its
 * own Spring MVC configuration and views (Spring MVC 5, JSP in embedded Tomcat 9), gives the
 * controller the platform's services and starts the bundle, with the stand-ins for the printer
 * device and the data service.
 */
package example;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;

import lannetix.Activator;
import lannetix.WidgetController;

import net.xoaframework.aa.AaManager;
import net.xoaframework.configuration.Configuration;
import net.xoaframework.configuration.SystemConfiguration;
import net.xoaframework.dci.print.PrintFacility;

import org.apache.catalina.Context;
import org.apache.catalina.WebResourceRoot;
import org.apache.catalina.startup.Tomcat;
import org.apache.catalina.webresources.StandardRoot;
import org.springframework.context.support.GenericApplicationContext;
import org.springframework.web.context.support.XmlWebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

public class Platform {

    public static void main(String[] args) throws Exception {
        startStandIns(Paths.get(System.getProperty("dataservice.received", "dataservice")));
        Tomcat tomcat = start(Integer.getInteger("platform.port", 8080));
        System.out.println("Widget at http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/api/tagLibWidgetView.sws");
        tomcat.getServer().await();
    }

    /**
     * Starts the printer's SNMP agent and web pages and the data service, on this machine's own
     * address; the data service stores what it receives in the folder.
     */
    public static void startStandIns(Path received) throws Exception {
        new PrinterAgent(Platform.class.getResourceAsStream("/printer.walk")).listen("127.0.0.1/161");
        new PrinterPages(text("/alerts.json")).listen(80);
        Set<String> partners = text("/partners.txt").lines().filter(line -> !line.startsWith("#")).collect(Collectors.toSet());
        new DataService(partners, received).listen(9443, Platform.class.getResourceAsStream("/dataservice.p12"), "changeit".toCharArray());
    }

    private static String text(String resource) throws IOException {
        try (InputStream in = Platform.class.getResourceAsStream(resource)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Starts the bundle and serves its pages on the port (0: any free one). */
    public static Tomcat start(int port) throws Exception {
        Properties device = new Properties();
        device.load(Platform.class.getResourceAsStream("/device.properties"));

        // The platform's services, which the widget's configuration refers to by name.
        AaManager aaManager = new AaManager();
        // The signed-in user's authorities, a comma list (the system property platform.authorities).
        aaManager.grantedAuthorities.addAll(Arrays.asList(System.getProperty("platform.authorities", "AUTHORITY_ADMIN_SETTING").split(",")));
        GenericApplicationContext services = new GenericApplicationContext();
        services.registerBean("aaManager", AaManager.class, () -> aaManager);
        services.registerBean("configuration", Configuration.class, () -> new Configuration(new SystemConfiguration(device)));
        services.registerBean("printFacility", PrintFacility.class, PrintFacility::new);
        services.refresh();

        Tomcat tomcat = new Tomcat();
        File base = Files.createTempDirectory("platform").toFile();
        tomcat.setBaseDir(base.getPath());
        tomcat.getConnector().setPort(port);
        tomcat.getConnector().setProperty("address", "127.0.0.1");
        Context context = tomcat.addWebapp("", base.getPath());
        // The bundle's views, under META-INF/resources in its jar or classes folder.
        URL bundle = WidgetController.class.getProtectionDomain().getCodeSource().getLocation();
        WebResourceRoot resources = new StandardRoot(context);
        resources.createWebResourceSet(WebResourceRoot.ResourceSetType.RESOURCE_JAR, "/", bundle, "/META-INF/resources");
        context.setResources(resources);

        XmlWebApplicationContext widget = new XmlWebApplicationContext();
        widget.setParent(services);
        widget.setConfigLocation("classpath:META-INF/spring/widget-servlet.xml");
        Tomcat.addServlet(context, "widget", new DispatcherServlet(widget)).setLoadOnStartup(1);
        context.addServletMappingDecoded("*.sws", "widget");

        new Activator().start(null);
        tomcat.start();
        return tomcat;
    }
}
